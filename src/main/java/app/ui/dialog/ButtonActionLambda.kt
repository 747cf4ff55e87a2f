/*
 * Captures every argument of one UiComponents.ClickableButton call and replays that call whenever
 * this object is invoked as a two-argument function. Only the composer comes from the caller. The
 * changedArg passed in is ignored, and all other values, including the slot lambda and the
 * defaults mask, are fixed at construction.
 */
package app.ui.dialog

import U.*

import androidx.compose.runtime.Composer
import app.compose.resources.UiComponents
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit

// Re-invokes the button composable with updated change flags on recomposition.
class ButtonActionLambda(
    @JvmField val modifier: Modifier?,
    @JvmField val shape: androidx.compose.ui.graphics.Shape?,
    @JvmField val text: String?,
    @JvmField val containerColor: Long,
    @JvmField val secondaryColor: Long,
    val textColor: n0.t_2?,
    val fontSize: TextUnit?,
    @JvmField val enabled: Boolean,
    @JvmField val buttonConfig: BorderStroke?,
    @JvmField val wide: Boolean,
    @JvmField val onClick: Function0<Unit>,
    @JvmField val content: Function2<Any?, Any?, Any?>?,
    @JvmField val changed: Int,
    @JvmField val changed1: Int,
    @JvmField val defaults: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // Bit 0 is set before the value goes through U.e_2.P, so a stored changed of 4 becomes 5.
        // changed1 goes through P without that bit.
        val updatedChanged = U.e_2.P(changed or 1)
        val updatedChanged1 = U.e_2.P(changed1)
        val slot = content
        val defaultMask = defaults
        UiComponents.ClickableButton(
            modifier, shape, text, containerColor, secondaryColor, textColor, fontSize, enabled, buttonConfig,
            wide, onClick, slot, composer, updatedChanged, updatedChanged1, defaultMask
        )
        return Unit
    }
}
