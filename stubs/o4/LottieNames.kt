// Stand-in, not first-commit code: Lottie (an Android animation library served only as an AAR) under the shortened
// names its callers use. o4.a_2 is a parsed composition: its bounds (i) and duration (b(), 0 when empty); o4.j_2 the
// drawable that renders one. No animation engine is rebuilt: the drawable keeps the progress it is given and draws
// nothing.
package o4

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

open class a_2(@JvmField val i: Rect, private val duration: Float) {
    fun b(): Float = duration
}

class j_2 : Drawable() {
    /** The frame position (0..1) last set by the caller. */
    var progress: Float = 0f

    override fun draw(canvas: Canvas) {}

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
