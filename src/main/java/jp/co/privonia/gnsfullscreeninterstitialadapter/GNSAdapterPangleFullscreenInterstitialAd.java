/*
 * Adapts Pangle interstitials to the GNSAdaptee mediation base class. setUpWorker reads an app id
 * and a placement id from the options. On an instance's first setup it initializes the Pangle SDK,
 * and initCallback loads once initialization succeeds; later setups load directly. Loading runs
 * through three listeners held as final fields. initCallback triggers loadAd, loadListener stores
 * the ad and attaches interactionListener, and interactionListener reports show, close and
 * impression events. Init failures and load failures both reach the mediator as load errors, and
 * no retry is made.
 */
package jp.co.privonia.gnsfullscreeninterstitialadapter;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionCallback;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

import jp.co.privonia.gnadsdk.common.GNSException;
import jp.co.privonia.gnadsdk.internal.mediation.GNSAdaptee;
import jp.co.privonia.gnadsdk.rewardvideo.GNSVideoRewardException;

public class GNSAdapterPangleFullscreenInterstitialAd extends GNSAdaptee {


    public static final String TAG = "GNSPangle";
    public static final String AD_NAME = "Pangle";
    public static String ADAPTER_VERSION = "4.4.4";

    /**
     * EXTERNAL_LINK_ID supplies the app id used for SDK initialization; EXTERNAL_LINK_MEDIA_ID
     * supplies the placement id used for each load.
     */
    public static String EXTERNAL_LINK_ID = "external_link_id";
    public static String EXTERNAL_LINK_MEDIA_ID = "external_link_media_id";

    private String appId = "";
    private String placementId = "";

    /**
     * Set only in initCallback.success. A failed init leaves it false, so the next setup tries
     * initialization again.
     */
    private boolean sdkInitialized = false;
    private PAGInterstitialAd interstitialAd;

    @Override
    public void setUpWorker() {
        mLog.debug(TAG, "GNSAdapterGNSPangleFullscreen Interstitial version = 4.4.4");
        saveAdapterVersion(ADAPTER_VERSION);

        appId = mOptions.getString(EXTERNAL_LINK_ID);
        placementId = mOptions.getString(EXTERNAL_LINK_MEDIA_ID);
        Log.d(TAG, "mPangleAppId: " + appId);
        Log.d(TAG, "mPanglePlacementId: " + placementId);

        // The first setup builds the SDK config with debug logging on and defers loading to
        // initCallback.
        if (!sdkInitialized) {
            PAGConfig config = new PAGConfig.Builder()
                    .appId(appId)
                    .debugLog(true)
                    .build();
            PAGSdk.init(mActivity, config, initCallback);
        } else {
            loadAd();
        }
    }

    @Override
    public boolean isEnable() {
        try{
            // Never thrown; only declares the checked exception so the catch compiles
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Probes the classpath for the Pangle SDK so that the network is reported unavailable
            // when the library is absent.
            Class.forName("com.bytedance.sdk.openadsdk.api.init.PAGSdk");
        } catch (ClassNotFoundException e) {
            mLog.debug_e(TAG, "ClassNotFoundException Pangle");
            mLog.debug_e(TAG, e.getMessage());
            return false;
        }
        return true;
    }

    @Override
    public void show() {
        if (canShow()) {
            interstitialAd.show(mActivity);
        }
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void stop() {
        super.stop();;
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
        // True from load until dismissal or a failed show, which is when the stored ad is cleared.
        return (interstitialAd != null);
    }



    private void loadAd() {
        // Each call issues a new load with a default request. Results arrive through loadListener,
        // which replaces the stored ad on success.
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(placementId, request, loadListener);
    }

    /**
     * The listener fields are built at construction in declaration order, and each one only refers
     * to the others from callbacks. That makes the chain initCallback, then loadAd and
     * loadListener, then interactionListener safe once setup runs.
     */
    private final PAGSdk.PAGInitCallback initCallback = new PAGSdk.PAGInitCallback() {
        @Override
        public void success() {
            Log.d(TAG, "pangle init success: ");
            sdkInitialized = true;
            loadAd();
        }

        @Override
        public void fail(int code, String msg) {
            Log.d(TAG, "pangle init fail: " + code);
            // An init failure carries the SDK message and is reported through the load-failure
            // path, so the mediator sees a failed setup as a failed load.
            GNSException GNSException = new GNSVideoRewardException(AD_NAME, 80001, msg, mAsid);
            notifyLoadFailed(GNSAdapterPangleFullscreenInterstitialAd.this, GNSException);
        }
    };

    private final PAGInterstitialAdLoadListener loadListener = new PAGInterstitialAdLoadListener() {
        @Override
        public void onAdLoaded(PAGInterstitialAd ad) {
            interstitialAd = ad;
            // The interaction listener is attached before receipt is reported, so a show started
            // from that notification still delivers its events.
            interstitialAd.setAdInteractionListener(interactionListener);

            notifyAdReceived(GNSAdapterPangleFullscreenInterstitialAd.this, GNSAdapterPangleFullscreenInterstitialAd.this, null);
        }

        @Override
        public void onError(int code, String msg) {
            // A load error carries the SDK message and is reported straight away; nothing is
            // retried here.
            GNSException gnse = new GNSVideoRewardException(AD_NAME, 80011, msg, mAsid);
            notifyLoadFailed2(GNSAdapterPangleFullscreenInterstitialAd.this, gnse);
        }
    };

    private final PAGInterstitialAdInteractionListener interactionListener = new PAGInterstitialAdInteractionCallback() {
        @Override
        public void onAdShowed(){
            notifyAdShown(GNSAdapterPangleFullscreenInterstitialAd.this, GNSAdapterPangleFullscreenInterstitialAd.this, null);
            // The impression is requested when the ad is shown; no separate impression callback is
            // handled.
            requestImpression(GNSAdapterPangleFullscreenInterstitialAd.this);
        }

        @Override
        public void onAdShowFailed(@NonNull PAGErrorModel pagErrorModel) {
            // Show failure is handled like dismissal: the ad is dropped so canShow turns false, a
            // close is reported and the mediator resumes.
            interstitialAd = null;
            notifyAdClosed(GNSAdapterPangleFullscreenInterstitialAd.this, GNSAdapterPangleFullscreenInterstitialAd.this, null);
            resumeMediator(GNSAdapterPangleFullscreenInterstitialAd.this);
        }

        @Override
        public void onAdClicked() {
            // This method is called when user clicks the ad.
        }

        @Override
        public void onAdDismissed() {
            interstitialAd = null;
            notifyAdClosed(GNSAdapterPangleFullscreenInterstitialAd.this, GNSAdapterPangleFullscreenInterstitialAd.this, null);
            resumeMediator(GNSAdapterPangleFullscreenInterstitialAd.this);
        }
    };

    /**
     * Static forwarders let the anonymous listeners reach inherited members. notifyLoadFailed
     * serves init failures and notifyLoadFailed2 serves load failures, and both call
     * didFailToLoadAdwithError.
     */
    private static void requestImpression(GNSAdapterPangleFullscreenInterstitialAd gnsAdapterPangleFullscreenInterstitialAd) {
        gnsAdapterPangleFullscreenInterstitialAd.requestImp();
    }

    private static void resumeMediator(GNSAdapterPangleFullscreenInterstitialAd gnsAdapterPangleFullscreenInterstitialAd) {
        gnsAdapterPangleFullscreenInterstitialAd.mediatorResume();
    }

    private static void notifyLoadFailed2(GNSAdapterPangleFullscreenInterstitialAd gnsAdapterPangleFullscreenInterstitialAd, GNSException gnse) {
        gnsAdapterPangleFullscreenInterstitialAd.didFailToLoadAdwithError(gnse);
    }

    private static void notifyAdShown(GNSAdapterPangleFullscreenInterstitialAd gnsAdapterPangleFullscreenInterstitialAd, GNSAdapterPangleFullscreenInterstitialAd gnsAdapterPangleFullscreenInterstitialAd1, Object o) {
        gnsAdapterPangleFullscreenInterstitialAd.adapterDidShownAd(gnsAdapterPangleFullscreenInterstitialAd1, o);
    }

    private static void notifyAdClosed(GNSAdapterPangleFullscreenInterstitialAd gnsAdapterPangleFullscreenInterstitialAd, GNSAdapterPangleFullscreenInterstitialAd gnsAdapterPangleFullscreenInterstitialAd1, Object o) {
        gnsAdapterPangleFullscreenInterstitialAd.adapterDidCloseAd(gnsAdapterPangleFullscreenInterstitialAd1, o);
    }

    private static void notifyAdReceived(GNSAdapterPangleFullscreenInterstitialAd gnsAdapterPangleFullscreenInterstitialAd, GNSAdapterPangleFullscreenInterstitialAd gnsAdapterPangleFullscreenInterstitialAd1, Object o) {
        gnsAdapterPangleFullscreenInterstitialAd.adapterDidReceiveAd(gnsAdapterPangleFullscreenInterstitialAd1, o);
    }

    private static void notifyLoadFailed(GNSAdapterPangleFullscreenInterstitialAd gnsAdapterPangleFullscreenInterstitialAd, GNSException gnse) {
        gnsAdapterPangleFullscreenInterstitialAd.didFailToLoadAdwithError(gnse);
    }

}
