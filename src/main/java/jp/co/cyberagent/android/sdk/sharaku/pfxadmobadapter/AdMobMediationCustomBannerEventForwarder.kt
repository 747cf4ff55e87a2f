/*
 * Relays ProFit-X ad view events to the AdMob custom banner listener given at construction. An
 * error becomes a no-fill failure, rendering reports the held ad view as loaded, and clicks report
 * leaving the application.
 */
package jp.co.cyberagent.android.sdk.sharaku.pfxadmobadapter

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk.PFXResponsiveAdView

class AdMobMediationCustomBannerEventForwarder(
    private val bannerListener: CustomEventBannerListener,
    private val adView: PFXResponsiveAdView
): PFXResponsiveAdView.PFXAdWebViewListener {
    override fun onPfxError() {
        val error = AdError(com.google.android.gms.ads.AdRequest.ERROR_CODE_NO_FILL, "ProFit-X", "NoAD")
        this.bannerListener.onAdFailedToLoad(error)
    }

    override fun onPfxAdRendered() {
        this.bannerListener.onAdLoaded(this.adView)
    }

    override fun onPfxPrMarkClicked() {
        this.bannerListener.onAdLeftApplication()
    }

    /**
     * An ad click reports a click and then leaving the app, in that order; a PR mark click only
     * reports leaving.
     */
    override fun onPfxAdClicked() {
        this.bannerListener.apply {
            this.onAdClicked()
            this.onAdLeftApplication()
        }
    }
}
