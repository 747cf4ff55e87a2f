/*
 * Serves banner requests from AdMob's older custom event API. It parses the server parameter JSON,
 * may wait for an advertising ID, and then builds a ProFit-X responsive ad view sized to the
 * requested AdSize. The view's events reach the AdMob listener through a forwarder created for
 * each load. requestBannerAd is the entry point; loadBannerAd checks the ID combination and starts
 * the load, either directly or from the main-thread callback of the advertising ID lookup. The
 * held view is replaced on each load and dropped in onDestroy.
 */
package jp.co.cyberagent.android.sdk.sharaku.pfxadmobadapter

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdRequest
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.VersionInfo
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener
import java.text.MessageFormat
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXAdvertisingIdClient
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXThreadUtil
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk.PFXResponsiveAdView
import org.json.JSONObject

class PFXAdMobMediationCustomEvent: Adapter(), CustomEventBanner {
    /**
     * Set by loadBannerAd and cleared in onDestroy.
     */
    private var pfxAdView: PFXResponsiveAdView? = null
    //regionAdapueter
    override fun onResume() { }
    override fun onPause() { }
    override fun onDestroy() {
        this.pfxAdView = null
    }
    override fun initialize(
        context: Context,
        initializationCompleteCallback: InitializationCompleteCallback,
        list: List<MediationConfiguration>) {}

    fun getSDKVersionInfo_2(): VersionInfo {
        val versionArray = "".split(".")
        if(versionArray.size >= 3){
            val major = versionArray[0].toInt()
            val minor = versionArray[1].toInt()
            val bugfix = versionArray[2].toInt()
            return VersionInfo(major, minor, bugfix)
        }
        return VersionInfo(0, 0, 0)
    }
    fun getVersionInfo_2(): VersionInfo {
        val adapterVersion = "3.2.3.0"

        val versionArray = adapterVersion.split(".")
        if(versionArray.size >= 4){
            val major = versionArray[0].toInt()
            val minor = versionArray[1].toInt()
            val bugfix = versionArray[2].toInt() * 100 + versionArray[3].toInt()
            return VersionInfo(major, minor, bugfix)
        }
        return VersionInfo(0, 0, 0)
    }
    //endregion

    //region Older mediation api
    override fun requestBannerAd(context: Context?, listener: CustomEventBannerListener?, serverParameter: String?, size: AdSize?, mediationAdRequest: MediationAdRequest?, customEventExtras: Bundle?) {
        // A null argument ends the request silently, without telling the listener.
        if(context == null) return
        if(listener == null) return
        if(serverParameter == null) return
        if(size == null) return

        // Unparsable JSON is only logged; the listener gets no failure callback.
        val serverParams = try {
            JSONObject(serverParameter)
        } catch (e: Exception){
            val errorTitle = "requestBannerAd serverParams decodeFromString error: " + e.localizedMessage
            Log.e(TAG, errorTitle)
            return
        }
        // optString yields an empty string for a missing key, which loadBannerAd treats as not
        // given.
        val tagId:String = serverParams.optString("tagId")
        val mediumId:String = serverParams.optString("mediumId")
        val pageId:String = serverParams.optString("pageId")
        // With ifaRequired, the load waits for the advertising ID lookup; both outcomes switch to
        // the main thread before they call the listener or build the view.
        if(serverParams.optBoolean("ifaRequired")){
            PFXAdvertisingIdClient.getInstance().loadAdvertisingInfo(context, object: PFXAdvertisingIdClient.PFXAdIdListener{
                override fun onFailure(errMsg: String) {
                    PFXThreadUtil.getInstance().runOnMainThread {
                        val title = "initialize failed to get adID error: " + errMsg
                        Log.e(TAG, title)
                        listener.onAdFailedToLoad(AdError(
                            com.google.android.gms.ads.AdRequest.ERROR_CODE_NO_FILL, "ProFit-X", "NoAD"))
                    }
                }
                override fun onSuccess(info: PFXAdvertisingIdClient.Info) {
                    PFXThreadUtil.getInstance().runOnMainThread {
                        // A missing ID or limited ad tracking fails the request as no fill instead
                        // of loading.
                        if(info.adID.isEmpty() || info.isLimitAdTracking) {
                            Log.e(TAG, "adID empty or isLimitAdTracking")
                            listener.onAdFailedToLoad(AdError(
                                com.google.android.gms.ads.AdRequest.ERROR_CODE_NO_FILL, "ProFit-X", "NoAD"))
                            return@runOnMainThread
                        }
                        this@PFXAdMobMediationCustomEvent.loadBannerAd(context, listener, size, tagId, mediumId, pageId)
                    }
                }
            })
        } else {
            this.loadBannerAd(context, listener, size, tagId, mediumId, pageId)
        }
    }

    internal fun loadBannerAd(context: Context, listener: CustomEventBannerListener, adSize: AdSize, tagId: String, mediumId: String, pageId: String) {
        // Exactly one of tagId or the mediumId/pageId pair must be set. tagId "a" with mediumId
        // "b" and pageId "c" throws, and so do three empty IDs. The exception is not caught here,
        // so it leaves requestBannerAd or the main-thread runnable.
        if((tagId.isNotEmpty() && mediumId.isNotEmpty() && pageId.isNotEmpty()) || 
                (tagId.isEmpty() && mediumId.isEmpty() && pageId.isEmpty()))
        {
            val format = "tagIdまたは[mediumId, pageId]が不正です。（tagId={0}, medumId={1}, pageId={2}"
            val errorTitle = MessageFormat.format(format, tagId, mediumId, pageId)
            throw IllegalArgumentException(errorTitle)
        }
        // A tagId takes precedence and builds the view from it alone; otherwise the medium and
        // page IDs are used.
        if(tagId.isNotEmpty()){
            this.pfxAdView = PFXResponsiveAdView(context, tagId)
        }
        else if(mediumId.isNotEmpty() && pageId.isNotEmpty()){
            this.pfxAdView = PFXResponsiveAdView(context, mediumId, pageId)
        }
        this.pfxAdView?.also { adView ->
            val width = adSize.getWidthInPixels(context)
            val height = adSize.getHeightInPixels(context)
            adView.layoutParams = LinearLayout.LayoutParams(width, height)
            adView.load(AdMobMediationCustomBannerEventForwarder(listener, adView))
        }
    }
    //endregion Older mediation api
    companion object {
        internal val TAG: String = PFXAdMobMediationCustomEvent::class.java.simpleName
    }
}
