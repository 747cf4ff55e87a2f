// Forwarding object, not first-commit code: b1.r holds geometry helpers under a minified name;
// l(offset, size) = Rect(Offset, Size) from their packed longs; t(save, restore) = Saver(save, restore).
package b1

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

object r {
    @JvmStatic
    fun l(offset: Long, size: Long): Rect {
        val x = Float.fromBits((offset ushr 32).toInt())
        val y = Float.fromBits(offset.toInt())
        val w = Float.fromBits((size ushr 32).toInt())
        val h = Float.fromBits(size.toInt())
        return Rect(Offset(x, y), Size(w, h))
    }

    @JvmStatic
    fun t(save: (SaverScope, Any?) -> Any?, restore: (Any) -> Any?): Saver<Any?, Any> =
        Saver(save = { save(this, it) }, restore = { restore(it) })
}
