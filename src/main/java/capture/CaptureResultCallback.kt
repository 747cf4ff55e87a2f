/*
 * Turns a screen capture result into a gallery save and reports either the saved file or the error
 * through onCaptured. The bitmap is kept in bitmapContent until a save happens, so a later
 * permission result handler such as SaveImageCallback can save it. fileImage holds the save result
 * only long enough to report it.
 */
package capture

import androidx.compose.runtime.MutableState
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import androidx.activity.result.ActivityResultLauncher as h_2
import image.ImageUtils

/**
 * Receives a captured bitmap; saves it directly on API 29+ and otherwise
 * requests the storage permission first.
 */
class CaptureResultCallback(
    private val onCaptured: (Any?, Throwable?) -> Unit,
    private val bitmapContent: MutableState<Bitmap?>,
    private val fileImage: MutableState<Any?>,
    private val context: Context,
    private val fileName: String,
    private val permissionLauncher: h_2<String>,
    private val kind: Int
) : (Bitmap?, Throwable?) -> Unit {
    override fun invoke(bitmap: Bitmap?, error: Throwable?) {
        // Both branches are identical, so kind does not change the behaviour.
        when (kind) {
            0 -> {
                // When there is an error, nothing is saved, both states are left unchanged and
                // onCaptured receives a null file.
                if (error == null) {
                    bitmapContent.value = bitmap
                    // On API 29 (Q) and above the save runs at once. Below that, the bitmap waits
                    // in bitmapContent until the permission result arrives.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val value = bitmapContent.value
                        // A null bitmap gives a null file, and that null is still reported with no
                        // error.
                        fileImage.value = if (value != null) {
                            // context as? Activity passes null when the context is not an
                            // Activity.
                            ImageUtils.saveBitmapToGallery(value, context as? Activity, fileName)
                        } else {
                            null
                        }
                        onCaptured.invoke(fileImage.value, null)
                        // Both states are cleared after reporting, so a later permission result
                        // cannot save the old bitmap again.
                        fileImage.value = null
                        bitmapContent.value = null
                    } else {
                        permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
                    }
                } else {
                    onCaptured.invoke(null, error)
                }
                return
            }

            else -> {
                if (error == null) {
                    bitmapContent.value = bitmap
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val value = bitmapContent.value
                        fileImage.value = if (value != null) {
                            ImageUtils.saveBitmapToGallery(value, context as? Activity, fileName)
                        } else {
                            null
                        }
                        onCaptured.invoke(fileImage.value, null)
                        fileImage.value = null
                        bitmapContent.value = null
                    } else {
                        permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
                    }
                } else {
                    onCaptured.invoke(null, error)
                }
                return
            }
        }
    }
}
