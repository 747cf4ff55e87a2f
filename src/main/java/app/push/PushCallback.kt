/*
 * Logs the outcome of push history and push token calls as RxJava consumers, with one shared
 * instance per case in the companion object. The integer given at construction picks the branch on
 * every accept call. Callers must pass a Throwable for kinds 0 and 2 and an FcmTokenResponse for
 * kind 1, or the cast throws ClassCastException.
 */
package app.push

import api.ApiException
import app.ui2.AppUiUtils
import com.altezo.android.model.response.FcmTokenResponse
import io.reactivex.functions.Consumer

/**
 * Callbacks for the push history and push token API calls; [kind] selects
 * which one this instance handles.
 */
class PushCallback(private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> { // HISTORY_ERROR
                val t = value as Throwable
                AppUiUtils.logError("[PushNavigation] Error type: ${t::class.java.simpleName}")
                AppUiUtils.logError("[PushNavigation] Error message: ${t.message}")
                // Only ApiException carries a status code and response, so other errors log just
                // their type and message.
                if (t is ApiException) {
                    AppUiUtils.logError("[PushNavigation] HTTP Status code: ${t.statusCode}")
                    AppUiUtils.logError("[PushNavigation] HTTP Response: ${t.response?.responseBody?.body()}")
                }
                t.printStackTrace()
            }
            1 -> { // TOKEN_SUCCESS
                val response = value as FcmTokenResponse
                AppUiUtils.requireStringSelfAlt("[PushToken] ✅ Token sent successfully! errorCode=${response.errorCode}, code=${response.code}")
            }
            else -> { // 2, TOKEN_ERROR
                val t = value as Throwable
                AppUiUtils.logError("[PushToken] ❌ Failed to send token: ${t.message}")
                t.printStackTrace()
            }
        }
    }

    /**
     * The instances hold no state besides kind, so callers can share them.
     */
    companion object {
        @JvmField val HISTORY_ERROR: Consumer<Any> = PushCallback(0)
        @JvmField val TOKEN_SUCCESS: Consumer<Any> = PushCallback(1)
        @JvmField val TOKEN_ERROR: Consumer<Any> = PushCallback(2)
    }
}
