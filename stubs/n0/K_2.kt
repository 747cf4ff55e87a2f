// Glue, not first-commit code: n0.K_2.a is Compose UI graphics' RectangleShape under its minified name.
package n0

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object K_2 {
    @JvmField val a: Shape = RectangleShape

    /** d(argb) = Color(argb); e(width, height, config) = ImageBitmap(width, height, config: 0 Argb8888, 1 Alpha8);
     *  a(bitmap) = Canvas(bitmap). */
    @JvmStatic fun d(argb: Long): androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color(argb)
    @JvmStatic fun e(width: Int, height: Int, config: Int): androidx.compose.ui.graphics.ImageBitmap =
        androidx.compose.ui.graphics.ImageBitmap(width, height,
            if (config == 1) androidx.compose.ui.graphics.ImageBitmapConfig.Alpha8 else androidx.compose.ui.graphics.ImageBitmapConfig.Argb8888)
    @JvmStatic fun a(bitmap: androidx.compose.ui.graphics.ImageBitmap): androidx.compose.ui.graphics.Canvas =
        androidx.compose.ui.graphics.Canvas(bitmap)
    /** u() = Color.White (the my page's card background). */
    @JvmStatic fun u(): androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.White
}
