package app.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The web screen's client (ScreenEventHandler kind 23): pages of the site of [url] open in the
 * view, links to other sites in the browser through [context], and each finished page's address goes to
 * [onPageFinished].
 */
class ScreenEventHandlerWebClient(
    private val onPageFinished: (String) -> Unit,
    private val url: String,
    private val context: Context,
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val target = request.url
        if (target.host == null || target.host == Uri.parse(url).host) return false
        context.startActivity(Intent(Intent.ACTION_VIEW, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        onPageFinished.invoke(url ?: this.url)
    }
}
