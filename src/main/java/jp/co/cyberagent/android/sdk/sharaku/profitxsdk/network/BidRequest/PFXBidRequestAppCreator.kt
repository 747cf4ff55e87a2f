package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.BidRequest

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * BidRequestのアプリ App Object を生成するクラス
 *
 */
object PFXBidRequestAppCreator {

    /**
     * bundleを取得
     * @param context
     * @return bundle
     */
    private fun getBundle(context: Context): String = context.packageName

    /**
     * アプリ名を取得
     * @param context
     * @return アプリ名
     */
    private fun getAppName(context: Context): String = getBundle(context)

    /**
     * アプリの version を取得
     * @param context
     * @return アプリの version
     */
    private fun getAppVersion(context: Context): String {
        val packageManager = context.packageManager
        // Stays "0" when the package lookup fails, so the "ver" field is never empty.
        var versionCode = "0"
        try {
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            // From API 28 the long version code is used, since the int field is deprecated there.
            versionCode =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode.toString() else packageInfo.versionCode.toString()
        } catch (e: PackageManager.NameNotFoundException) { }
        return versionCode
    }

    /**
     * BidRequest の app オブジェクトを取得
     * @param context
     * @return JSON文字列を取得
     */
    @JvmStatic
    fun getParameter(context: Context): String {
        // Values are put into the JSON without escaping, so a quote inside a value would break the
        // output.
        return String.format(
            "{\"name\":\"%s\",\"bundle\":\"%s\",\"ver\":\"%s\"}",
            getAppName(context),
            getBundle(context),
            getAppVersion(context)
        )
    }
}
