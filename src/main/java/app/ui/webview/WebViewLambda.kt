/*
 * Each call ignores its argument and dispatches on progress. Values 0 and 1 build a
 * WebViewDisposer with that same progress, and any value outside 0 to 2 builds one with progress
 * 2. Value 2 configures the given web view and returns it.
 */
package app.ui.webview

import U.*

import android.webkit.WebSettings
import android.webkit.WebView
import app.ui.compose.SafeWebView

// Shared body of the web view's dispose effects and its view factory, chosen by progress
class WebViewLambda(
    private val webView: SafeWebView,
    private val progress: Int) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any = when (progress) {
        0 -> {
            WebViewDisposer(
                webView = webView,
                progress = 0
            )
        }

        1 -> {
            WebViewDisposer(
                webView = webView,
                progress = 1
            )
        }

        2 -> {
            // apply returns the web view itself, so this branch yields the configured view; the
            // settings and the listeners are set before loadUrl so that they govern the first page
            // load.
            webView.apply {
                settings.javaScriptEnabled = true
                settings.cacheMode = WebSettings.LOAD_NO_CACHE
                settings.domStorageEnabled = true
                settings.allowFileAccess = false
                setLayerType(WebView.LAYER_TYPE_HARDWARE, null)
                setWebChromeClient(WebChromeClientImpl(progress = 1))
                setOnKeyListener(WebViewBackKeyListener(
                    webView = webView,
                    uiChanged = 1
                ))
                loadUrl("file:///android_asset/brisavio.html")
            }
        }

        else -> {
            WebViewDisposer(
                webView = webView,
                progress = 2
            )
        }
    }
}
