/*
 * Holds an optional callback and a variant number, and when invoked with a Composer passes the
 * callback to one of five composables chosen by variant. The second argument must be an Int but is
 * otherwise unused. Variants 0 to 3 each map to one target, and every other value falls through to
 * AirportField.AirportFieldContent.
 */
package app.ui.compose

import U.*

import androidx.compose.runtime.Composer
import app.compose.theme.AirportField
import app.transit.result.BottomSheetContent
import app.transit.result.DismissibleSheet
import app.ui.UiHelpers
import com.bumptech.glide.d_2

class ActionCallbackContent(val onAction: Function1<Any?, Unit>?, val changedFlags: Int, val variant: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p1 as Composer
                p2 as Int
                val callback = onAction
                val flags = U.e_2.P(changedFlags or 1)
                // Here and in variant 2, variant 3 and the fallback, a null onAction throws
                // NullPointerException at the !! before anything is drawn.
                UiHelpers.observeKeyboardVisibility(callback!!, composer, flags)
            }
            1 -> {
                val composer = p1 as Composer
                p2 as Int
                val callback = onAction
                val flags = U.e_2.P(changedFlags or 1)
                // Only this branch passes onAction on without !!, so a null callback reaches d_2.t
                // unchanged.
                d_2.t(callback, composer, flags)
            }
            2 -> {
                val composer = p1 as Composer
                p2 as Int
                val callback = onAction
                val flags = U.e_2.P(changedFlags or 1)
                DismissibleSheet(callback!!, composer, flags)
            }
            3 -> {
                val composer = p1 as Composer
                p2 as Int
                val callback = onAction
                val flags = U.e_2.P(changedFlags or 1)
                BottomSheetContent(callback!!, composer, flags)
            }
            else -> {
                val composer = p1 as Composer
                p2 as Int
                val callback = onAction
                val flags = U.e_2.P(changedFlags or 1)
                AirportField.AirportFieldContent(callback!!, composer, flags)
            }
        }
        return Unit
    }
}
