/*
 * Adapts Google Ad Manager interstitials to the GNSAdaptee mediation base class. Every setUpWorker
 * call reads the ad unit id from the options and issues a new load with a default request. A
 * successful load stores the ad, attaches fullScreenCallback to it and reports that an ad was
 * received; a failed load clears the stored ad and reports an error. Showing needs a stored ad.
 * Dismissal and show failure both clear the ad, report a close and resume the mediator, so a new
 * setUpWorker call is needed before anything can be shown again. The private static helpers at the
 * end only forward the anonymous callbacks to inherited members of the outer instance.
 */
package jp.co.privonia.gnsfullscreeninterstitialadapter;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNSException;
import jp.co.privonia.gnadsdk.internal.mediation.GNSAdaptee;

public class GNSAdapterGoogleAdxFullscreenInterstitialAd extends GNSAdaptee {

    public static final String TAG = "GoogleAdxFullscreen";
    public static final String AD_NAME = "GoogleAdx";
    public static String ADAPTER_VERSION = "4.4.4";

    /**
     * Options key whose value becomes the Ad Manager ad unit id.
     */
    public static String EXTERNAL_LINK_ID = "external_link_id";
    public static String EXTERNAL_LINK_MEDIA_ID = "external_link_media_id";

    private String adUnitId;
    /**
     * Holds the loaded ad. It is null before a load completes, after a load fails, and once the ad
     * is dismissed or fails to show; canShow is false in exactly those states.
     */
    private AdManagerInterstitialAd interstitialAd;

    @Override
    public void setUpWorker() {
        mLog.debug(TAG, "GNSAdapterGoogleAdxFullscreenFullscreen Interstitial version = 4.4.4");
        mLog.debug(TAG, "Google Ad Manager version = " + "20.0.0");
        saveAdapterVersion(ADAPTER_VERSION);

        adUnitId = mOptions.getString(EXTERNAL_LINK_ID);

        // There is no separate SDK initialization step, init flag or retry: each setup makes one
        // load request.
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(mActivity, adUnitId, adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AdManagerInterstitialAd ad) {
                        interstitialAd = ad;
                        // The content callback is attached before receipt is reported, so a show
                        // started from that notification already reports back through it.
                        interstitialAd.setFullScreenContentCallback(fullScreenCallback);

                        notifyAdReceived(GNSAdapterGoogleAdxFullscreenInterstitialAd.this, GNSAdapterGoogleAdxFullscreenInterstitialAd.this, null);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Clearing the field makes canShow false, so an ad left from an earlier
                        // load cannot be shown after this failure.
                        interstitialAd = null;
                        GNSException gnse = new GNSException(AD_NAME, 80011, null, getAsid(GNSAdapterGoogleAdxFullscreenInterstitialAd.this));
                        notifyLoadFailed(GNSAdapterGoogleAdxFullscreenInterstitialAd.this, gnse);
                    }
                });
    }

    @Override
    public boolean isEnable(){
        return true;
    }

    @Override
    public void show() {
        if (canShow()) {
            interstitialAd.show(mActivity);
        }
    }

    @Override
    public GNSAdapteeStatus getStatus() {
        // Raises the status to EXISTS only while an ad is held; otherwise the base-class status is
        // returned unchanged.
        if (canShow())
            mStatus = GNSAdapteeStatus.EXISTS;
        return mStatus;
    }

    @Override
    public String getAdnetworkName() {
        return AD_NAME;
    }

    @Override
    public boolean canShow() {
        // Readiness here means only that a loaded ad is held; no separate ready check is made.
        return (interstitialAd != null);
    }

    /**
     * Instance field built at construction, so it is already non-null when onAdLoaded attaches it.
     */
    private FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            // Called when fullscreen content is shown.
            notifyAdShown(GNSAdapterGoogleAdxFullscreenInterstitialAd.this, GNSAdapterGoogleAdxFullscreenInterstitialAd.this, null);
            // The impression request is made here, when the ad is shown; onAdImpression below only
            // logs.
            requestImpression(GNSAdapterGoogleAdxFullscreenInterstitialAd.this);
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            // Called when fullscreen content failed to show.
            getShowFailLogger(GNSAdapterGoogleAdxFullscreenInterstitialAd.this).debug(TAG, "onAdFailedToShowFullScreenContent");
            // Show failure is handled the same way as dismissal: the ad is dropped, a close is
            // reported and the mediator resumes, so the mediator sees the same sequence either
            // way.
            interstitialAd = null;
            notifyAdClosed(GNSAdapterGoogleAdxFullscreenInterstitialAd.this, GNSAdapterGoogleAdxFullscreenInterstitialAd.this, null);
            resumeMediator(GNSAdapterGoogleAdxFullscreenInterstitialAd.this);
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // Called when fullscreen content is dismissed.
            getDismissLogger(GNSAdapterGoogleAdxFullscreenInterstitialAd.this).debug(TAG, "onAdDismissedFullScreenContent");
            interstitialAd = null;
            notifyAdClosed(GNSAdapterGoogleAdxFullscreenInterstitialAd.this, GNSAdapterGoogleAdxFullscreenInterstitialAd.this, null);
            resumeMediator(GNSAdapterGoogleAdxFullscreenInterstitialAd.this);
        }

        @Override
        public void onAdImpression() {
            // Called when an impression is recorded for an ad.
            getImpressionLogger(GNSAdapterGoogleAdxFullscreenInterstitialAd.this).debug(TAG, "onAdImpression");
        }
    };

    /**
     * Static forwarders give the anonymous callbacks access to inherited members; the three logger
     * getters all return the same mLog.
     */
    private static String getAsid(GNSAdapterGoogleAdxFullscreenInterstitialAd gnsAdapterGoogleAdxFullscreenInterstitialAd) {
        return gnsAdapterGoogleAdxFullscreenInterstitialAd.mAsid;
    }

    private static void notifyLoadFailed(GNSAdapterGoogleAdxFullscreenInterstitialAd gnsAdapterGoogleAdxFullscreenInterstitialAd, GNSException gnse) {
        gnsAdapterGoogleAdxFullscreenInterstitialAd.didFailToLoadAdwithError(gnse);
    }

    private static void notifyAdReceived(GNSAdapterGoogleAdxFullscreenInterstitialAd gnsAdapterGoogleAdxFullscreenInterstitialAd, GNSAdapterGoogleAdxFullscreenInterstitialAd gnsAdapterGoogleAdxFullscreenInterstitialAd1, Object o) {
        gnsAdapterGoogleAdxFullscreenInterstitialAd.adapterDidReceiveAd(gnsAdapterGoogleAdxFullscreenInterstitialAd1, o);
    }

    private static void notifyAdShown(GNSAdapterGoogleAdxFullscreenInterstitialAd gnsAdapterGoogleAdxFullscreenInterstitialAd, GNSAdapterGoogleAdxFullscreenInterstitialAd gnsAdapterGoogleAdxFullscreenInterstitialAd1, Object o) {
        gnsAdapterGoogleAdxFullscreenInterstitialAd.adapterDidShownAd(gnsAdapterGoogleAdxFullscreenInterstitialAd1, o);
    }

    private static void requestImpression(GNSAdapterGoogleAdxFullscreenInterstitialAd gnsAdapterGoogleAdxFullscreenInterstitialAd) {
        gnsAdapterGoogleAdxFullscreenInterstitialAd.requestImp();
    }

    private static GNAdLogger getShowFailLogger(GNSAdapterGoogleAdxFullscreenInterstitialAd gnsAdapterGoogleAdxFullscreenInterstitialAd) {
        return gnsAdapterGoogleAdxFullscreenInterstitialAd.mLog;
    }

    private static void notifyAdClosed(GNSAdapterGoogleAdxFullscreenInterstitialAd gnsAdapterGoogleAdxFullscreenInterstitialAd, GNSAdapterGoogleAdxFullscreenInterstitialAd gnsAdapterGoogleAdxFullscreenInterstitialAd1, Object o) {
        gnsAdapterGoogleAdxFullscreenInterstitialAd.adapterDidCloseAd(gnsAdapterGoogleAdxFullscreenInterstitialAd1, o);
    }

    private static GNAdLogger getDismissLogger(GNSAdapterGoogleAdxFullscreenInterstitialAd gnsAdapterGoogleAdxFullscreenInterstitialAd) {
        return gnsAdapterGoogleAdxFullscreenInterstitialAd.mLog;
    }

    private static void resumeMediator(GNSAdapterGoogleAdxFullscreenInterstitialAd gnsAdapterGoogleAdxFullscreenInterstitialAd) {
        gnsAdapterGoogleAdxFullscreenInterstitialAd.mediatorResume();
    }

    private static GNAdLogger getImpressionLogger(GNSAdapterGoogleAdxFullscreenInterstitialAd gnsAdapterGoogleAdxFullscreenInterstitialAd) {
        return gnsAdapterGoogleAdxFullscreenInterstitialAd.mLog;
    }
}
