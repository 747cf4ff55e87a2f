// Bridge, not first-commit code: a.a_2 is the app's text button as lowered screens call it (default masks honoured
// where they matter): f = the filled button (text colour on a background colour, an optional border colour,
// Color.Unspecified = none), g = the outlined button (border and text in their own colours on a clear surface;
// its third argument, the accent colour, is not drawn). Both hand on to ComposeSections.TextButton.
package a

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.ui2.ComposeSections
import lowered.call
import lowered.isDefault

object a_2 {
    @JvmStatic
    fun f(
        modifier: Modifier?, icon: Any?, text: String, textColor: Color, borderColor: Long, backgroundColor: Color,
        textStyle: TextStyle, enabled: Boolean, iconTint: Any?, loading: Boolean, onClick: () -> Unit, content: Any?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composer.call(0) {
        val border = Color(borderColor.toULong())
        ComposeSections.TextButton(
            modifier ?: Modifier, text, backgroundColor, if (border == Color.Unspecified) backgroundColor else border,
            textColor, textStyle.fontSize, default.isDefault(7) || enabled, onClick,
        )
    }

    @JvmStatic
    fun g(
        modifier: Modifier?, icon: Any?, text: String, accentColor: Color, borderWidth: Float, borderColor: Color,
        textColor: Color, textStyle: TextStyle, loading: Boolean, onClick: () -> Unit, content: Any?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composer.call(0) {
        ComposeSections.TextButton(modifier ?: Modifier, text, Color.Transparent, borderColor, textColor, textStyle.fontSize, true, onClick)
    }
}
