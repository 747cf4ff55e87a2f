/*
 * Logs the outcome of sending a token: SUCCESS reads an FcmTokenResponse and logs its errorCode
 * and code, while FAILURE reads a Throwable, passes it to requireObjectSelf, logs its message and
 * prints the stack trace.
 */
package app.ui.compose

import U.*

import app.ui2.AppUiUtils
import io.reactivex.functions.Consumer

class TokenSendCallback(private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        // Any kind other than 0 is handled as a failure and needs a Throwable.
        when (kind) {
            0 -> {
                val response = value as com.altezo.android.model.response.FcmTokenResponse
                AppUiUtils.requireStringSelfAlt("" + "[NotificationPermission] ✅ Token sent successfully! errorCode=" + response.errorCode + ", code=" + response.code)
            }
            else -> {
                val error = value as Throwable
                AppUiUtils.requireObjectSelf(error)
                AppUiUtils.logErrorMessage("" + "[NotificationPermission] ❌ Failed to send token: " + error.message)
                error.printStackTrace()
            }
        }
    }

    companion object {
        val SUCCESS = TokenSendCallback(0)
        val FAILURE = TokenSendCallback(1)
    }
}
