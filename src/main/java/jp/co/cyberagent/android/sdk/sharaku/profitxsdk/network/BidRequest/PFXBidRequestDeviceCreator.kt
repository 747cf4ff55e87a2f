/*
 * Builds the device object of a bid request as a JSON string and delivers it to a listener instead
 * of returning it. Build and screen fields are formatted first. The identifier fields then come
 * either from the cached pfxAdID and limitAdTracking, or from a PFXAdvertisingIdClient lookup
 * whose success or failure callback finishes the string. A successful lookup with a non-empty ID
 * stores both values in the shared fields, so later calls take the cached path and skip the
 * lookup.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.BidRequest

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXAdvertisingIdClient
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXPolyfill
import java.util.Locale

/**
 * BidRequest の device オブジェクトを生成するクラス
 *
 */
object PFXBidRequestDeviceCreator {

    /**
     * callback to obtained advertising id、UUID
     * @see getParameter(Context, PFXBidRequestDeviceListener)
     */
    interface PFXBidRequestDeviceListener {
        /**
         * Receives the complete object, outer braces included. Each path through getParameter in
         * this file ends in exactly one call to it.
         */
        fun onLoadedAdvertisingInfo(deviceParams: String)
    }

    /**
     * While this is empty, getParameter runs the advertising ID lookup. In this file it is set
     * only after a successful lookup that returned a non-empty ID.
     */
    var pfxAdID: String = ""
    /**
     * Paired with pfxAdID and read only on the cached path, where it becomes the dnt value.
     */
    var limitAdTracking: Boolean = false

    /**
     * Falls back to an empty string when Build.BRAND comes back null.
     */
    private val brand: String
        get() = Build.BRAND ?: ""

    /**
     * Has no null fallback, unlike brand, and does not use context.
     */
    private fun getRawBrand(context: Context): String = Build.BRAND

    @SuppressLint("MissingPermission")
    private fun getDisplayMetrics(context: Context): DisplayMetrics {
        // A new DisplayMetrics starts with zero fields. If context.display is null, nothing fills
        // it, so h, w and ppi are sent as 0.
        val dm = DisplayMetrics()
        // On API 30 and later, Context.getDisplay throws UnsupportedOperationException for a
        // context that is not tied to a display, such as the application context. The catch falls
        // back to the older lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                val display = context.display
                display?.getRealMetrics(dm)
            } catch (e: UnsupportedOperationException) {
                PFXPolyfill.getDisplayMetricsOld(context, dm)
            }
        } else {
            PFXPolyfill.getDisplayMetricsOld(context, dm)
        }
        return dm
    }

    private val model: String
        get() = Build.MODEL ?: ""

    /**
     * Maps the limit flag to a number: true gives 1, false gives 0.
     */
    private fun toDnt(isLimitAdTrackingEnabled: Boolean) = if (isLimitAdTrackingEnabled) 1 else 0

    private val os: String
        get() = "Android"

    private val osVersion: String
        get() = Build.VERSION.RELEASE ?:  ""

    /**
     * This and the three getters below each build fresh metrics, so one getParameter call queries
     * the display four times.
     */
    private fun getScreenHeight(context: Context): Int = getDisplayMetrics(context).heightPixels

    private fun getScreenWidth(context: Context): Int = getDisplayMetrics(context).widthPixels

    private fun getPpi(context: Context): Int = getDisplayMetrics(context).densityDpi

    private fun getPixelRatio(context: Context): Float = getDisplayMetrics(context).density

    private fun getGmsVersion(context: Context): String {
        // Stays "unknown" when the Google Play services package is not installed.
        var gmsVersion = "unknown"
        try {
            val packageInfo = context
                .packageManager
                .getPackageInfo("com.google.android.gms", 0)
            gmsVersion =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode.toString() else packageInfo.versionCode.toString()
        } catch (e: PackageManager.NameNotFoundException) {

        }
        return gmsVersion
    }

    /**
     * BidRequest の device オブジェクトを取得
     * @param context context
     * @param listener JSON文字列を受け取るリスナー
     */
    @JvmStatic
    fun getParameter(
        context: Context, listener: PFXBidRequestDeviceListener
    ) {
        // The trailing comma lets this fragment be joined directly in front of one of the
        // fragments below to form a single object. The pixel ratio has one decimal, for example
        // 2.75 becomes "2.8", written with a point whatever the default locale.
        val extParams = String.format(
            Locale.US,
            "\"make\":\"%s\",\"model\":\"%s\",\"os\":\"%s\",\"osv\":\"%s\",\"h\":%d,\"w\":%d,\"ppi\":%d,\"pxratio\":%.1f,",
            brand,
            model,
            os,
            osVersion,
            getScreenHeight(context),
            getScreenWidth(context),
            getPpi(context),
            getPixelRatio(context)
        )
        // Cached path: reuses the stored ad ID and flag with no lookup and calls the listener
        // before returning.
        if (!TextUtils.isEmpty(pfxAdID)) {
            val rawModel = getRawModel(context)
            val rawBrand = getRawBrand(context)
            val dnt = toDnt(limitAdTracking)
            val uuid = PFXAdvertisingIdClient.getUuid(context)
            val gsmVersion = getGmsVersion(context)
            val params = String.format(
                Locale.US,
                "\"hwv\":\"%s\",\"carrier\":\"%s\",\"ifa\":\"%s\",\"dnt\":%d,\"ext\":{\"uuid\":\"%s\",\"gms_ver\":\"%s\"}",
                rawModel, rawBrand, pfxAdID, dnt, uuid, gsmVersion
            )
            // The prefix ends with a comma, so the result reads like
            // {"make":"…","pxratio":2.8,"hwv":"…",…}.
            listener.onLoadedAdvertisingInfo("{$extParams$params}")
            return
        }

        // Lookup path: the object is finished in whichever callback the client invokes.
        PFXAdvertisingIdClient.getInstance().loadAdvertisingInfo(context,
            object : PFXAdvertisingIdClient.PFXAdIdListener {
                override fun onSuccess(info: PFXAdvertisingIdClient.Info) {
                    val adId = info.adID
                    val rawModel = getRawModel(context)
                    val rawBrand = getRawBrand(context)
                    val dnt = toDnt(info.isLimitAdTracking)
                    val uuid = PFXAdvertisingIdClient.getUuid(context)
                    val gsmVersion = getGmsVersion(context)
                    val params = String.format(
                        Locale.US,
                        "\"hwv\":\"%s\",\"carrier\":\"%s\",\"ifa\":\"%s\",\"dnt\":%d,\"ext\":{\"uuid\":\"%s\",\"gms_ver\":\"%s\"}",
                        rawModel, rawBrand, adId, dnt, uuid, gsmVersion
                    )
                    // Only a non-empty ID is cached. An empty one is still sent as "ifa":"" in
                    // this call, and the next call repeats the lookup.
                    if (!TextUtils.isEmpty(adId)) {
                        pfxAdID = adId
                        limitAdTracking = info.isLimitAdTracking
                    }
                    listener.onLoadedAdvertisingInfo("{$extParams$params}")
                }

                // Leaves out ifa entirely, forces dnt to 1 and puts the failure message in
                // ext.error.
                override fun onFailure(errMsg: String) {
                    val rawModel = getRawModel(context)
                    val rawBrand = getRawBrand(context)
                    val dnt = toDnt(true)
                    val uuid = PFXAdvertisingIdClient.getUuid(context)
                    val gsmVersion = getGmsVersion(context)
                    val params = String.format(
                        Locale.US,
                        "\"hwv\":\"%s\",\"carrier\":\"%s\",\"dnt\":%d,\"ext\":{\"uuid\":\"%s\",\"gms_ver\":\"%s\",\"error\":\"%s\"}",
                        rawModel, rawBrand, dnt, uuid, gsmVersion, errMsg
                    )
                    listener.onLoadedAdvertisingInfo("{$extParams$params}")
                }
            })
    }

    /**
     * Mote型番を取得
     * @return デバイスモデル情報
     */
    private fun getRawModel(context: Context): String {
        // Same value as model but without the null fallback.
        return Build.MODEL
    }
}
