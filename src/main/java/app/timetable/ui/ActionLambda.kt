/*
 * Wraps a click callback and an enabled flag as a composable function of (Composer, Int), so one
 * class can stand for seven different buttons. invoke passes the composer, the adjusted change
 * flags, the callback and the flag to the composable that kind selects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.timetable.ui

import U.*

import app.bookmark.BookmarkComposables
import app.compose.resources.UiComponents
import app.compose.theme.NavigationButtons
import app.traffic.TrafficScreenKt
import app.ui.resources.PainterResources
import runtime.ComposeUtils
import androidx.compose.runtime.Composer

// Composable invoker: passes the callback and the enabled flag to the button selected by [kind].
class ActionLambda(
    val enabled: Boolean,
    val onClick: () -> Unit,
    val flags: Int,
    val kind: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Fixes kind at 6, which no branch matches, so instances built this way fall to the else
     * branch and draw the close-or-back button.
     */
    constructor(enabled: Boolean, flags: Int, onClick: () -> Unit) : this(enabled, onClick, flags, 6)

    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            // Every branch sets the lowest bit of flags before passing them through
            // updateChangedFlags, so all seven targets get the flags in the same form.
            0 -> TimetableComponents.drawRouteNavButton(ComposeUtils.updateChangedFlags(flags or 1), p1, onClick, enabled)
            1 -> UiComponents.EmptyMyDataMessage(ComposeUtils.updateChangedFlags(flags or 1), p1, onClick, enabled)
            2 -> BookmarkComposables.renderBookmarkIcon(ComposeUtils.updateChangedFlags(flags or 1), p1, onClick, enabled)
            3 -> PainterResources.ClickableIcon(ComposeUtils.updateChangedFlags(flags or 1), p1, onClick, enabled)
            4 -> com.bumptech.glide.d_2.g(ComposeUtils.updateChangedFlags(flags or 1), p1, onClick, enabled)
            5 -> TrafficScreenKt.ActionButton(ComposeUtils.updateChangedFlags(flags or 1), p1, onClick, enabled)
            else -> NavigationButtons.showCloseOrBackButton(ComposeUtils.updateChangedFlags(flags or 1), p1, onClick, enabled)
        }
    }
}
