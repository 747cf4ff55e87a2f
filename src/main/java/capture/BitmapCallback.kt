/*
 * Adapts a captured bitmap to the two-argument capture callback with a null error; both kind
 * branches do the same thing.
 */
package capture

import android.graphics.Bitmap

class BitmapCallback(private val onCapturedScreen: (Bitmap?, Throwable?) -> Unit, private val kind: Int) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        when (kind) {
            0 -> {
                onCapturedScreen.invoke(bitmap, null)
                return
            }

            else -> {
                onCapturedScreen.invoke(bitmap, null)
                return
            }
        }
    }
}
