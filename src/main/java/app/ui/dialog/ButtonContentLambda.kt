/*
 * Draws a button's inner content: if a content slot was supplied, it is invoked with the composer
 * and 0; otherwise label is drawn through UiComponents.StyledText with textStyle and contentStyle.
 * The two variant branches do the same work and differ only in the integer passed to Y before the
 * slot check. variant 0 takes the first branch and any other value takes the second. scopeArg is
 * not read.
 */
package app.ui.dialog

import U.*

import androidx.compose.runtime.Composer
import app.compose.resources.UiComponents
import androidx.compose.ui.unit.TextUnit

// Button content: the custom slot if given, otherwise the styled label.
class ButtonContentLambda(
    @JvmField val content: Function2<Any?, Any?, Any?>?,
    @JvmField val label: String?,
    val textStyle: n0.t_2?,
    val contentStyle: TextUnit?,
    @JvmField val variant: Int
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Worked example: changed 16 masked with 0x11 gives 16, so R() runs if E() is
                // true. changed 17 gives 17, and content is always emitted whatever E() returns.
                if ((changed and 0x11) == 16 && composer.E()) {
                    composer.R()
                } else {
                    val impl = composer
                    impl.Y(-376700960)
                    val slot = content
                    val shown: Unit?
                    if (slot == null) {
                        shown = null
                    } else {
                        slot.invoke(impl, 0)
                        shown = Unit
                    }
                    impl.r(false)
                    if (shown == null) {
                        val color = textStyle
                        val size = contentStyle
                        // A null label becomes an empty string, so StyledText still runs.
                        UiComponents.StyledText(label.orEmpty(), color, size, impl, 0)
                    }
                }
                return Unit
            }

            else -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.E()) {
                    composer.R()
                } else {
                    val impl = composer
                    impl.Y(-1404608412)
                    val slot = content
                    val shown: Unit?
                    if (slot == null) {
                        shown = null
                    } else {
                        slot.invoke(impl, 0)
                        shown = Unit
                    }
                    impl.r(false)
                    if (shown == null) {
                        val color = textStyle
                        val size = contentStyle
                        UiComponents.StyledText(label.orEmpty(), color, size, impl, 0)
                    }
                }
                return Unit
            }
        }
    }
}
