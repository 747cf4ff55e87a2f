// Bridge, not first-commit code: a.a_2 is the app's text button as lowered screens call it (default masks honoured
// where they matter): f = the filled button (text colour on a background colour, an optional border colour,
// Color.Unspecified = none), g = the outlined button (border and text in their own colours on a clear surface;
// its third argument, the accent colour, is not drawn). Both hand on to ComposeSections.TextButton. n = a list's
// empty-result message (app.compose.common.EmptyMessage) and m = the empty-history block of a title and a hint by
// their string ids (glide d_2.l), each in its modifier (default bit 0: none).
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

    @JvmStatic
    fun n(changed: Int, default: Int, composer: Composer, modifier: Modifier?, text: String) = composer.call(0) {
        androidx.compose.foundation.layout.Box(if (default.isDefault(0)) Modifier else modifier ?: Modifier) { app.compose.common.EmptyMessage(text) }
    }

    @JvmStatic
    fun m(title: Int, hint: Int, modifier: Modifier?, composer: Composer, changed: Int, default: Int) = composer.call(0) {
        com.bumptech.glide.d_2.l(if (default.isDefault(2)) Modifier else modifier ?: Modifier,
            androidx.compose.ui.res.stringResource(title), androidx.compose.ui.res.stringResource(hint))
    }
}
