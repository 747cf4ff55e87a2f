/*
 * Writes a short-lived cookie for the ad server origin into the app-wide WebView CookieManager.
 * The newer path also enables third-party cookies for a given WebView and flushes, while the older
 * path persists through CookieSyncManager. Both paths build the same value, with an expiry from
 * PFXCalendarUtil. The entry points that take only a context get the URL from getCookieUrl.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXBuildConfigure
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXCalendarUtil
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.PFXAdCallRequestExecutor
import kotlin.jvm.JvmStatic

object PFXAdCallCookieManager {
    @JvmStatic
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun setCookie(context: Context, data:String){
        // A PFXAdCallRequestExecutor is built only to get a WebView, which
        // setAcceptThirdPartyCookies needs.
        val webView = PFXAdCallRequestExecutor(context).mWebView
        setCookie(webView, getCookieUrl(), data)
    }
    @JvmStatic
    fun setCookieOldApi(context: Context, data:String){
        setCookieOldApi(context, getCookieUrl(), data)
    }
    @JvmStatic
    fun setCookieWithVersion(context: Context, webView: WebView, cookieUrl:String, data:String){
        setCookie(webView, cookieUrl, data)
    }
    fun getCookieUrl():String {
        val scheme = "https"
        // DEV and STG get their own hosts; any other environment gets the production host, always
        // over https.
        when(PFXBuildConfigure.PFX_NATIVE_AD_ENV){
            PFXBuildConfigure.PFXBuildEnv.DEV -> {
                val host = "s3-ap-northeast-1.amazonaws.com"
                return String.format("%s://%s", scheme, host)
            }
            PFXBuildConfigure.PFXBuildEnv.STG -> {
                val host = "stg-cdn.adserver.example"
                return String.format("%s://%s", scheme, host)
            }
            else -> {
                val host = "cdn.adserver.example"
                return String.format("%s://%s", scheme, host)
            }
        }
    }

    @JvmStatic
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun setCookie(webView: WebView, cookieUrl: String, data: String) {
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        val expire = PFXCalendarUtil.toStringTimeIntervalSinceNow(300)
        // With data "a=b" the stored value is "a=b; expires=<formatted time>; ".
        val value = String.format("%s; expires=%s; ", data, expire)
        CookieManager.getInstance().setCookie(cookieUrl, value)
        // flush writes the cookie store to persistent storage, so the cookie outlives this
        // process.
        CookieManager.getInstance().flush()
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun setCookieOldApi(context: Context, cookieUrl: String, data: String) {

        // createInstance must run before sync; sync copies the cookie store to storage on this
        // older API.
        val cookieSyncManager = CookieSyncManager.createInstance(context)
        val instance = CookieManager.getInstance()
        instance.setAcceptCookie(true)
        val expire = PFXCalendarUtil.toStringTimeIntervalSinceNow(300)
        val value = String.format("%s; expires=%s; ", data, expire)
        instance.setCookie(cookieUrl, value)
        cookieSyncManager.sync()
    }
}
