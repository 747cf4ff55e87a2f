/*
 * Captures every argument of one UiComponents.BorderedButton call, including border width and
 * colour, and replays that call whenever this object is invoked with a composer. The changedArg
 * given at invoke time is ignored. The stored flag words, the defaults mask and the slot lambda
 * are passed through unchanged apart from the adjustment below.
 */
package app.ui.dialog

import U.*

import androidx.compose.runtime.Composer
import app.compose.resources.UiComponents
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit

// Re-invokes the bordered button composable with updated change flags on recomposition.
class TextButtonLambda(
    @JvmField val modifier: Modifier?,
    @JvmField val shape: androidx.compose.ui.graphics.Shape?,
    @JvmField val text: String?,
    @JvmField val containerColor: Long,
    @JvmField val borderWidth: Float,
    @JvmField val borderColor: Long,
    val textColor: n0.t_2?,
    val fontSize: TextUnit?,
    @JvmField val enabled: Boolean,
    @JvmField val onClick: Function0<Unit>,
    @JvmField val content: Function2<Any?, Any?, Any?>?,
    @JvmField val changed: Int,
    @JvmField val changed1: Int,
    @JvmField val defaults: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // Bit 0 is set before U.e_2.P: a stored changed of 0 becomes 1. changed1 is passed to P as
        // is.
        val updatedChanged = U.e_2.P(changed or 1)
        val updatedChanged1 = U.e_2.P(changed1)
        val slot = content
        val defaultMask = defaults
        UiComponents.BorderedButton(
            modifier, shape, text, containerColor, borderWidth, borderColor, textColor, fontSize, enabled,
            onClick, slot, composer, updatedChanged, updatedChanged1, defaultMask
        )
        return Unit
    }
}
