/*
 * Loads an ad call URL in a PFXWebView. The JSON array it answers with is passed to the caller's
 * listener together with the web view's user agent.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.views.PFXWebView
import org.json.JSONArray

@SuppressLint("ViewConstructor")
class PFXAdCallRequestExecutor(val context: Context) {
    /**
     * Acts only as a parent for the web view. This class never attaches the layout to a window.
     */
    private val linearLayout = LinearLayout(context)
    internal var mWebView = PFXWebView(context)

    init {
        linearLayout.addView(mWebView)
    }

    fun request(listener: PFXAdCallQueueManagerListener, url: String) {

        // Each request passes a new callback, so one executor can serve successive URLs.
        mWebView.loadUrl(url, object : PFXWebView.PFXWebViewAdCallListener{
            override fun onAdCallResponse(response: JSONArray) {
                // The user agent is read when the response arrives, not when the request is made.
                val userAgent = mWebView.getUserAgent()

                listener.onAdCallResponse(response,userAgent)
            }
        })
    }

    interface PFXAdCallQueueManagerListener {

        fun onAdCallResponse(result: JSONArray, userAgent: String)

    }
}
