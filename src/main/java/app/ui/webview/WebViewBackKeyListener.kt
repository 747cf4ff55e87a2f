/*
 * Handles the hardware back key for a SafeWebView. On key release it steps back through the page
 * history when there is one and consumes the event. Otherwise it returns false, so normal back
 * handling goes ahead.
 */
package app.ui.webview

import U.*

import app.ui.compose.SafeWebView

import android.view.KeyEvent
import android.view.View

internal class WebViewBackKeyListener(
    private val webView: SafeWebView,
    private val uiChanged: Int
) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Both uiChanged branches run the same check, so every value behaves the same way.
        return when (uiChanged) {
            0 -> {
                val webView = webView
                var result = false
                // event is asserted non-null, so a null event throws; matching only ACTION_UP
                // means one press goes back once rather than on both down and up.
                if (event!!.action == KeyEvent.ACTION_UP
                    && keyCode == KeyEvent.KEYCODE_BACK
                    && webView.canGoBack()
                ) {
                    webView.goBack()
                    result = true
                }
                result
            }
            else -> {
                val webView = webView
                var result = false
                if (
                    event!!.action == KeyEvent.ACTION_UP
                    && keyCode == KeyEvent.KEYCODE_BACK
                    && webView.canGoBack()
                ) {
                    webView.goBack()
                    result = true
                }
                result
            }
        }
    }
}
