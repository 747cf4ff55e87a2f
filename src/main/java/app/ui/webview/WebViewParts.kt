package app.ui.webview

import android.webkit.WebChromeClient
import androidx.compose.runtime.DisposableEffectResult
import app.ui.compose.SafeWebView

/**
 * The web view's chrome client (kind 0: a page's web view, 1: the bundled login page); both keep
 * WebChromeClient's own handling.
 */
class WebChromeClientImpl(val progress: Int) : WebChromeClient()

/**
 * What the web view's dispose effect returns (WebViewLambda's kinds 0, 1 and 2): when the view
 * leaves the composition its loading stops and it is destroyed.
 */
class WebViewDisposer(private val webView: SafeWebView, private val progress: Int) : DisposableEffectResult {
    override fun dispose() {
        webView.stopLoading()
        webView.destroy()
    }
}
