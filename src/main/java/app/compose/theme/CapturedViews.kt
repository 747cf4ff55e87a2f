package app.compose.theme

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * The result screen's capture: the views that are there (null ones left out) drawn one below the other into one
 * bitmap as wide as the widest, handed to [onCaptured].
 */
fun TransitResultUtils.captureDrawnViews(first: View?, second: View?, third: View?, onCaptured: (Bitmap) -> Unit) {
    val views = listOfNotNull(first, second, third)
    val width = maxOf(1, views.maxOfOrNull { it.width } ?: 0)
    val height = maxOf(1, views.sumOf { it.height })
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    for (view in views) {
        view.draw(canvas)
        canvas.translate(0f, view.height.toFloat())
    }
    onCaptured(bitmap)
}
