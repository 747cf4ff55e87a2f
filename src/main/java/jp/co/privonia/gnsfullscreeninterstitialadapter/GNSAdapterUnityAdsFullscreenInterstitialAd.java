/*
 * Adapts Unity Ads interstitials to the mediation base class. setUpWorker reads the game and
 * placement ids from mOptions, initializes the SDK and starts one load. The load listener sets
 * adLoaded, which canShow and getStatus read. show plays the placement with the shared show
 * listener, which reports the impression, the close and any failure. Completion clears adLoaded,
 * and only setUpWorker calls load, so another ad needs another setUpWorker call.
 */
package jp.co.privonia.gnsfullscreeninterstitialadapter;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.internal.mediation.GNSAdaptee;
import jp.co.privonia.gnadsdk.rewardvideo.GNSVideoRewardException;

/**
 * Class for interstitial ads from Unity corporation.
 */
public class GNSAdapterUnityAdsFullscreenInterstitialAd extends GNSAdaptee {
  public static final String AD_NAME = "UnityAds";
  public static final String TAG = "UnityAds";
  public static String ADAPTER_VERSION = "4.4.4";

  /**
   * Starts empty rather than null so the equals checks in the listeners have a receiver if a
   * callback arrives before setUpWorker.
   */
  private String placementId = "";
  /**
   * Sole source for canShow: set by the load callback, and cleared at setup, on load failure and
   * when a show completes.
   */
  private boolean adLoaded = false;
  private final IUnityAdsShowListener showListener = new IUnityAdsShowListener() {

    @Override
    public void onUnityAdsShowStart(String placementId) {
      // Impressions are requested only for the configured placement; a start event for another id
      // is only logged.
      if (GNSAdapterUnityAdsFullscreenInterstitialAd.this.placementId.equals(placementId)) {
        GNSAdapterUnityAdsFullscreenInterstitialAd.this.mLog.debug(GNSAdapterUnityAdsFullscreenInterstitialAd.AD_NAME, "onUnityAdsShowStart placementId=" + placementId);
        GNSAdapterUnityAdsFullscreenInterstitialAd.this.requestImp();
      }
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
      GNSAdapterUnityAdsFullscreenInterstitialAd.this.mLog.debug(GNSAdapterUnityAdsFullscreenInterstitialAd.AD_NAME, "onUnityAdsShowClick placementId=" + placementId);
    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
      GNSAdapterUnityAdsFullscreenInterstitialAd.this.mLog.debug(GNSAdapterUnityAdsFullscreenInterstitialAd.AD_NAME, "onUnityAdsFinish: placementId=" + placementId + " FinishState: " + state);
      // Clearing the flag before notifying makes canShow false at once, so show will not try to
      // play an ad that has already been consumed.
      GNSAdapterUnityAdsFullscreenInterstitialAd.this.adLoaded = false;
      GNSAdapterUnityAdsFullscreenInterstitialAd notifier = GNSAdapterUnityAdsFullscreenInterstitialAd.this;
      notifier.adapterDidCloseAd(notifier, null);
      GNSAdapterUnityAdsFullscreenInterstitialAd.this.mediatorResume();
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
      GNSAdapterUnityAdsFullscreenInterstitialAd.this.mLog.e(GNSAdapterUnityAdsFullscreenInterstitialAd.AD_NAME, "onUnityAdsShowFailure: placementId=" + placementId + message);
      // A show failure goes through the same failure callback as a load failure, but with its own
      // error code.
      GNSAdapterUnityAdsFullscreenInterstitialAd.this.didFailToLoadAdwithError(new GNSVideoRewardException(GNSAdapterUnityAdsFullscreenInterstitialAd.AD_NAME, 80031, "onUnityAdsFinish: placementId=" + placementId + message, GNSAdapterUnityAdsFullscreenInterstitialAd.this.mAsid));
    }
  };
  private String gameId = "";

  public static String EXTERNAL_LINK_ID = "external_link_id";
  public static String EXTERNAL_LINK_MEDIA_ID = "external_link_media_id";

  /**
   * Stores and returns EXISTS while an ad is loaded; otherwise returns the last value held in
   * mStatus unchanged.
   */
  @Override // jp.co.privonia.gnadsdk.internal.mediation.GNSAdaptee
  public GNSAdapteeStatus getStatus() {
    if (canShow()) {
      GNSAdapteeStatus gNSAdapteeStatus = GNSAdapteeStatus.EXISTS;
      this.mStatus = gNSAdapteeStatus;
      return gNSAdapteeStatus;
    }
    return this.mStatus;
  }

  @Override // jp.co.privonia.gnadsdk.internal.mediation.GNSAdaptee
  public boolean canShow() {
    return this.adLoaded;
  }

  /**
   * Must run before show: it fills gameId and placementId from the options and issues the only
   * load request in this class.
   */
  @Override // jp.co.privonia.gnadsdk.internal.mediation.GNSAdaptee
  public void setUpWorker() {
    this.mLog.debug(AD_NAME, "GNSAdapterUnityAdsFullscreen Interstitial version = 4.4.4");
    this.mLog.debug(AD_NAME, "setup: " + UnityAds.getVersion());
    saveAdapterVersion(ADAPTER_VERSION);
    this.gameId = this.mOptions.getString(EXTERNAL_LINK_ID);
    this.placementId = this.mOptions.getString(EXTERNAL_LINK_MEDIA_ID);
    GNAdLogger gNAdLogger = this.mLog;
    gNAdLogger.debug(AD_NAME, "mGameId = " + this.gameId);
    GNAdLogger gNAdLogger2 = this.mLog;
    gNAdLogger2.debug(AD_NAME, "mPlacementId = " + this.placementId);
    this.adLoaded = false;
    UnityAds.initialize(this.mActivity.getApplicationContext(), this.gameId);
    // Load is issued right after initialize, without waiting for an initialization callback; its
    // outcome arrives only through this listener.
    UnityAds.load(this.placementId, new IUnityAdsLoadListener() {
      @Override // com.unity3d.ads.IUnityAdsLoadListener
      public void onUnityAdsAdLoaded(String placementId) {
        // The flag is set whatever placement id comes back; only the mediator notification below
        // depends on a match with the configured id.
        GNSAdapterUnityAdsFullscreenInterstitialAd.this.adLoaded = true;
        GNSAdapterUnityAdsFullscreenInterstitialAd.this.mLog.debug(GNSAdapterUnityAdsFullscreenInterstitialAd.AD_NAME, "onUnityAdsAdLoaded placementId=" + placementId);
        if (GNSAdapterUnityAdsFullscreenInterstitialAd.this.placementId.equals(placementId)) {
          GNSAdapterUnityAdsFullscreenInterstitialAd notifier = GNSAdapterUnityAdsFullscreenInterstitialAd.this;
          notifier.adapterDidReceiveAd(notifier, null);
        } else {
          GNSAdapterUnityAdsFullscreenInterstitialAd.this.mLog.debug(GNSAdapterUnityAdsFullscreenInterstitialAd.AD_NAME, "onUnityAdsAdLoaded placement Mismatch");
        }
      }

      @Override // com.unity3d.ads.IUnityAdsLoadListener
      public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        // Load failure clears the flag and hands the SDK message to the mediator under a fixed
        // error code.
        GNSAdapterUnityAdsFullscreenInterstitialAd.this.adLoaded = false;
        GNSAdapterUnityAdsFullscreenInterstitialAd.this.mLog.e(GNSAdapterUnityAdsFullscreenInterstitialAd.AD_NAME, "onUnityAdsFailedToLoad: message=" + message);
        GNSAdapterUnityAdsFullscreenInterstitialAd.this.didFailToLoadAdwithError(new GNSVideoRewardException(GNSAdapterUnityAdsFullscreenInterstitialAd.AD_NAME, 81001, message, GNSAdapterUnityAdsFullscreenInterstitialAd.this.mAsid));
      }
    });
  }

  @Override // jp.co.privonia.gnadsdk.internal.mediation.GNSAdaptee
  public String getAdnetworkName() {
    return AD_NAME;
  }

  @Override // jp.co.privonia.gnadsdk.internal.mediation.GNSAdaptee
  public boolean isEnable() {
    return true;
  }

  /**
   * Does nothing unless a load has succeeded and a placement id is set.
   */
  @Override // jp.co.privonia.gnadsdk.internal.mediation.GNSAdaptee
  public void show() {
    if (canShow() && this.placementId != null) {
      UnityAds.show(this.mActivity, this.placementId, this.showListener);
      // Shown is reported as soon as UnityAds.show returns, before onUnityAdsShowStart requests
      // the impression.
      adapterDidShownAd(this, null);
    }
  }
}
