/*
 * Finishes the gallery save that is held back on older API levels by acting on the
 * storage-permission result. It reads the bitmap waiting in bitmapContent, reports the save result
 * through onCaptured, then clears both states. A denial saves nothing and reports nothing; it can
 * only raise showPermissionSettingDialog.
 */
package capture


import U.*
import androidx.compose.runtime.MutableState
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import image.ImageUtils

/**
 * Handles the storage permission result: saves the pending bitmap when granted,
 * otherwise asks for the settings dialog if the rationale can no longer be shown.
 */
class SaveImageCallback(
    private val fileImage: MutableState<Any?>,
    private val bitmapContent: MutableState<Bitmap?>,
    private val context: Context,
    private val fileName: String,
    private val onCaptured: (Any?, Throwable?) -> Unit,
    private val showPermissionSettingDialog: MutableState<Boolean>,
    private val kind: Int
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        // Both branches do the same work, so kind does not change the outcome.
        when (kind) {
            0 -> {
                if (granted) {
                    val value = bitmapContent.value
                    // If no bitmap is waiting, for example because the state was already cleared,
                    // nothing is saved and onCaptured receives a null file with a null error.
                    fileImage.value = if (value != null) {
                        ImageUtils.saveBitmapToGallery(value, context as? Activity, fileName)
                    } else {
                        null
                    }
                    onCaptured.invoke(fileImage.value, null)
                    // Because the states are cleared here, a second grant without a new capture
                    // reports a null file.
                    fileImage.value = null
                    bitmapContent.value = null
                } else {
                    val activity = context as? Activity
                    // A context that is not an Activity cannot be asked about the rationale, so
                    // the dialog flag stays unchanged.
                    if (activity != null) {
                        // The rationale check returns false once the user has chosen not to be
                        // asked again, and also before any request has been made. In the first
                        // case only the app settings can grant the permission, so the settings
                        // dialog flag is raised.
                        if (!activity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            showPermissionSettingDialog.value = true
                        }
                    }
                }
                return
            }

            else -> {
                if (granted) {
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
                    val activity = context as? Activity
                    if (activity != null) {
                        if (!activity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            showPermissionSettingDialog.value = true
                        }
                    }
                }
                return
            }
        }
    }
}
