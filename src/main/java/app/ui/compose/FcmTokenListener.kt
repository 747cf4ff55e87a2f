package app.ui.compose

import U.*

import android.content.Context
import api.ApiStores
import app.history.TransitSettingsManager
import app.ui2.AppUiUtils.logMessage
import com.bumptech.glide.d_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * OnCompleteListener for the FCM token task: on success the token is passed on together with
 * the API stores and settings manager; on failure the error is logged. Both kinds behave the same.
 */
class FcmTokenListener(
    val context: Context,
    val apiStores: ApiStores,
    val settingsManager: TransitSettingsManager,
    val kind: Int,
) : OnCompleteListener<Any> {

    override fun onComplete(task: Task<Any>) {
        if (task.isSuccessful) {
            // Cast fails if the task result is not a String.
            val token = task.result as String
            d_2.j0(context, apiStores, settingsManager, token)
        } else {
            // The message is null-safe when no exception is attached.
            logMessage("❌ Failed to get FCM token: " + task.exception?.message)
            task.exception?.printStackTrace()
        }
    }
}
