/*
 * Composable lambda that holds a modifier, message, text style, text color and two flag values,
 * and on each invoke passes them to UiComponents.MessageText, with changedFlags given its lowest
 * bit set through U.e_2.P.
 */
package app.ui.dialog

import U.*

import androidx.compose.runtime.Composer
import app.compose.resources.UiComponents

class MessageTextLambda(
    val modifier: g0.r,
    val message: String,
    val textStyle: Int,
    val textColor: Int,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        UiComponents.MessageText(
            modifier,
            message,
            textStyle,
            textColor,
            composer,
            U.e_2.P(changedFlags or 1),
            defaultFlags,
        )
    }
}
