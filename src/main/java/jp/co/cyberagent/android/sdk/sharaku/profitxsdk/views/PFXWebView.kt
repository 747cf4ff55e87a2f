/*
 * PFXWebView is a WebView with JavaScript and DOM storage enabled and caching off, which runs an
 * ad call and hands the result to a listener. The page reports back by navigating to a pfx-ad-res:
 * URL whose remainder is a URL-encoded JSON array. The client intercepts that navigation, decodes
 * the array and passes it on. Load errors and decode failures deliver an empty JSONArray instead,
 * so the caller still gets one response. Callers should start loads with loadUrl(url, listener) so
 * the listener is set first.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.views

import android.content.Context
import android.text.TextUtils
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import java.net.URLDecoder
import java.io.UnsupportedEncodingException
import org.json.JSONArray
import org.json.JSONException

/**
 * PFXWebView
 */
internal class PFXWebView : WebView {

    companion object {
    }

    interface PFXWebViewAdCallListener {
        /**
         * onAdCallResponse
         * @param response JSONArray
         */
        fun onAdCallResponse(response: JSONArray)
    }

    /**
     * PFXWebView
     */
    constructor(context: Context) : super(context) {
        getSettings().setJavaScriptEnabled(true)
        getSettings().setDomStorageEnabled(true)
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE)
        setWebViewClient(object : WebViewClient() {
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                // WebViewClient error constants are negative, so a load failure yields an empty
                // result.
                if (errorCode < 0) {
                    mListener?.onAdCallResponse(JSONArray())
                }
            }
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (!TextUtils.isEmpty(url) && url.startsWith("pfx-ad-res:")) {
                    try {
                        // 11 is the length of "pfx-ad-res:". For example, "pfx-ad-res:%5B%5D"
                        // decodes to "[]", which gives an empty array.
                        val json = URLDecoder.decode(url.substring(11), "UTF-8")
                        val array = JSONArray(json)
                        mListener?.onAdCallResponse(array)
                    } catch (ex: UnsupportedEncodingException) {
                        ex.printStackTrace()
                        mListener?.onAdCallResponse(JSONArray())
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        mListener?.onAdCallResponse(JSONArray())
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                        mListener?.onAdCallResponse(JSONArray())
                    }
                    // Returning true consumes the navigation, so the WebView never tries to open
                    // the pfx-ad-res: URL. Every other URL loads normally.
                    return true
                }
                return false
            }
        })
    }

    /**
     * getUserAgent
     * @return String
     */
    fun getUserAgent(): String {
        return getSettings().getUserAgentString()
    }

    /**
     * Set only through loadUrl, so each call replaces the previous listener. While it is null,
     * responses are dropped.
     */
    internal var mListener: PFXWebViewAdCallListener? = null

    /**
     * loadUrl
     * @param url String
     * @param listener PFXWebViewAdCallListener
     */
    fun loadUrl(url: String, listener: PFXWebViewAdCallListener) {
        // The listener is assigned before loading so callbacks raised during this load reach it.
        this.mListener = listener
        loadUrl(url)
    }
}
