/*
 * Holds the arguments for one call to StatusIconText (kind 0) or SituationItem (any other kind),
 * so that the call can be re-invoked with a Composer. The incoming int is ignored. The captured
 * changedFlags are passed on with the low bit set, through updateChangedFlags, which the
 * file-level suppression makes reachable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.report

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import text.TextStyle

import app.ui2.SituationItem
import app.ui2.StatusIconText

class TextComposable(
    val resId: Int,
    val text: String,
    val textStyle: TextStyle,
    val changedFlags: Int,
    val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        return when (kind) {
            0 -> {
                StatusIconText(
                    resId,
                    text,
                    textStyle,
                    p1,
                    updateChangedFlags(changedFlags or 1)
                )
            }
            else -> {
                SituationItem(
                    resId,
                    text,
                    textStyle,
                    p1,
                    updateChangedFlags(changedFlags or 1)
                )
            }
        }
    }
}
