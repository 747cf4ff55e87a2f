/*
 * Subclasses WebView so that a ClassCastException thrown while the view detaches from its window
 * is caught instead of crashing the app. The exception is logged and reported to Crashlytics as
 * non-fatal with a custom key, and other exception types still propagate.
 */
package app.ui.compose

import U.*

import android.content.Context
import android.webkit.WebView
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.ui2.AppUiUtils

class SafeWebView(context: Context) : WebView(context, null) {
    override fun onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow()
        } catch (e: ClassCastException) {
            AppUiUtils.log("SafeWebView: Caught ClassCastException in onDetachedFromWindow $e")
            val crashlytics = FirebaseCrashlytics.getInstance()
            val customAttributes = CustomKeysAndValues.Builder()
                .putString("SafeWebView", "ClassCastException")
                .build()
            crashlytics.recordException(e, customAttributes)
        }
    }
}
