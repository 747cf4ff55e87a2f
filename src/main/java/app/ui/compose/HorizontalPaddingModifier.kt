package app.ui.compose

import app.compose.color.ColorPalette
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

/**
 * Builds a full-width modifier with the theme's background colour, fixed horizontal padding and a
 * height-related value read from the composition.
 */
class HorizontalPaddingModifier(val horizontalPadding: Float
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = p1 as androidx.compose.ui.Modifier
        val composer = p2 as androidx.compose.runtime.Composer
        (p3 as Number).toInt()
        val composerImpl = composer as androidx.compose.runtime.Composer
        // The group opened with this key must be closed by r(false) before returning, or the
        // composer's group nesting breaks.
        composerImpl.startReplaceGroup(-401246719)
        val padded = ((b1.p_2.z(modifier.fillMaxWidth(1.0f), (composerImpl.consume(Q.k2_2.a) as Q.j2_2).c)).background(ColorPalette.backgroundColor, androidx.compose.ui.graphics.RectangleShape)).padding((horizontalPadding).dp)
        composerImpl.endReplaceGroup()
        return padded
    }
}
