/*
 * Connects ad web content with the app: it serves the bridge script, turns pfxbridge request URLs
 * into BridgeParams, opens store or web pages for the "open" command, and pushes visibility
 * geometry and show events back into the page. extractBridgeParams parses a URL's query as JSON
 * into BridgeParams, which interact routes by command, and openTarget then hands the launch to
 * PFXThreadUtil's main-thread runner. updateInViewRect and showSynchronizedAd call the page's
 * window.pfxbridge object through javascript: URLs, so the bridge script must already be running
 * in that WebView. A single shared instance, built by the private constructor, caches the script
 * text.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.webkit.WebView

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXThreadUtil
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.LoggerBase

import org.json.JSONException
import org.json.JSONObject

import kotlin.math.roundToInt

class PFXJSBridge private constructor() {
    /**
     * Cached script text; filled from PFXJSBridgeJsString on first request and reused afterwards.
     */
    private var bridgeJsString: String? = null
    /**
     * One request's properties as filled by extractBridgeParams; absent keys leave 0, false or,
     * for url and appId, the empty string from the org.json opt getters.
     */
    class IProperties {
        var width: Int = 0
        var height: Int = 0
        var useCustomClose = false
        var isModal = false
        var url: String? = null
        var appId: String? = null
    }

    /**
     * One decoded page request: command name, optional properties, and callback name, which is the
     * empty string when the key is missing.
     */
    class BridgeParams {
        var command: String? = null
        var properties: IProperties? = null
        var callback: String? = null
    }

    /**
     * Reloads the text whenever the cache is null or empty, so an empty value is never kept.
     */
    fun getPFXBridgeJSString(context: Context): String {
        if (bridgeJsString.isNullOrEmpty()) {
            bridgeJsString = PFXJSBridgeJsString.pfxBridgeJSString
        }
        return bridgeJsString!!
    }

    fun interact(
        bridgeParams: BridgeParams,
        context: Context
    ) {
        // Only "open" is dispatched; any other command, including the empty string from a missing
        // key, is ignored without logging.
        when (bridgeParams.command) {
            // 現状openだけ
            "open" -> this.openTarget(
                bridgeParams,
                context
            )
        }
    }

    private fun openTarget(
        bridgeParams: BridgeParams,
        context: Context?
    ) {
        // 画面遷移したい
        if (null == context) {
            return
        }
        // Requests without properties do nothing; appId and url are read here and captured by the
        // block handed to the main-thread runner.
        bridgeParams.properties?.let {
            val targetAppId = it.appId
            val targetURL = it.url
            PFXThreadUtil.getInstance().runOnMainThread {
                launchStoreOrUrl(
                    targetAppId,
                    context,
                    targetURL
                )
            }
        }
    }


    companion object {
        val instance: PFXJSBridge = PFXJSBridge()

        @JvmName("sharedInstance")
        fun getInstance(): PFXJSBridge = instance

        /**
         * Divides pixels by display density and rounds; e.g. 300 px at density 2.0 gives 150, and
         * 301 px gives 151 because 150.5 rounds up.
         */
        private fun pxToDp(px: Int, context: Context): Int {
            val metrics = context.resources.displayMetrics
            return (px / metrics.density).roundToInt()
        }

        /**
         * A non-empty appId wins and opens the store listing; otherwise a non-empty url opens in a
         * browsable activity; with neither it only logs.
         */
        private fun launchStoreOrUrl(
            appId: String?,
            context: Context,
            url: String?
        ) {
            if (null == appId || appId.isEmpty()) {
                if (null == url || url.isEmpty()) {
                    LoggerBase.error("PFXResponsiveAdView ad click but no appId and no url")
                    return
                }
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                )
                // With component and selector cleared the intent stays implicit, so it resolves
                // only by action, data and the BROWSABLE category.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    LoggerBase.error("PFXResponsiveAdView ad click but no activity found:$e")
                }
                return
            }
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appId")
                )
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // 上記のstartActivityでActivityが見つからなくて例外が発生する.
                // その場合はurlでgoogle playが開くようにする.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appId")
                )
                context.startActivity(intent)
            }
        }

        fun extractBridgeParams(mraidbridgeURL: String?): BridgeParams? {
            if (mraidbridgeURL.isNullOrEmpty()) {
                return null
            }
            val bridgeParams = BridgeParams()
            val queryString = Uri.parse(mraidbridgeURL)
                .query
                ?: return null
            val jObj: JSONObject
            try {
                jObj = JSONObject(queryString)
            } catch (e: JSONException) {
                LoggerBase.error("extractBridgeParams queryString parse failed:$e")
                return null
            }
            bridgeParams.command = jObj.optString("command")
            // properties stays null when the key is missing or not an object; otherwise each field
            // falls back to 0, false or "".
            jObj.optJSONObject("properties")?.let {
                bridgeParams.properties = IProperties()
                bridgeParams.properties!!.width = it.optInt("width")
                bridgeParams.properties!!.height = it.optInt("height")
                bridgeParams.properties!!.useCustomClose =
                    it.optBoolean("useCustomClose")
                bridgeParams.properties!!.isModal = it.optBoolean("isModal")
                bridgeParams.properties!!.url = it.optString("url")
                bridgeParams.properties!!.appId = it.optString("appId")
            }
            bridgeParams.callback = jObj.optString("callback")
            return bridgeParams
        }

        /**
         * Both companion methods synchronize on the companion object, so calls from different
         * threads do not interleave; the page then runs every listener registered for
         * showSynchronizedAd.
         */
        @Synchronized
        fun showSynchronizedAd(webView: WebView) {
            webView.loadUrl("javascript:pfxbridge.showSynchronizedAd()")
        }

        /**
         * Converts both rects to dp, writes each as a JSON object with Width, Height, Y and X
         * keys, and passes them to prv_updateInViewRect after a first argument of 0 when visible
         * and 1 when not. Example: at density 2.0 a 600×400 px rect at left 20, top 100 becomes
         * {Width: 300, Height: 200, Y: 50, X: 10}.
         */
        @Synchronized
        fun updateInViewRect(
            isVisible: Boolean,
            webViewRect: Rect,
            appVisibleRect: Rect,
            webView: WebView
        ) {
            val context = webView.context
            val webViewRectJson = "{" +
                    "\"Width\" : " + pxToDp(
                webViewRect.width(),
                context
            ) + ", " +
                    "\"Height\" : " + pxToDp(
                webViewRect.height(),
                context
            ) + ", " +
                    "\"Y\" : " + pxToDp(
                webViewRect.top,
                context
            ) + ", " +
                    "\"X\" : " + pxToDp(
                webViewRect.left,
                context
            ) +
                    "}"
            val appVisibleRectJson = "{" +
                    "\"Width\" : " + pxToDp(
                appVisibleRect.width(),
                context
            ) + ", " +
                    "\"Height\" : " + pxToDp(
                appVisibleRect.height(),
                context
            ) + ", " +
                    "\"Y\" : " + pxToDp(
                appVisibleRect.top,
                context
            ) + ", " +
                    "\"X\" : " + pxToDp(
                appVisibleRect.left,
                context
            ) +
                    "}"
            webView.loadUrl(
                "javascript:pfxbridge.prv_updateInViewRect(" +
                        (if (isVisible) 0 else 1) + "," +
                        webViewRectJson + "," +
                        appVisibleRectJson +
                        ")"
            )
        }
    }
}
