/*
 * Renders one of four list composables chosen by kind, and passes each the same items, click
 * handler and adjusted changed flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.traffic.compose

import U.*

import app.compose.theme.TransitComposables
import app.support.SupportScreenKt
import app.traffic.TrafficScreenKt
import com.bumptech.glide.d_2
import androidx.compose.runtime.Composer
import runtime.ComposerHelpers

class ListClickLambda(
    val items: List<Any?>,
    val changedFlags: Int,
    @JvmField val kind: Int,
    val onClick: Function1<Object, Unit>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Recomposes the list with the caller's changed flags
        when (kind) {
            // Each branch sets the lowest bit of the stored flags before updateChangedFlags, so 4
            // becomes 5. Any kind other than 0, 1 or 2, including a negative one, falls to
            // SupportCategorizedList.
            0 -> d_2.u(items, onClick, composer, ComposerHelpers.updateChangedFlags(changedFlags or 1))
            1 -> TrafficScreenKt.TweetList(items, onClick, composer, ComposerHelpers.updateChangedFlags(changedFlags or 1))
            2 -> TransitComposables.showStationList(items, onClick, composer, ComposerHelpers.updateChangedFlags(changedFlags or 1))
            else -> SupportScreenKt.SupportCategorizedList(items, onClick, composer, ComposerHelpers.updateChangedFlags(changedFlags or 1))
        }
    }
}
