package image

import android.app.Activity
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

/** Saving a screen capture for the user (the capture callbacks' save step). */
object ImageUtils {
    /**
     * Saves [bitmap] as a PNG named [fileName] in the shared Pictures collection and returns its content Uri; null
     * without an activity or when the picture could not be written.
     */
    @JvmStatic
    fun saveBitmapToGallery(bitmap: Bitmap, activity: Activity?, fileName: String): Uri? {
        val resolver = activity?.contentResolver ?: return null
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, if (fileName.endsWith(".png")) fileName else "$fileName.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        val written = resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: false
        if (!written) {
            resolver.delete(uri, null, null)
            return null
        }
        return uri
    }
}
