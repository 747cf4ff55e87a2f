// Alias, not first-commit code: n0.P_2 is Compose's Shape under its minified name; k is createOutline
// with the size as its packed long, so that a class implementing k is a real Shape.
package n0

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

interface P_2 : Shape {
    fun k(l: Long, s: LayoutDirection, d: Density): Outline

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
        k(size.packedValue, layoutDirection, density)
}
