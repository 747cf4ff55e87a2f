// Forwarding object, not first-commit code: b1.r holds geometry helpers under a minified name;
// l(offset, size) = Rect(Offset, Size) from their packed longs; t(save, restore) = Saver(save, restore);
// w(modifier, elevation, shape, clip, ambient, spot, mask) = Modifier.shadow (colours as Color or packed).
package b1

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.draw.shadow

object r {
    @JvmStatic
    fun l(offset: Long, size: Long): Rect {
        val x = Float.fromBits((offset ushr 32).toInt())
        val y = Float.fromBits(offset.toInt())
        val w = Float.fromBits((size ushr 32).toInt())
        val h = Float.fromBits(size.toInt())
        return Rect(Offset(x, y), Size(w, h))
    }

    /** Modifier.shadow(elevation, shape, clip, ambientColor, spotColor) with its default mask (bit 1 shape, bit 2 clip). */
    @JvmStatic
    fun w(
        modifier: androidx.compose.ui.Modifier, elevation: Float, shape: androidx.compose.ui.graphics.Shape?, clip: Boolean,
        ambientColor: androidx.compose.ui.graphics.Color, spotColor: androidx.compose.ui.graphics.Color, default: Int,
    ): androidx.compose.ui.Modifier {
        val s = if (default and 2 != 0 || shape == null) androidx.compose.ui.graphics.RectangleShape else shape
        return modifier.shadow(androidx.compose.ui.unit.Dp(elevation), s, if (default and 4 != 0) elevation > 0f else clip, ambientColor, spotColor)
    }

    /** w with packed colours (the permission dialog's surface): default bits 3 and 4 leave them at the shadow colour. */
    @JvmStatic
    fun w(modifier: androidx.compose.ui.Modifier, elevation: Float, shape: androidx.compose.ui.graphics.Shape?, clip: Boolean, ambientColor: Long, spotColor: Long, default: Int) =
        w(modifier, elevation, shape, clip, shadowColor(ambientColor, default and 8), shadowColor(spotColor, default and 16), default)

    private fun shadowColor(packed: Long, isDefault: Int) =
        if (isDefault != 0) androidx.compose.ui.graphics.DefaultShadowColor else androidx.compose.ui.graphics.Color(packed.toULong())

    @JvmStatic
    fun t(save: (SaverScope, Any?) -> Any?, restore: (Any) -> Any?): Saver<Any?, Any> =
        Saver(save = { save(this, it) }, restore = { restore(it) })
}
