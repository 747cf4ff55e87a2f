/*
 * Adapts Vungle interstitials to the mediation base class. setUpWorker reads the app and placement
 * ids and initializes the Vungle SDK only if it is not yet initialized. loadAd then builds an
 * InterstitialAd and starts loading it, and its listener relays load, start, failure and end
 * events to the mediator. canShow asks the SDK whether the current ad can play, and show plays it
 * only then.
 */
package jp.co.privonia.gnsfullscreeninterstitialadapter;

import android.util.Log;

import androidx.annotation.NonNull;

import com.vungle.ads.AdConfig;
import com.vungle.ads.BaseAd;
import com.vungle.ads.InitializationListener;
import com.vungle.ads.InterstitialAd;
import com.vungle.ads.InterstitialAdListener;
import com.vungle.ads.VungleAds;
import com.vungle.ads.VungleError;

import jp.co.privonia.gnadsdk.common.GNSException;
import jp.co.privonia.gnadsdk.internal.mediation.GNSAdaptee;
import jp.co.privonia.gnadsdk.rewardvideo.GNSVideoRewardException;

public class GNSAdapterVungleFullscreenInterstitialAd extends GNSAdaptee {

  /**
   * Replaced by each loadAd call; stays null until loadAd runs, which keeps canShow false until
   * then.
   */
  private InterstitialAd interstitialAd;

  public static final String AD_NAME = "Vungle";
  public static final String TAG = "Vungle";
  public static String ADAPTER_VERSION = "4.4.4";

  private String appId;
  private String placementId;

  public static String EXTERNAL_LINK_MEDIA_ID_COLUMN_NAME = "external_link_media_id";
  public static String EXTERNAL_LINK_ID_COLUMN_NAME = "external_link_id";


  /**
   * Stores and returns EXISTS while the SDK reports a playable ad; otherwise returns the stored
   * mStatus unchanged.
   */
  @Override
  public GNSAdapteeStatus getStatus() {
    if (canShow()) {
      mStatus = GNSAdapteeStatus.EXISTS;
      return mStatus;
    }
    return mStatus;
  }

  @Override
  public boolean canShow() {
    return (interstitialAd != null && interstitialAd.canPlayAd());
  }

  @Override
  public String getAdnetworkName() {
    return AD_NAME;
  }

  /**
   * Probes for the Vungle SDK class by name and returns false when that class cannot be found.
   */
  @Override
  public boolean isEnable() {
    boolean isEnable = false;

    // Check if Vungle SDK exists in the project.
    try {
      if (false) {
        throw (ClassNotFoundException) null;
      }
      Class.forName("com.vungle.ads.VungleAds");
      isEnable = true;

    } catch (ClassNotFoundException e) {
      mLog.debug_e(AD_NAME, "ClassNotFoundException " + AD_NAME);
      mLog.debug_e(AD_NAME, e.getMessage());
      isEnable = false;
    }
    return isEnable;
  }

  @Override
  public void setUpWorker() {
    mLog.debug(AD_NAME, "GNSAdapterVungleFullscreen Interstitial version = 4.4.4");
    mLog.debug(AD_NAME, "setUp Vungle");
    appId = mOptions.getString(EXTERNAL_LINK_ID_COLUMN_NAME);
    placementId = mOptions.getString(EXTERNAL_LINK_MEDIA_ID_COLUMN_NAME);
    mLog.debug(AD_NAME, "AppId=" + appId);
    mLog.debug(AD_NAME, "placementReferenceId=" + placementId);

    // When the SDK still needs initializing, loading waits for onSuccess; an init error is
    // reported as a load failure and no ad is requested.
    if (!VungleAds.isInitialized()) {
      VungleAds.init(mActivity, appId, new InitializationListener() {

        // Vungle SDK initialized, load the ad
        @Override
        public void onSuccess() {
          loadAd();
        }

        @Override
        public void onError(@NonNull VungleError vungleError) {
          Log.d(AD_NAME, "onError():" + vungleError.getErrorMessage());
          didFailToLoadAdwithError(new GNSVideoRewardException(AD_NAME, 80001, "Error in initializing Vungle SDK: " + vungleError.getLocalizedMessage(), mAsid));

        }
      });
    } else {
      loadAd();
    }
    // Runs right after the init request, before any asynchronous init callback has fired.
    saveAdapterVersion(ADAPTER_VERSION);
  }


  private void loadAd() {

    //Load an interstitial ad
    interstitialAd = new InterstitialAd(mActivity, placementId, new AdConfig());

    interstitialAd.setAdListener(new InterstitialAdListener() {

      // Impression and shown are reported when playback actually starts, not when play is called.
      @Override
      public void onAdStart(@NonNull BaseAd baseAd) {
        requestImp();
        adapterDidShownAd(GNSAdapterVungleFullscreenInterstitialAd.this, null);
      }

      @Override
      public void onAdClicked(@NonNull BaseAd baseAd) {

      }

      @Override
      public void onAdLeftApplication(@NonNull BaseAd baseAd) {

      }

      @Override
      public void onAdImpression(@NonNull BaseAd baseAd) {
      }

      // Load and play failures both go to the load-failure callback with the same error code,
      // differing only in the message text.
      @Override
      public void onAdFailedToLoad(@NonNull BaseAd baseAd, @NonNull VungleError adError) {
        didFailToLoadAdwithError(new GNSException(AD_NAME, 80011, "Error in loading an ad: " + adError.getLocalizedMessage(), mAsid));

      }

      @Override
      public void onAdFailedToPlay(@NonNull BaseAd baseAd, @NonNull VungleError adError) {
        didFailToLoadAdwithError(new GNSException(AD_NAME, 80011, "Error in playing an ad: " + adError.getLocalizedMessage(), mAsid));

      }

      // On end the adapter signals completion, then the close, then lets the mediator resume; the
      // ad object is kept, and canShow then depends on canPlayAd.
      @Override
      public void onAdEnd(@NonNull BaseAd baseAd) {
        requestFinished();
        adapterDidCloseAd(GNSAdapterVungleFullscreenInterstitialAd.this, null);
        mediatorResume();

      }

      @Override
      public void onAdLoaded(@NonNull BaseAd baseAd) {
        adapterDidReceiveAd(GNSAdapterVungleFullscreenInterstitialAd.this, null);
      }
    });

    // The listener is attached before this call, so every load result reaches it.
    interstitialAd.load(null);
  }

  @Override
  public void show() {
    if (canShow()) {
      interstitialAd.play();
    }
  }
}
