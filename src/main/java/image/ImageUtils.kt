package image

import android.app.Activity
import android.graphics.Bitmap
import android.os.Environment
import java.io.File

/** Saving a screen capture for the user (the capture callbacks' save step). */
object ImageUtils {
    /**
     * Saves [bitmap] as a PNG named [fileName] in the app's Pictures folder and returns the file, which the capture's
     * callback hands on (FileCaptureCallback) and the screenshot popup shares or opens (ToggleActionFunction); null
     * without an activity or when the picture could not be written.
     */
    @JvmStatic
    fun saveBitmapToGallery(bitmap: Bitmap, activity: Activity?, fileName: String): File? {
        val folder = activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return null
        val file = File(folder, if (fileName.endsWith(".png")) fileName else "$fileName.png")
        val written = runCatching { file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }.getOrDefault(false)
        return if (written) file else null
    }
}
