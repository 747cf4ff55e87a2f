/*
 * Writes three groups of bid request parameters (app, ext and device) into the WebView's cookies
 * through PFXAdCallCookieManager, each as a query string built from a HashMapEX. setCookieParams
 * posts the work to the main thread, where the app and ext cookies are written at once, one after
 * the other. The device cookie is written later, once PFXBidRequestDeviceCreator delivers
 * advertising info through its callback. That write is posted back to the main thread, and the
 * optional listener's onSuccess runs right after it, so the listener fires only after all three
 * writes have been tried.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.WebSDK

import android.content.Context
import android.webkit.WebView
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.PFXAdCallCookieManager
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXThreadUtil
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.HashMapEX
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.BidRequest.PFXBidRequestAppCreator
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.BidRequest.PFXBidRequestDeviceCreator
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.BidRequest.PFXBidRequestExtCreator
import kotlin.jvm.JvmStatic

/**
 * PFXAdCallRequestParamsUtil
 */
object PFXAdCallRequestParamsUtil {

    /**
     * setAppParams
     * @param webView WebView
     * @param context Context
     */
    private fun setAppParams(webView: WebView, context: Context) {
        val params = HashMapEX()
        params.set("pfx_req_app", PFXBidRequestAppCreator.getParameter(context))
        // getQuery can return null, and then this cookie is skipped without any signal to the
        // caller.
        val query = params.getQuery(true)
        if (query != null) {
            PFXAdCallCookieManager.setCookieWithVersion(context, webView, PFXAdCallCookieManager.getCookieUrl(), query)
        }
    }

    /**
     * applyParamsOnMainThread
     * @param webView       WebView
     * @param context       Context
     * @param renderOn      String?
     * @param roomId        String?
     * @param adBreakId     String?
     * @param adRollType    String?
     * @param listener      PFXAdCallRequestParamsListener?
     */
    private fun applyParamsOnMainThread(webView: WebView, context: Context,
                                        renderOn: String?,
                                        roomId: String?, adBreakId: String?, adRollType: String?,
                                        listener: PFXAdCallRequestParamsListener?) {
        // The device step goes last because it finishes asynchronously and is the only step that
        // carries the listener, so the app and ext cookies are already set when onSuccess fires.
        setAppParams(webView, context)
        setExtParams(webView, context, renderOn, roomId, adBreakId, adRollType)
        setDeviceParams(webView, context, listener)
    }

    /**
     * Called once the device cookie step ends, even if its query was null. It is never called if
     * the device callback never arrives.
     */
    interface PFXAdCallRequestParamsListener {
        fun onSuccess()
    }

    /**
     * setDeviceParams
     * @param webView WebView
     * @param context Context
     * @param listener PFXAdCallRequestParamsListener?
     */
    private fun setDeviceParams(webView: WebView, context: Context, listener: PFXAdCallRequestParamsListener?) {
        // The map is created here but filled only inside the callback, which captures it.
        val params = HashMapEX()
        PFXBidRequestDeviceCreator.getParameter(context, object : PFXBidRequestDeviceCreator.PFXBidRequestDeviceListener {
            override fun onLoadedAdvertisingInfo(deviceParams: String) {
                // Posting back to the main thread keeps this cookie write and onSuccess on the
                // same thread as the other two writes.
                PFXThreadUtil.getInstance().runOnMainThread(Runnable {
                    params.set("pfx_req_device", deviceParams)
                    val query = params.getQuery(true)
                    if (query != null) {
                        PFXAdCallCookieManager.setCookieWithVersion(context, webView, PFXAdCallCookieManager.getCookieUrl(), query)
                    }
                    listener?.onSuccess()
                })
            }
        })
    }

    /**
     * setExtParams
     * @param webView WebView
     * @param context Context
     * @param renderOn String?
     * @param roomId  String?
     * @param adBreakId String?
     * @param adRollType String?
     */
    private fun setExtParams(webView: WebView, context: Context, renderOn: String?,
                             roomId: String?, adBreakId: String?, adRollType: String?) {
        val params = HashMapEX()
        params.set("pfx_req_ext", PFXBidRequestExtCreator.parameter(renderOn, roomId, adBreakId, adRollType))
        val query = params.getQuery(true)
        if (query != null) {
            PFXAdCallCookieManager.setCookieWithVersion(context, webView, PFXAdCallCookieManager.getCookieUrl(), query)
        }
    }

    /**
     * setCookieParams
     * @param context Context
     * @param webView WebView
     * @param renderOn String?
     * @param roomId  String?
     * @param adBreakId String?
     * @param adRollType String?
     * @param listener PFXAdCallRequestParamsListener?
     */
    @JvmStatic
    fun setCookieParams(context: Context, webView: WebView, renderOn: String? = null,
                        roomId: String? = null, adBreakId: String? = null, adRollType: String? = null, listener: PFXAdCallRequestParamsListener? = null) {
        // Public entry point. Every optional argument defaults to null, and all cookie work is
        // posted to the main thread regardless of the caller's thread.
        PFXThreadUtil.getInstance().runOnMainThread(Runnable {
            applyParamsOnMainThread(webView, context, renderOn, roomId, adBreakId, adRollType, listener)
        })
    }

}
