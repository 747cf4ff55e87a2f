/*
 * Handles notification permission status in three ways: if granted, it requests the Firebase
 * Messaging token, attaches an FcmTokenListener built with kind 1, and calls onGranted; otherwise
 * it sets the rationale or the denied flag to true.
 */
package app.ui.compose

import U.*

import android.content.Context
import api.ApiStores
import app.history.TransitSettingsManager
import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale

class NotificationPermissionCheck(
    private val permissionState: PermissionState,
    private val onGranted: () -> Unit,
    private val context: Context,
    private val dataStore: ApiStores,
    private val apiRepository: TransitSettingsManager,
    private val rationaleState: MutableState<Boolean>,
    private val deniedState: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        when {
            permissionState.status.isGranted -> {
                val token = com.google.firebase.messaging.FirebaseMessaging.getInstance().token
                token.addOnCompleteListener(FcmTokenListener(context, dataStore, apiRepository, 1))
                // onGranted runs right after the listener is attached, without waiting for the
                // token task to complete.
                onGranted()
            }
            permissionState.status.shouldShowRationale -> rationaleState.value = true
            else -> deniedState.value = true
        }
    }
}
