/*
 * Classifies URL strings by parsed scheme and host. getScheme parses with android.net.Uri and
 * turns any exception into null. The isPfx* checks add a colon to that scheme and look for a fixed
 * marker inside it. canOpenUrl and isPfxDomain instead look for http in the scheme, and
 * isPfxDomain then compares the host from URIUtil against a domain picked by
 * PFXBuildConfigure.PFX_NATIVE_AD_ENV. The methods keep no state.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils

import android.net.Uri
import android.text.TextUtils
import android.webkit.URLUtil

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXBuildConfigure
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.URIUtil

import kotlin.jvm.JvmStatic

object PFXURLUtil {

    private fun getScheme(url: String): String? = try
    {
        Uri.parse(url).scheme
    }
    catch (e: Exception)
    {
        null
    }

    private fun getSchemeWithColon(url: String): String? = getScheme(url)?.let { "${it}:" } ?: ""

    @JvmStatic
    fun canOpenUrl(url: String): Boolean
    {
        val scheme = getScheme(url) ?: ""

        // Substring match on the scheme, so any scheme containing "http" passes, and a missing scheme
        // gives -1 and false.
        return TextUtils.indexOf(scheme, "http", 0) >= 0 || TextUtils.indexOf(scheme, "https", 0) >= 0
    }

    @JvmStatic
    fun isPfxAdBridge(url: String): Boolean
    {
        // The trailing colon keeps a longer scheme from matching: "pfxbridge2:" does not contain
        // "pfxbridge:".
        return TextUtils.indexOf(getSchemeWithColon(url), "pfxbridge:", 0) >= 0
    }

    @JvmStatic
    fun isPfxAdError(url: String): Boolean
    {
        return TextUtils.indexOf(getSchemeWithColon(url), "pfx-ad-res:", 0) >= 0
    }

    @JvmStatic
    fun isPfxAdRendered(url: String): Boolean
    {
        return TextUtils.indexOf(getSchemeWithColon(url), "pfx-ad-rendered:", 0) >= 0
    }

    @JvmStatic
    fun isPfxAdSetup(url: String): Boolean
    {
        return TextUtils.indexOf(getSchemeWithColon(url), "pfx-ad-setup:", 0) >= 0
    }

    @JvmStatic
    fun isPfxAdUsedup(url: String): Boolean
    {
        return TextUtils.indexOf(getSchemeWithColon(url), "pfx-ad-usedup:", 0) >= 0
    }

    @JvmStatic
    fun isPfxDomain(url: String): Boolean
    {
        val hasHttp = this.canOpenUrl(url)
        if (!hasHttp)
        {
            return false
        }

        // DEV and STG each get their own domain, and every other environment value falls through
        // to the last one.
        val domain = when(PFXBuildConfigure.PFX_NATIVE_AD_ENV)
        {
            PFXBuildConfigure.PFXBuildEnv.DEV -> "s3-ap-northeast-1.amazonaws.com"
            PFXBuildConfigure.PFXBuildEnv.STG -> "stg-cdn.ads-sample.example"
            else                              -> "cdn.ads-sample.example"
        }

        val host = URIUtil.getHost(url) ?: return false

        // Accepts the exact domain or any subdomain, ignoring case: "a.cdn.ads-sample.example"
        // passes, but "xcdn.ads-sample.example" fails because the suffix must begin with a dot.
        return host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true)
    }

    fun isHttpOrHttpsUrl(url: String): Boolean = URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)
}
