// Bridge, not first-commit code: Q.r0_2 is material's ButtonDefaults as lowered code calls it: b(default, pressed,
// disabled, hovered, focused, composer, changed) = elevation(...) (dp as floats), a(background, content,
// disabledBackground, disabledContent, composer, changed, default) = buttonColors(...) (default bits 1-3 leave the
// content and disabled colours at theirs).
package Q

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import lowered.callValue
import lowered.colorOf
import lowered.isDefault

object r0_2 {
    @JvmStatic
    fun b(defaultElevation: Float, pressed: Float, disabled: Float, hovered: Float, focused: Float, composer: Composer, changed: Int): ButtonElevation =
        composer.callValue(0) { ButtonDefaults.elevation(defaultElevation.dp, pressed.dp, disabled.dp, hovered.dp, focused.dp) }

    @JvmStatic
    fun a(background: Any?, content: Any?, disabledBackground: Any?, disabledContent: Any?, composer: Composer, changed: Int, default: Int): ButtonColors =
        composer.callValue(0) {
            val defaults = ButtonDefaults.buttonColors(backgroundColor = colorOf(background))
            if (default.isDefault(1) && default.isDefault(2) && default.isDefault(3)) defaults
            else ButtonDefaults.buttonColors(
                colorOf(background),
                if (default.isDefault(1)) defaults.contentColor(true).value else colorOf(content),
                if (default.isDefault(2)) defaults.backgroundColor(false).value else colorOf(disabledBackground),
                if (default.isDefault(3)) defaults.contentColor(false).value else colorOf(disabledContent),
            )
        }
}
