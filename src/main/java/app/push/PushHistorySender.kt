/*
 * Builds and posts the push-open history record for one received push. send waits for the FCM
 * token, passes it with the push extras to PushRequestBuilder, and wraps the result in the history
 * request. It serialises the request with Gson only to log it, then logs each field. It then posts
 * the request through enqueue, with PushCallback.HISTORY_ERROR as the error consumer. Exceptions
 * thrown before the request is handed off are caught and logged, not rethrown.
 */
package app.push

import android.content.Context
import android.os.Bundle
import api.ApiStores
import api.enqueue
import app.counter.AtomicCounter
import app.ui2.AppUiUtils
import com.altezo.android.model.fcm.FcmApiPushHistory
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import kotlinx.coroutines.tasks.await

/**
 * Sends the push-open history for a received push, logging each step of the request.
 */
class PushHistorySender(
    private val extras: Bundle,
    private val context: Context,
    private val api: ApiStores,
) {
    /** Fetches the FCM token, builds and logs the history request, then posts it. */
    suspend fun send() {
        try {
            AppUiUtils.requireStringSelfAlt("[PushOpenVerify] ===== sendPushOpenHistory executing (push_id=${extras.getString("push_id")}) =====")
            // await suspends until the Firebase task finishes; a failed token fetch throws and is
            // handled by the catch below.
            val fcmToken = FirebaseMessaging.getInstance().token.await()
            AppUiUtils.requireStringSelfAlt("[PushNavigation] FCM token retrieved: (length=${fcmToken.length})")
            val request = PushRequestBuilder.buildRequest(context, fcmToken, extras)
            val historyRequest = FcmApiPushHistory(request = request)
            val jsonPayload = Gson().toJson(historyRequest)
            AppUiUtils.requireStringSelfAlt("[PushNavigation] URL: https://mob-gw.transit.example/fcm-api/v1/pushinfohistory/update")
            // The token is masked in the logged payload
            val loggedPayload = if (fcmToken.isEmpty()) jsonPayload else jsonPayload.replace(fcmToken, "***")
            AppUiUtils.requireStringSelfAlt("[PushNavigation] Request JSON: $loggedPayload")
            AppUiUtils.requireStringSelfAlt("[PushNavigation]   push_id=${request.push_id}")
            // device_id holds the FCM token, so its value is never printed.
            AppUiUtils.requireStringSelfAlt("[PushNavigation]   device_id=***")
            AppUiUtils.requireStringSelfAlt("[PushNavigation]   push_date=${request.push_date}")
            AppUiUtils.requireStringSelfAlt("[PushNavigation]   push_result=${request.push_result}")
            AppUiUtils.requireStringSelfAlt("[PushNavigation]   model=${request.model}")
            AppUiUtils.requireStringSelfAlt("[PushNavigation]   platform=${request.platform}")
            AppUiUtils.requireStringSelfAlt("[PushNavigation]   title=${request.title}")
            AppUiUtils.requireStringSelfAlt("[PushNavigation]   login=${request.login}")
            AppUiUtils.requireStringSelfAlt("[PushNavigation]   member=${request.member}")
            AppUiUtils.requireStringSelfAlt("[PushNavigation]   service=${request.service}")
            AppUiUtils.requireStringSelfAlt("[PushNavigation]   version=${request.version}")
            AppUiUtils.requireStringSelfAlt("[PushNavigation]   lkey=${request.lkey}")
            // Errors from the call go to HISTORY_ERROR; a failure reported that way does not reach
            // the catch below.
            api.postPushHistory("https://mob-gw.transit.example/fcm-api/v1/pushinfohistory/update", historyRequest).enqueue(AtomicCounter(extras, 6), PushCallback.HISTORY_ERROR)
        } catch (e: Exception) {
            AppUiUtils.logError("[PushNavigation] ❌ Exception in sendPushOpenHistory: ${e.message}")
            e.printStackTrace()
        }
    }
}
