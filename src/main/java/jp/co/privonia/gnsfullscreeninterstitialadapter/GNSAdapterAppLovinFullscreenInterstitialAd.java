/*
 * Connects AppLovin MAX interstitials to the GNSAdaptee mediation base class. setUpWorker reads
 * the zone id from the options. On an instance's first setup it starts SDK initialization, and the
 * init callback then loads the ad; later setups load straight away. Each load destroys the
 * previous MaxInterstitialAd and registers this object as its listener. Failed loads are retried a
 * fixed number of times before an error is reported. Load, display and hide events are forwarded
 * to the base-class notifications.
 */
package jp.co.privonia.gnsfullscreeninterstitialadapter;

import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import logging.ZoneLogHelper;
import jp.co.privonia.gnadsdk.common.GNSException;
import jp.co.privonia.gnadsdk.internal.mediation.GNSAdaptee;

/**
 * Implements MaxAdListener itself, so this adapter instance receives the callbacks of every
 * MaxInterstitialAd it creates.
 */
public class GNSAdapterAppLovinFullscreenInterstitialAd extends GNSAdaptee implements MaxAdListener {
    public static final String TAG = "GNSAdapterAppLovin";
    public static final String AD_NAME = "AppLovin";
    /**
     * Options key whose value setUpWorker stores as the zone id for each new MaxInterstitialAd.
     */
    public static String EXTERNAL_LINK_ID_COLUMN_NAME = "external_link_id";
    public static String ADAPTER_VERSION = "4.4.4";

    private String zoneId;
    private MaxInterstitialAd interstitialAd;
    /**
     * Counts consecutive load failures; it resets to zero on a successful load and after a failure
     * is reported, so each new series starts from zero.
     */
    private int retryCount;
    private final int maxRetries = 5;
    /**
     * Set only by the init callback; until it is set, setUpWorker starts SDK initialization
     * instead of loading.
     */
    private boolean sdkInitialized = false;

    public GNSAdapterAppLovinFullscreenInterstitialAd() {
        zoneId = "";
    }

    private void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        sdkInitialized = true;
        loadAd();
    }

    @Override
    public boolean isEnable() {
        try{
            // Never thrown; only declares the checked exception so the catch compiles
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Probes the classpath for the AppLovin SDK so that the network is reported
            // unavailable when the library is absent.
            Class.forName("com.applovin.sdk.AppLovinSdk");
        }catch (ClassNotFoundException e) {
            mLog.debug_e(TAG, "ClassNotFoundException AppLovin");
            mLog.debug_e(TAG, e.getMessage());
            return false;
        }
        return true;
    }

    @Override
    public void setUpWorker() {
        mLog.debug(TAG, "GNSAdapterGNSAdapterAppLovinFullscreenInterstitialAd version = 4.4.4");
        mLog.debug(TAG, "setup: " + AppLovinSdk.VERSION_CODE);
        zoneId = mOptions.getString(EXTERNAL_LINK_ID_COLUMN_NAME);
        ZoneLogHelper.logZoneId(new StringBuilder("setUp Applovin zone Id: "), zoneId, mLog, TAG);

        // On the first setup, loading waits for the init callback; once the instance is
        // initialized, later setups load directly.
        if (!sdkInitialized) {
            AppLovinSdk.getInstance(mActivity).setMediationProvider("max");
            AppLovinSdk.initializeSdk(mActivity, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
                    notifySdkInitialized(GNSAdapterAppLovinFullscreenInterstitialAd.this, appLovinSdkConfiguration);
                }
            });
        } else {
            loadAd();
        }
        saveAdapterVersion( ADAPTER_VERSION);
    }

    private void loadAd() {
        // Destroys the earlier ad before replacing it, so each reload, retries included, keeps one
        // live MaxInterstitialAd bound to this listener.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new MaxInterstitialAd(zoneId, mActivity);
        interstitialAd.setListener(GNSAdapterAppLovinFullscreenInterstitialAd.this);
        interstitialAd.loadAd();
    }

    public void show() {
        if (canShow()) {
            interstitialAd.showAd();
        }
    }

    @Override
    public GNSAdapteeStatus getStatus() {
        // Raises the status to EXISTS only when the ad is ready; otherwise the status last set by
        // the base class is returned unchanged.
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
        return (interstitialAd != null && interstitialAd.isReady());
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        retryCount = 0;
        adapterDidReceiveAd(GNSAdapterAppLovinFullscreenInterstitialAd.this, null);
    }

    @Override
    public void onAdLoadFailed(String s, MaxError error) {
        // With maxRetries at 5, failures one to five raise retryCount to 5 and each schedules a
        // reload, and the sixth reports the error: one initial load plus five retries.
        if (retryCount >= maxRetries) {
            retryCount = 0;
            GNSException gnse = new GNSException(AD_NAME, 80011, null, mAsid);
            didFailToLoadAdwithError(gnse);
        } else {
            retryCount++;
            // A no-argument Handler uses the calling thread's Looper, so posting delays the reload
            // until this callback has returned.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    retryLoad(GNSAdapterAppLovinFullscreenInterstitialAd.this);
                }
            });
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        adapterDidShownAd(GNSAdapterAppLovinFullscreenInterstitialAd.this, null);
        requestImp();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        adapterDidCloseAd(GNSAdapterAppLovinFullscreenInterstitialAd.this, null);
        mediatorResume();
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A display failure goes through the load-failure path, with its own error code.
        GNSException gnse = new GNSException(AD_NAME, 10511, null, mAsid);
        didFailToLoadAdwithError(gnse);
    }

    /**
     * Static forwarders let the anonymous Runnable and the init listener reach private instance
     * methods.
     */
    private static void retryLoad(GNSAdapterAppLovinFullscreenInterstitialAd gnsAdapterAppLovinFullscreenInterstitialAd) {
        gnsAdapterAppLovinFullscreenInterstitialAd.loadAd();
    }

    private static void notifySdkInitialized(GNSAdapterAppLovinFullscreenInterstitialAd gnsAdapterAppLovinFullscreenInterstitialAd, AppLovinSdkConfiguration appLovinSdkConfiguration) {
        gnsAdapterAppLovinFullscreenInterstitialAd.onSdkInitialized(appLovinSdkConfiguration);
    }

}
