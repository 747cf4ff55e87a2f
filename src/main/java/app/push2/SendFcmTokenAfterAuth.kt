/*
 * Sends this device's push token to the push-user update endpoint once authentication is done. The
 * token comes from Firebase Messaging on the IO dispatcher. The splash view model builds the
 * request, which is wrapped and posted through the view model's API stores. Results and errors are
 * handed to the two shared PushTokenCallback instances, which only log them.
 */
package app.push2

import app.ui2.AppUiUtils
import com.altezo.android.model.request.FcmTokenRequestWrapper
import com.altezo.android.ui.splash.SplashViewModel
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.a
import io.reactivex.b
import io.reactivex.f
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import io.reactivex.schedulers.Schedulers

/**
 * 認証完了後にFCMトークンをAPIに送信
 */
suspend fun sendFcmTokenAfterAuth(splashViewModel: SplashViewModel) {
    try {
        // await suspends until the token task completes, and throws if the task fails or is
        // cancelled.
        val token = withContext(Dispatchers.IO) {
            FirebaseMessaging.getInstance().token.await()
        }
        
        AppUiUtils.requireStringSelfAlt("[PushToken] Sending token after authentication")
        
        val fcmRequest = splashViewModel.buildFcmTokenRequest(token)
        
        val fcmRequestWrapper = FcmTokenRequestWrapper(request = fcmRequest)
        
        // Logs the request fields before sending, to help trace what the server received.
        AppUiUtils.requireStringSelfAlt("[PushToken] Request params: eid=${fcmRequest.eid}, member=${fcmRequest.member}, login=${fcmRequest.login}, service=${fcmRequest.service}, pushInfoPermit=${fcmRequest.pushInfoPermit}")
        
        // The two shared PushTokenCallback instances handle success and failure, so each outcome
        // is only logged.
        splashViewModel.apiStores.requestPushUserUpdate(
            "https://gw.transit.example/fcm-api/v1/pushuser/update",
            fcmRequestWrapper
        )
            .f(Schedulers.io())
            .a(T8.b_2.a())
            .b(
                PushTokenCallback.successCallback,
                PushTokenCallback.failureCallback
            )
    } catch (e: Exception) {
        // Only exceptions thrown synchronously inside this block are caught. They are logged and
        // swallowed, so the caller never sees them.
        AppUiUtils.logError("[PushToken] ❌ Exception in sendFcmTokenAfterAuth: ${e.message}")
        e.printStackTrace()
    }
}
