/*
 * Shows a banner inside a LinearLayout by pairing an Amazon DTB bid request with a Google Mobile
 * Ads AdView. loadAd creates the AdView once and asks Amazon for a bid. On success the AdView
 * loads with the Amazon rendering bundle; on failure it falls back to the request built from
 * targeting. loadHeaderAd skips Amazon and loads an anchored adaptive banner directly. Both paths
 * report results through loadState, read via getLoadState. pauseAd, resumeAd and destroyAd
 * dereference adView with !!, so one of the load methods must have run first.
 */
package com.altezo.android.customview

import util.AppLogger
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.view.P_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.w_2
import com.amazon.admob_adapter.APSAdMobCustomBannerEvent
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.DTBAdView
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.ads.mediation.openwrap.AdMobOpenWrapBannerCustomEventAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import java.util.Stack

/**
 * Both constructors do the same extra work: they create amazonRequest, so it is set before any
 * load, pause or destroy call.
 */
class EKHBAdView : LinearLayout {
    constructor(context: Context) : super(context) {
        amazonRequest = DTBAdRequest(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        amazonRequest = DTBAdRequest(context)
    }

    /**
     * Stays null until the first loadAd or loadHeaderAd creates it; later load calls only resume
     * this same instance.
     */
    var adView: AdView? = null
    /**
     * Created lazily by the targeting setter or by either load method, and built for the AdMob
     * fallback when the Amazon bid fails.
     */
    private var requestBuilder: AdRequest.Builder? = null
    /**
     * Each assignment adds the bundle to the same builder again rather than starting a new one.
     * For example, mapOf("k" to "v") yields one Bundle holding "k" to "v", registered for the
     * AdMob adapter, the APS custom event and OpenWrap. It only reaches the fallback request if
     * set before that request is built.
     */
    var targeting: Map<String, String> = mapOf()
        set(value) {
            AppLogger.log("EKHBAdView amazon setTargeting ${adView?.adUnitId}")
            field = value
            if (requestBuilder == null) requestBuilder = AdRequest.Builder()
            var customTargeting = Bundle()
            value.forEach {
                customTargeting.putString(it.key, it.value)
            }
            requestBuilder?.addNetworkExtrasBundle(AdMobAdapter::class.java, customTargeting)
                    ?.addCustomEventExtrasBundle(
                        APSAdMobCustomBannerEvent::class.java,
                        customTargeting
                    )
                    ?.addNetworkExtrasBundle(
                        AdMobOpenWrapBannerCustomEventAdapter::class.java,
                        customTargeting
                    )
        }
    /**
     * Exposed through getLoadState; it gets true after each AdMob load and false after each failed
     * one.
     */
    private val loadState = w_2<Boolean>()
    private var amazonId: Int? = null
    /**
     * Assigned in both constructors, so it is never null. loadAd configures and starts it, and
     * pauseAd, resumeAd and destroyAd control it afterwards.
     */
    private val amazonRequest: DTBAdRequest

    /**
     * DTBAdView inspector
     */
    private fun findDtbAdView(rootView: AdView): View? {
        // Depth-first search: the stack is last-in first-out, so the most recently pushed subtree
        // is searched before its siblings.
        val stack: Stack<View> = Stack()
        val visited = HashSet<View>()
        P_2.a(rootView).forEach {
            stack.push(it)
        }

        while (!stack.isEmpty()) {
            val childObj = stack.pop()
            // The first DTBAdView popped is returned, and the search stops there.
            if (childObj is DTBAdView) {
                return childObj
            }

            if (childObj is ViewGroup) {
                if (childObj.childCount > 0) {
                    P_2.a(childObj).forEach {
                        // A visited child is recorded in a set local to this search, and only
                        // unvisited children are pushed. View tags are left untouched.
                        if (visited.add(it)) {
                            stack.push(it)
                        }
                    }
                }
            }
        }
        // Reached when no DTBAdView is in the tree; the caller then leaves the layout unchanged.
        return null
    }

    /**
     * Uses the full display width in dp from getDisplayWidth; the SDK chooses the matching height
     * for the current orientation.
     */
    private fun getAnchoredBannerAdSize(): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val adWidth = getDisplayWidth()
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }

    private fun getDisplayWidth(): Int {
        // Get window service.
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        // Get window metrics.
        display.getMetrics(outMetrics)
        // Convert to density-independent pixels.
        val density = outMetrics.density
        // Example: 1080 px at density 2.75 gives 392.7, truncated to 392 dp.
        return (outMetrics.widthPixels / density).toInt()
    }

    private fun getInlineBannerAdSize(): AdSize {
        val displayWidth = getDisplayWidth()
        // Keeps a 300:250 shape, used as the maximum height. With 392 dp of width, 392 * 250 / 300
        // is 326 after integer division.
        val adHeight = displayWidth * 250 / 300
        return AdSize.getInlineAdaptiveBannerAdSize(displayWidth, adHeight)
    }

    /**
     * Stops the Amazon request before destroying the AdView. It throws if no load method has
     * created adView yet.
     */
    fun destroyAd() {
        AppLogger.log("EKHBAdView amazon destroy ${adView!!.adUnitId}")
        amazonRequest.stop()
        adView!!.destroy()
    }

    fun getLoadState(): LiveData<Boolean> {
        return loadState
    }

    /**
     * adSize is a code: 0 is banner, 1 and 6 are medium rectangle, 3 is anchored adaptive, 4 is
     * full width with height width/3.2, and 5 is inline adaptive. Any other code keeps the 320x50
     * BANNER defaults. The width and height values set the Amazon slot size and the size the
     * Amazon view is later resized to.
     */
    fun loadAd(adSize: Int, admobAdId: Int, amazonAdId: Int) {
        AppLogger.log("EKHBAdView amazon loadAd ${adView?.adUnitId}")

        amazonId = amazonAdId
        var adSizeAdmob: AdSize = AdSize.BANNER
        var width: Float = 0f
        var height: Float = 0f
        when (adSize) {
            0 -> {
                adSizeAdmob = AdSize.BANNER
                width = 320f
                height = 50f
            }
            1 -> {
                adSizeAdmob = AdSize.MEDIUM_RECTANGLE
                width = 300f
                height = 250f
            }
            3 -> {
                adSizeAdmob = this.getAnchoredBannerAdSize()
                width = 320f
                height = 50f
            }
            4 -> {
                val displayMetrics = DisplayMetrics()
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = windowManager.defaultDisplay
                display.getRealMetrics(displayMetrics)
                // getRealMetrics counts system decoration areas, unlike getDisplayWidth. At 1080
                // px and density 2.75, width is 392 dp and height is 1080 / 3.2 = 337.5 px, which
                // is 122 dp.
                val dpWidth = (displayMetrics.widthPixels / displayMetrics.density)
                adSizeAdmob = AdSize(
                    dpWidth.toInt(),
                    ((displayMetrics.widthPixels / 3.2) / displayMetrics.density).toInt()
                )
                width = 320f
                height = 100f
            }
            5 -> {
                adSizeAdmob = getInlineBannerAdSize()
                width = 300f
                height = 250f
            }
            6 -> {
                adSizeAdmob = AdSize.MEDIUM_RECTANGLE
                width = 300f
                height = 250f
            }
        }
        // A repeat call only resumes and returns, so ids, sizes or targeting passed later are not
        // applied and no new Amazon request starts.
        if (adView != null) {
            adView!!.resume()
            return
        } else {
            adView = AdView(context)
            adView!!.setAdSize(adSizeAdmob)
            addView(adView)
        }

        adView!!.adUnitId = context.getString(admobAdId)
        AppLogger.log("EKHBAdView admob adUnitId. ${context.getString(admobAdId)}")

        // If targeting was never set, the builder is created here and gets an empty OpenWrap
        // bundle.
        if (requestBuilder == null) requestBuilder = AdRequest.Builder()
        if (targeting.isEmpty()) requestBuilder?.addNetworkExtrasBundle(
            AdMobOpenWrapBannerCustomEventAdapter::class.java,
            Bundle()
        )

        adView!!.adListener = object : AdListener() {
            override fun onAdLoaded() {
                AppLogger.log("EKHBAdView admob onAdLoaded")

                // Builds one string per adapter response, each after the first prefixed by a
                // newline. It stays a List, so the log shows it with brackets and commas.
                val responseInfoLabel =
                    adView!!.responseInfo?.adapterResponses?.mapIndexed { index, adapterResponseInfo ->
                        val responseClassName =
                            (adapterResponseInfo.credentials["class_name"] as? String)
                                ?.substringAfterLast(".") ?: ""
                        val delimiter = if (index > 0) "\n" else ""
                        "${delimiter}{ $responseClassName Latency is ${adapterResponseInfo.latencyMillis} and Error is '${adapterResponseInfo.adError?.message}' }"
                    }

                AppLogger.log("Ad Response:\n$responseInfoLabel")
                AppLogger.log("MediationClassName: ${adView!!.responseInfo?.mediationAdapterClassName}")

                // Resize the Amazon-rendered view to the requested ad size.
                adView!!.responseInfo?.mediationAdapterClassName?.let {
                    // Case-sensitive substring match on the mediation adapter class name.
                    if (it.contains("amazon")) {
                        var adMobRealView = this@EKHBAdView.findDtbAdView(adView!!)
                        if (adMobRealView != null) {
                            val layoutParams = adMobRealView.layoutParams
                            val windowManager =
                                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            val display = windowManager.defaultDisplay
                            val displayMetrics = DisplayMetrics()
                            display.getMetrics(displayMetrics)
                            val density = displayMetrics.density
                            // Converts dp to px: 300 dp at density 2.75 gives 825 px, and 250 dp
                            // gives 687 px after truncation.
                            layoutParams.width = (width * density).toInt()
                            layoutParams.height = (height * density).toInt()
                            adMobRealView.layoutParams = layoutParams
                        }
                    }
                }
                // Reached whether or not a DTBAdView was found and resized.
                loadState.l(true)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                AppLogger.log("EKHBAdView admob onAdFailedToLoad. $adError")

                loadState.l(false)
            }

            override fun onAdOpened() {
                AppLogger.log("EKHBAdView admob onAdOpened")
            }

            override fun onAdClicked() {
                AppLogger.log("EKHBAdView admob onAdClicked")
            }

            override fun onAdClosed() {
                AppLogger.log("EKHBAdView admob onAdClosed")
            }
        }


        // Loads amazon ads
        amazonRequest.setSizes(
            DTBAdSize(
                width.toInt(),
                height.toInt(),
                context.getString(amazonAdId)
            )
        )
        // This auto-refresh is what pauseAd and resumeAd pause and resume.
        amazonRequest.setAutoRefresh(30)
        // The AdView is loaded only from inside these callbacks, so nothing shows until Amazon
        // answers.
        amazonRequest.loadAd(object : DTBAdCallback {
            // requestBuilder is non-null here because it was set above, before this request
            // started.
            override fun onFailure(adError: com.amazon.device.ads.AdError) {
                AppLogger.log("EKHBAdView amazon DTBAdCallback onFailure. ${adError.code}${adError.message}")

                // Amazon ad load Failed, fallback to admob
                adView!!.loadAd(requestBuilder!!.build())
            }

            override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                val renderingBundle = dtbAdResponse.renderingBundle

                val customTargeting = Bundle()
                targeting.forEach {
                    customTargeting.putString(it.key, it.value)
                }
                // Targeting goes to the AdMob adapter only. The APS and OpenWrap slots get the
                // Amazon rendering bundle instead.
                val adRequest = AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter::class.java, customTargeting)
                        .addCustomEventExtrasBundle(
                            APSAdMobCustomBannerEvent::class.java,
                            renderingBundle
                        )
                        .addNetworkExtrasBundle(
                            AdMobOpenWrapBannerCustomEventAdapter::class.java,
                            renderingBundle
                        )
                        .build()
                adView!!.loadAd(adRequest)
            }
        })

    }

    /**
     * AdMob 横長バナー
     * @param admbAdUnitId: Int<String-resource>
     */
    fun loadHeaderAd(admbAdUnitId: Int) {
        AppLogger.log("EKHBAdView loadAdHeader ${adView?.adUnitId}")

        // The size is computed before the early return but only applied when adView is first
        // created.
        val adSizeAdmob = this.getAnchoredBannerAdSize()

        if (adView != null) {
            adView!!.resume()
            return
        } else {
            adView = AdView(context)
            adView!!.setAdSize(adSizeAdmob)
            addView(adView)
        }

        adView!!.adUnitId = context.getString(admbAdUnitId)
        AppLogger.log("EKHBAdView admob adUnitId. ${context.getString(admbAdUnitId)}")

        if (requestBuilder == null) requestBuilder = AdRequest.Builder()
        requestBuilder?.addNetworkExtrasBundle(
            AdMobOpenWrapBannerCustomEventAdapter::class.java,
            Bundle()
        )

        // Same listener as in loadAd, but without the Amazon resize step.
        adView!!.adListener = object : AdListener() {
            override fun onAdLoaded() {
                AppLogger.log("EKHBAdView admob onAdLoaded")

                val responseInfoLabel =
                    adView!!.responseInfo?.adapterResponses?.mapIndexed { index, adapterResponseInfo ->
                        val responseClassName =
                            (adapterResponseInfo.credentials["class_name"] as? String)
                                ?.substringAfterLast(".") ?: ""
                        val delimiter = if (index > 0) "\n" else ""
                        "${delimiter}{ $responseClassName Latency is ${adapterResponseInfo.latencyMillis} and Error is '${adapterResponseInfo.adError?.message}' }"
                    }

                AppLogger.log("Ad Response:\n$responseInfoLabel")
                AppLogger.log(
                    "MediationClassName: ${
                        adView!!.responseInfo?.mediationAdapterClassName
                    }"
                )

                loadState.l(true)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                AppLogger.log("EKHBAdView admob onAdFailedToLoad. $adError")

                loadState.l(false)
            }

            override fun onAdOpened() {
                AppLogger.log("EKHBAdView admob onAdOpened")
            }

            override fun onAdClicked() {
                AppLogger.log("EKHBAdView admob onAdClicked")
            }

            override fun onAdClosed() {
                AppLogger.log("EKHBAdView admob onAdClosed")
            }
        }


        // This load uses a fresh request with an empty OpenWrap bundle, not requestBuilder.
        val adRequest = AdRequest.Builder()
                .addNetworkExtrasBundle(
                    AdMobOpenWrapBannerCustomEventAdapter::class.java,
                    Bundle()
                )
                .build()
        adView!!.loadAd(adRequest)
    }


    /**
     * Pauses both the Amazon auto-refresh and the AdView; throws if adView was never created.
     */
    fun pauseAd() {
        AppLogger.log("EKHBAdView amazon pause ${adView!!.adUnitId}")
        amazonRequest.pauseAutoRefresh()
        adView!!.pause()
    }

    /**
     * Resumes only the Amazon auto-refresh. The AdView itself is resumed by calling a load method
     * again, which takes its early-return path.
     */
    fun resumeAd() {
        AppLogger.log("EKHBAdView amazon resume ${adView!!.adUnitId}")
        amazonRequest.resumeAutoRefresh()
    }

    companion object
}
