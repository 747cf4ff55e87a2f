/*
 * Builds a Modifier from one passed in. Given a Modifier, a Composer and a number, it returns the
 * input chained through c_2.c with 1.0f, clipped to a shape read from the composer, combined with
 * ColorPalette.backgroundColor over RectangleShape, and finally passed with horizontalPadding to
 * a_2.k.
 */
package app.ui.compose

import U.*

import androidx.compose.runtime.Composer
import app.compose.color.ColorPalette
import androidx.compose.material3.Shapes
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.draw.clip

class HorizontalPaddingModifier(val horizontalPadding: Float
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = p1 as Modifier
        val composer = p2 as Composer
        (p3 as Number).toInt()
        val composerImpl = composer
        composerImpl.Y(-401246719)
        val padded = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f).clip(composerImpl.l(Q.k2_2.a).c), ColorPalette.backgroundColor, RectangleShape), horizontalPadding)
        composerImpl.r(false)
        return padded
    }
}
