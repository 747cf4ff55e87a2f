/*
 * A transparent WebView without scroll bars for native ads; it runs JavaScript with DOM storage,
 * no cache, mixed content and autoplay media, and hands page events to a
 * PFXNativeAdWebViewListener. Requests whose URL contains /pfxbridge.js are answered locally with
 * the bridge script from PFXJSBridge, so the page gets window.pfxbridge without a network fetch.
 * Link navigation is delegated to the listener's takeOverUrlLoading, finished pages trigger
 * loadJSIfNeeded, and load errors go to didFailLoadWithError. While no listener is set,
 * page-finished and error events are dropped and every navigation is cancelled.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import java.io.ByteArrayInputStream

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXBuildConfigure
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.LoggerBase

@SuppressLint("SetJavaScriptEnabled")
class PFXNativeAdWebView(context: Context) :
    WebView(context) {
    var listener: PFXNativeAdWebViewListener? = null
    /**
     * Called once from init after the settings are applied; the context parameter is what the
     * client closures below capture.
     */
    private fun configureWebView(context: Context) {
        try {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(
                    view: WebView?,
                    url: String?
                ) {
                    super.onPageFinished(
                        view,
                        url
                    )
                    // Runs after each finished page load, giving the listener the chance to inject
                    // script.
                    listener?.loadJSIfNeeded(view)
                }

                // Newer platforms call this request-based overload; because it does not call
                // super, the legacy overload below is not reached through it.
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    listener?.didFailLoadWithError(
                        view,
                        request,
                        error
                    )
                }

                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    listener?.didFailLoadWithError(
                        view,
                        errorCode,
                        description,
                        failingUrl
                    )
                }

                // WebView calls this on a background thread for every resource. Matching is by
                // substring, so any URL containing /pfxbridge.js, on any host or with a query,
                // gets the local script as UTF-8 JavaScript, and jsBridgeLoaded is signalled
                // before the response is built.
                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
                ): WebResourceResponse? {
                    return if (request?.url
                            .toString().contains("/pfxbridge.js")
                    ) {
                        listener?.jsBridgeLoaded()
                        val response =
                            PFXJSBridge.instance.getPFXBridgeJSString(context)
                        WebResourceResponse(
                            "text/javascript",
                            "utf-8",
                            ByteArrayInputStream(response.toByteArray())
                        )
                    } else {
                        super.shouldInterceptRequest(
                            view,
                            request
                        )
                    }
                }

                // The listener's answer is returned as is: true cancels the navigation in this
                // WebView and false lets it load; with no listener it returns true.
                @TargetApi(Build.VERSION_CODES.N)
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    return (listener
                        ?: return true)
                        .takeOverUrlLoading(
                            context,
                            view,
                            request?.url.toString()
                        )
                }

                // Pre-N overload with the same routing, using the raw URL string.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String?
                ): Boolean {
                    return (listener
                        ?: return true)
                        .takeOverUrlLoading(
                            context,
                            view,
                            url
                        )
                }
            }
        } catch (e: Exception) {
            LoggerBase.error(e.toString())
        }
        webChromeClient = WebChromeClient()
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // Remote debugging of web contents is turned on for any environment other than PRD; the
        // setting is static and covers every WebView in the process.
        if (PFXBuildConfigure.PFX_NATIVE_AD_ENV != PFXBuildConfigure.PFXBuildEnv.PRD) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    private fun allowMixedContent() {
        // MIXED_CONTENT_ALWAYS_ALLOW lets an HTTPS page load HTTP subresources.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
    }

    /**
     * Callbacks the ad view forwards; the two didFailLoadWithError overloads mirror the two
     * WebViewClient error signatures.
     */
    interface PFXNativeAdWebViewListener {
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        fun didFailLoadWithError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        )

        /**
         * Return true to cancel the WebView's own navigation, false to let it load the URL.
         */
        fun takeOverUrlLoading(
            context: Context?,
            view: WebView?,
            url: String?
        ): Boolean

        fun loadJSIfNeeded(webView: WebView?)
        /**
         * Called on the request-interception thread each time the bridge script is served.
         */
        fun jsBridgeLoaded()
        fun didFailLoadWithError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        )
    }

    /**
     * Settings are applied before configureWebView installs the clients, so the first page loaded
     * already runs with them.
     */
    init {
        this.isVerticalScrollBarEnabled = false
        this.isHorizontalScrollBarEnabled = false
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        allowMixedContent()
        settings.mediaPlaybackRequiresUserGesture = false
        // A transparent background lets the host layout show through wherever the ad page does not
        // paint.
        this.setBackgroundColor(Color.TRANSPARENT)
        configureWebView(context)
    }

    companion object
}
