/*
 * Serves two unrelated callbacks. As an Rx consumer, it logs the outcome of sending the push
 * token: kind 0 logs a success, and any other kind logs a failure. As a list callback, it stores
 * the chosen payment image. The companion keeps one shared instance per kind.
 */
package app.push2

import api.ListLoadCallback
import app.data.PaymentImageStore
import app.ui2.AppUiUtils
import com.altezo.android.model.response.FcmTokenResponse
import com.altezo.android.model.response.PaymentImageResponse
import io.reactivex.functions.Consumer

class PushTokenCallback(private val kind: Int) : Consumer<Any>, ListLoadCallback<Any> {
    override fun accept(value: Any) {
        // The kind decides how the value is cast. A value of the wrong type for its instance
        // throws ClassCastException.
        when (kind) {
            0 -> {
                val response = value as FcmTokenResponse
                AppUiUtils.requireStringSelfAlt("[PushToken] ✅ Token sent after auth! errorCode=${response.errorCode}, code=${response.code}")
            }
            else -> {
                val throwable = value as Throwable
                AppUiUtils.logError("[PushToken] ❌ Failed to send token after auth: ${throwable.javaClass.simpleName} - ${throwable.message ?: "Unknown error"}")
                throwable.printStackTrace()
            }
        }
    }

    override fun onSuccess(response: List<Any>) {
        // Picks the first entry with the fixed version string. With no match it falls back to the
        // last entry, and an empty list stores null.
        val target = response.firstOrNull { (it as PaymentImageResponse).version == "5.0.13" }
        PaymentImageStore.paymentImage = (target ?: response.lastOrNull()) as PaymentImageResponse?
    }

    override fun onFailure(throwable: Throwable) {
        // no-op
    }

    override fun onLoading(isLoading: Boolean) {
        // no-op
    }

    companion object {
        @JvmField
        val successCallback = PushTokenCallback(0)
        @JvmField
        val failureCallback = PushTokenCallback(1)
    }
}
