/*
 * Adapts the Pangle rewarded-video SDK to the GNSAdaptee mediation base class. setUpWorker reads
 * the app id and placement id from mOptions, starts SDK init the first time on this instance, and
 * then loads an ad; later setups load straight away. The three anonymous listeners carry the rest
 * of the flow: init success leads to loadAd, and a loaded ad is stored in rewardedAd and
 * announced. Show, dismiss and reward events then go to the base-class callbacks. rewardedAd is
 * the shared readiness state: canShow, show and getStatus all depend on it being non-null, so show
 * does nothing until a load has succeeded.
 */
package jp.co.privonia.gnsrewardadapter;

import android.util.Log;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;

import jp.co.privonia.gnadsdk.internal.mediation.GNSAdaptee;
import jp.co.privonia.gnadsdk.rewardvideo.GNSVideoRewardData;
import jp.co.privonia.gnadsdk.rewardvideo.GNSVideoRewardException;

public class GNSAdapterPangleRewardVideoAd extends GNSAdaptee {

    public static final String TAG = "GNSPangle";
    public static String ADAPTER_VERSION = "6.5.3";

    public static String EXTERNAL_LINK_ID_COLUMN_NAME = "external_link_id";
    public static String EXTERNAL_LINK_MEDIA_ID_COLUMN_NAME = "external_link_media_id";
    public static final String AD_NAME = "Pangle";

    private String externalLinkId = "";
    private String externalLinkMediaId = "";

    private PAGRewardedAd rewardedAd;

    private boolean initialized = false;

    /**
     * On success, initialized is set so that later setUpWorker calls on this instance skip init
     * and load directly. On failure, the error uses code 80011, the same code loadListener uses,
     * so callers cannot tell init and load failures apart by code.
     */
    private final PAGSdk.PAGInitCallback initCallback = new PAGSdk.PAGInitCallback(){
        @Override
        public void success() {
            Log.d(TAG, "pangle init success: ");
            initialized = true;
            loadAd();
        }

        @Override
        public void fail(int code, String message) {
            Log.d(TAG, "pangle init fail: "+ code);
            GNSVideoRewardException exception = new GNSVideoRewardException(AD_NAME,80011,"Could not int Pangle SDK: "+message,mAsid);
            didFailToLoadAdwithError(exception);
        }
    };


    /**
     * The ad is requested for the placement id that setUpWorker stores in externalLinkMediaId, so
     * this must run after that field is set; the result arrives later on loadListener.
     */
    private void loadAd(){
        PAGRewardedRequest request = new PAGRewardedRequest();

        PAGRewardedAd.loadAd(externalLinkMediaId, request, loadListener);
    }

    private final PAGRewardedAdLoadListener loadListener = new PAGRewardedAdLoadListener(){
        @Override
        public void onAdLoaded(PAGRewardedAd pagRewardedAd) {
            // The interaction listener is attached before the ad is announced, so a show triggered
            // right after adapterDidReceiveAd still reports its events.
            rewardedAd = pagRewardedAd;
            rewardedAd.setAdInteractionListener(interactionListener);

            adapterDidReceiveAd(GNSAdapterPangleRewardVideoAd.this, mRewardData);
            Log.d(TAG, "onAdLoaded: "+pagRewardedAd);

        }

        @Override
        public void onError(int code, String message) {
            GNSVideoRewardException exception = new GNSVideoRewardException(AD_NAME,80011,message,mAsid);
            didFailToLoadAdwithError(exception);
            Log.d(TAG, "onError: "+message);
        }
    };


    /**
     * Handles events after a successful show. onAdShowed reports the display and counts an
     * impression. onAdDismissed drops the ad and ends the request. onUserEarnedReward forwards the
     * reward.
     */
    private final PAGRewardedAdInteractionListener interactionListener = new PAGRewardedAdInteractionListener(){
        @Override
        public void onAdShowed() {
            adapterDidShownAd(GNSAdapterPangleRewardVideoAd.this, mRewardData);
            requestImp();
        }

        @Override
        public void onAdClicked() {

        }

        @Override
        public void onAdDismissed() {
            // Clearing the ad before adapterDidCloseAd makes canShow already false for any code
            // that runs from the close callback, until the next load.
            rewardedAd = null;
            adapterDidCloseAd(GNSAdapterPangleRewardVideoAd.this, mRewardData);
            requestFinished();
        }

        @Override
        public void onUserEarnedReward(PAGRewardItem pagRewardItem)
        {
            rewardUser(GNSAdapterPangleRewardVideoAd.this, mRewardData);
            Log.d(TAG, "onRewardVerify");
        }

        @Override
        public void onUserEarnedRewardFail(int code, String message) {
        }
    };



    public GNSAdapterPangleRewardVideoAd() {
        super();
    }

    @Override
    public void setUpWorker() {

        mLog.debug(TAG, "GNSAdapterGNSPangleRewardVideoAd version = 6.5.3");

        mLog.debug(TAG, "setUp Pangle version = 4.5.0.6");

        // A new reward object is built on each setup, with type and amount copied from the
        // base-class fields mType and mAmount.
        mRewardData = new GNSVideoRewardData(AD_NAME);
        mRewardData.type = mType;
        mRewardData.amount = mAmount;

        externalLinkId = mOptions.getString(EXTERNAL_LINK_ID_COLUMN_NAME);
        externalLinkMediaId = mOptions.getString(EXTERNAL_LINK_MEDIA_ID_COLUMN_NAME);
        Log.d(TAG, "PlacementId=" + externalLinkId);
        Log.d(TAG, "SDKKey=" + externalLinkMediaId);

        saveAdapterVersion(ADAPTER_VERSION);

        // initialized becomes true only in the init success callback, so if init is still pending
        // or has failed, the next setup calls PAGSdk.init again.
        if(!initialized) {
            PAGConfig pangleInitConfig = new PAGConfig.Builder()
                    .appId(externalLinkId)
                    .debugLog(true)
                    .build();
            PAGSdk.init(mActivity, pangleInitConfig, initCallback);
        }else{
            loadAd();
        }

    }


    @Override
    public void show() {
        mLog.debug(TAG, "show video");
        // Without a loaded ad, the call returns silently and reports no error.
        if (canShow()) {
            rewardedAd.show(mActivity);
        }
    }

    @Override
    public boolean canShow() {
        return rewardedAd != null;

    }


    @Override
    public String getAdnetworkName() {
        return AD_NAME;
    }

    /**
     * The status is only raised to EXISTS here; when no ad is loaded, the method returns whatever
     * mStatus already held.
     */
    @Override
    public GNSAdapteeStatus getStatus() {
        if (this.canShow()) {
            mStatus = GNSAdapteeStatus.EXISTS;
        }

        return mStatus;
    }

    @Override
    public GNSVideoRewardData getVideoRewardData() {
        return mRewardData;
    }

    @Override
    public boolean isEnable() {

        try {
            // never runs; lets the compiler accept the ClassNotFoundException handler
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Looking up the Pangle SDK class by name makes a missing Pangle library surface here as
            // ClassNotFoundException, which the method turns into false.
            Class.forName("com.bytedance.sdk.openadsdk.api.init.PAGSdk");
            return true;
        } catch (ClassNotFoundException e) {
            mLog.debug_e(TAG, "ClassNotFoundException Pangle");
            mLog.debug_e(TAG, e.getMessage());
            return false;
        }

    }

    /**
     * Posts the reward to the UI thread through the activity, and the reward is dropped if
     * mActivity is null. mAdapteeListener is cast to GNSRewardVideoAdapteeListener inside the
     * runnable, so a listener of another type fails with ClassCastException on the UI thread.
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
