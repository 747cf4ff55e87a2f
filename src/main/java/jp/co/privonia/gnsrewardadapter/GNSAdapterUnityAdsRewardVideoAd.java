/*
 * Adapts Unity Ads rewarded video to the GNSAdaptee mediation base class. setUpWorker reads the
 * game id and placement id from mOptions, initializes the SDK if it is not yet initialized, and
 * loads that placement. The loaded flag is the only readiness state: it is set when a load
 * succeeds and cleared on load failure, show failure, show completion and each new setup. show
 * starts playback and reports the ad as shown at once, and the completion callback closes the ad
 * and grants the reward only when playback completed.
 */
package jp.co.privonia.gnsrewardadapter;

import android.util.Log;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import jp.co.privonia.gnadsdk.internal.mediation.GNSAdaptee;
import jp.co.privonia.gnadsdk.rewardvideo.GNSVideoRewardData;
import jp.co.privonia.gnadsdk.rewardvideo.GNSVideoRewardException;

public class GNSAdapterUnityAdsRewardVideoAd extends GNSAdaptee {

    public static final String TAG = "UnityAdsAdapter";
    public static String ADAPTER_VERSION = "6.5.3";

    public static String EXTERNAL_LINK_ID_COLUMN_NAME = "external_link_id";
    public static String EXTERNAL_LINK_MEDIA_ID_COLUMN_NAME = "external_link_media_id";
    public static final String AD_NAME = "UnityAds";

    private String externalLinkId;
    private String externalLinkMediaId;


    /**
     * canShow and getStatus read this flag. Because every show outcome clears it, one successful
     * load allows at most one show.
     */
    private boolean loaded = false;


    /**
     * Init success goes straight into loading. Init failure uses code 80001, while load failures
     * use 80011.
     */
    private final IUnityAdsInitializationListener initListener = new IUnityAdsInitializationListener(){

        @Override
        public void onInitializationComplete() {
            loadAd();
        }

        @Override
        public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String msg) {
            GNSVideoRewardException exception = new GNSVideoRewardException(AD_NAME,80001,msg,mAsid);
            didFailToLoadAdwithError(exception);
        }
    };

    /**
     * Loads the placement id set by setUpWorker; the outcome arrives on loadListener.
     */
    private void loadAd(){
        UnityAds.load(externalLinkMediaId,loadListener);
    }

    private final IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {

        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            Log.d(TAG, "onUnityAdsAdLoaded: " + placementId);
            externalLinkMediaId.equals(placementId);
            loaded = true;
            adapterDidReceiveAd(GNSAdapterUnityAdsRewardVideoAd.this, mRewardData);
            Log.d(TAG, "onUnityAdsAdLoaded end");

        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            Log.e(TAG, "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);

            loaded = false;
            GNSVideoRewardException exception = new GNSVideoRewardException(AD_NAME,80011,message,mAsid);
            didFailToLoadAdwithError(exception);
        }

    };

    /**
     * A show failure is reported through the same load-failure callback, with code 10521.
     */
    private final IUnityAdsShowListener showListener = new IUnityAdsShowListener() {

        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            Log.e(TAG, "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);

            loaded = false;
            GNSVideoRewardException exception = new GNSVideoRewardException(AD_NAME,10521,message,mAsid);
            didFailToLoadAdwithError(exception);
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
            Log.v(TAG, "onUnityAdsShowStart: " + placementId);
            // The impression is counted when the SDK reports that playback started.
            requestImp();
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowClick: " + placementId);
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            Log.v(TAG, "onUnityAdsShowComplete: " + placementId + " : " + state);

            // Both the close and the end of the request are reported for every completion state;
            // only the reward depends on the state.
            requestFinished();
            adapterDidCloseAd(GNSAdapterUnityAdsRewardVideoAd.this, mRewardData);


            // For example, a SKIPPED completion closes the ad but grants no reward.
            if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                mLog.debug(TAG, "onUnityAdsFinish: placementId=" + placementId + " FinishState.COMPLETED");
                rewardUser(GNSAdapterUnityAdsRewardVideoAd.this, mRewardData);
            }

            loaded = false;

        }
    };


    @Override
    public void setUpWorker() {

        mLog.debug(TAG, "GNSAdapterUnityAdsAdapterRewardVideoAd version = 6.5.3");

        mLog.debug(TAG, "setUp " + UnityAds.getVersion());

        mRewardData = new GNSVideoRewardData(AD_NAME);
        mRewardData.type = mType;
        mRewardData.amount = mAmount;

        externalLinkId = mOptions.getString(EXTERNAL_LINK_ID_COLUMN_NAME);
        externalLinkMediaId = mOptions.getString(EXTERNAL_LINK_MEDIA_ID_COLUMN_NAME);
        mLog.debug(TAG, "GameId=" + externalLinkId);
        mLog.debug(TAG, "PlacementId=" + externalLinkMediaId);

        // Clearing the flag before init or load means a ready flag from an earlier load cannot let
        // show run while the new load is still pending.
        loaded = false;

        boolean testMode = false;
        // isInitialized reports the SDK's own state, not this instance's, so a repeat setup reuses
        // an existing init and loads directly. Init is given the application context rather than
        // the activity.
        if(!UnityAds.isInitialized()) {
            UnityAds.initialize(mActivity.getApplicationContext(), externalLinkId, testMode, initListener);
        }else{
            loadAd();
        }
        saveAdapterVersion(ADAPTER_VERSION);
    }


    @Override
    public void show() {

        if (this.canShow()) {
            mLog.debug(TAG, "show");
            String placementId = externalLinkMediaId;
            if (placementId != null) {
                UnityAds.show(mActivity, placementId, new UnityAdsShowOptions(), showListener);
            }
            // The ad is reported as shown as soon as show is requested, before the SDK reports
            // that playback started.
            adapterDidShownAd(this, mRewardData);
        }
    }

    @Override
    public boolean canShow() {
        return loaded;
    }


    @Override
    public boolean isEnable() {
        // Always returns true; SDK availability is not checked here.
        return true;
    }

    @Override
    public String getAdnetworkName() {
        return AD_NAME;
    }

    @Override
    public GNSAdapteeStatus getStatus() {
        // The status is only raised to EXISTS; with no ad loaded, the earlier mStatus is returned
        // unchanged.
        if (this.canShow()) {
            mStatus = GNSAdapteeStatus.EXISTS;
        }

        return mStatus;
    }

    @Override
    public GNSVideoRewardData getVideoRewardData() {
        return mRewardData;
    }

    /**
     * Posts the reward to the UI thread, and nothing happens when mActivity is null. The listener
     * is cast to GNSRewardVideoAdapteeListener, so any other listener type throws
     * ClassCastException on the UI thread.
     */
    public void rewardUser(final GNSAdaptee adaptee, GNSVideoRewardData rewardData) {

        final GNSVideoRewardData data = rewardData;

        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((GNSRewardVideoAdapteeListener) mAdapteeListener).didRewardUserWithReward(adaptee, data);
                }
            });
        }
    }
}
