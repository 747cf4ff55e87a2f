// Alias, not first-commit code: K.b_2 is foundation's CornerSize under its minified name; h is toPx
// with the shape's size as its packed long.
package K

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

interface b_2 : CornerSize {
    fun h(l: Long, d: Density): Float

    override fun toPx(shapeSize: Size, density: Density): Float = h(shapeSize.packedValue, density)
}
