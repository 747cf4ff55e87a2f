/*
 * Loads and shows rewarded video ads by one of two paths: a mediator for non-RTB ads, or an RTB
 * path that requests a native ad, loads its reward video view and plays it in
 * GNSRewardVideoActivity. loadRequest(useRTB) stores the chosen path in mIsUsingRTB, and canShow
 * and show read it, so show must follow a load made with the same choice. RTB progress arrives
 * through the native ad request and video player callbacks this class implements. Those callbacks
 * update the loading and ready flags and pass results to the app's listener. The host activity's
 * lifecycle methods forward to the mediator and to the shared static video view.
 */
package jp.co.privonia.gnadsdk.rewardvideo;

import android.app.Activity;
import android.content.Intent;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNSException;
import jp.co.privonia.gnadsdk.common.GNUtil;
import jp.co.privonia.gnadsdk.internal.logreporter.GNSCrashReporter;
import jp.co.privonia.gnadsdk.internal.mediation.GNSEnv;
import jp.co.privonia.gnadsdk.internal.mediation.GNSPrefUtil;
import jp.co.privonia.sdk.ads.nativead.GNNativeAd;
import jp.co.privonia.sdk.ads.nativead.GNNativeAdRequest;
import jp.co.privonia.sdk.ads.nativead.GNNativeAdRequestListener;
import jp.co.privonia.sdk.ads.nativead.GNSNativeVideoPlayerListener;
import jp.co.privonia.sdk.ads.nativead.GNSNativeVideoPlayerView;

/**
 *Classes that manage rewarded videos.
 * In order to start using this class, you need to understand the Android Activity life cycle.
 * Many methods of this class need to be executed at the timing described for each activity.
 */
public class GNSRewardVideoAd implements GNNativeAdRequestListener, GNSNativeVideoPlayerListener {

    // initialize
    private String                   mZoneId;
    /**
     * Used for the connectivity checks, the mediator, the RTB request and view, and for starting
     * the playback activity.
     */
    private Activity                 mActivity;

    private GNAdLogger               mLog;
    /**
     * May be null; every call to it is guarded by a null check.
     */
    private GNSRewardVideoAdListener      mListener;
    /**
     * Created in the constructor and set to null only by onDestroy; the lifecycle, load and show
     * methods check it before use.
     */
    private GNSVideoMediator         mMediator;

    public static final String TAG = "RewardVideo";

    // Native video (RTB)
    private GNNativeAd               mGNNativeAd;
    private GNNativeAdRequest        mNativeAdRequest;
    /**
     * Static, so the most recently loaded RTB view is shared by every instance and can be reached
     * without an instance through getGNSNativeVideoPlayerView.
     */
    private static GNSRewardVideoPlayerView  mVideoView;

    //Is RTB ?
    private boolean mIsUsingRTB = false;
    /**
     * Set true only in onVideoReceiveSetting and cleared at the start of each RTB load; canShow
     * requires it on the RTB path.
     */
    private boolean canShowRTBRewardVideo = false;
    /**
     * True from the start of loadRTBAds until a load failure or onVideoReceiveSetting clears it;
     * while set, further RTB loads are rejected.
     */
    private boolean isRTBLoading = false;
    /**
     * Lets onVideoFailWithError notify the listener at most once; it is cleared again by each load
     * and show call.
     */
    private boolean isOnErrorListenFlg = false;

    /**
     * Creates a new instance of {@link GNSRewardVideoAd}.
     *
     * @param zoneId The zone ID from the distribution settings.
     * @param activity Calling {@link Activity}
     */
	public GNSRewardVideoAd(String zoneId, Activity activity) {
        // Crash reporting is started with the application context before any other setup.
        GNSCrashReporter.startCrashReporting(activity.getApplicationContext());
        mZoneId   = zoneId;
        mActivity = activity;
        mLog = GNAdLogger.getInstance();
        mLog.setManifestMetaData(mActivity.getApplicationContext());
        GNSEnv.getInstance().setManifestMetaData(activity);

        mLog.i(TAG, "GNAdSDK ver=8.7.1");
        mLog.i(TAG, "zoneId=" + mZoneId);

        // Fields are still null inside the constructor, so this always creates the mediator with
        // the zone ID and the user agent read through GNSPrefUtil.
        if (mMediator == null) {
        	mMediator = new GNSVideoMediator(mActivity, mZoneId, GNSPrefUtil.getUserAgent(mActivity));
        }
    }

    /**
     * Returns null until an RTB load has produced a view.
     */
    public static GNSRewardVideoPlayerView getGNSNativeVideoPlayerView(){
        return mVideoView;
    }

    /**
     * The ad request is sent to the server without RTB.
     * Same as {@code loadRequest(false)}.
     *
     * @return The result of requesting ads. true -> Successful.
     */
    @Deprecated
    public synchronized boolean loadRequest() {
        return loadRequest(false);
    }

    /**
     * The ad request is sent to the server.<br>
     * Call {@link #show()} after the ad has been received.
     *
     * @param useRTB Whether to load the ad through RTB.
     * @return The result of requesting ads. true -> Successful.
     */
    public synchronized boolean loadRequest(boolean useRTB) {
        boolean result = false;
        // Cleared so a video failure after this new request can be reported again.
        isOnErrorListenFlg = false;

        mLog.i(TAG, "loadRequest zoneID=" + mZoneId);

        // Recorded before branching; canShow and show choose their path from this value.
        mIsUsingRTB = useRTB;
        if (mIsUsingRTB) {
            return loadRTBAds();
        }
        if (mMediator != null) {
            try {
                // Offline raises code 1001, which the first catch passes unchanged to the
                // listener, leaving result false.
                if (!GNUtil.isConnected(mActivity)) {
                    throw new GNSVideoRewardException("Privonia", 1001);
                }
                mMediator.loadRequest();

                result = true;
            } catch (GNSVideoRewardException e) {
                if (mListener != null) {
                    mListener.didFailToLoadWithError(e);
                }
            } catch (Exception e) {
                mLog.debug_w(TAG, e.getMessage());
                if (mListener != null) {
                    mListener.didFailToLoadWithError(new GNSVideoRewardException("Privonia", 9001, e.getMessage()));
                }
            }
        } else {
            mLog.w(TAG, "can not loadRequest because Mediator is null");
        }
        // True only means the mediator accepted the request without throwing; canShow tells
        // whether an ad is playable.
        return result;
    }

    private boolean loadRTBAds(){

        // Cleared first so canShow reports false for the old ad while the new one loads.
        canShowRTBRewardVideo = false;
        isOnErrorListenFlg = false;

        // A second RTB load while one is in flight fails with code 9001 and returns false, leaving
        // the running request untouched.
        if (isRTBLoading) {
            mLog.debug(TAG, "Double load prevention");
            if (mListener != null) {
                mListener.didFailToLoadWithError(new GNSVideoRewardException("Privonia", 9001, "Double load prevention"));
            }
            return false;
        }
        isRTBLoading = true;

        if (!GNUtil.isConnected(mActivity)) {
            // The loading flag is reset so a later call can retry; offline is reported here as
            // 9001, not 1001 as on the mediator path.
            isRTBLoading = false;
            if (mListener != null) {
                mListener.didFailToLoadWithError(new GNSVideoRewardException("Privonia", 9001, "The Internet connection appears to be offline."));
            }
            return false;
        }

        try {
            mNativeAdRequest = new GNNativeAdRequest(mActivity, mZoneId);
            // Routes the outcome to onNativeAdsLoaded or onNativeAdsFailedToLoad on this object.
            mNativeAdRequest.setAdListener(this);
            mNativeAdRequest.loadAds(mActivity);
            // The request has only started; isRTBLoading stays true until a callback clears it.
            return true;
        } catch (Exception e) {
            if (mListener != null) {
                mListener.didFailToLoadWithError(new GNSVideoRewardException("Privonia", 9001, e.getLocalizedMessage()));
            }
            isRTBLoading = false;
            return false;
        }
    }

    /**
     * Check if there is a reward video.
     *
     * @return Whether there is currently a reward video (true), false if there isn't.
     */
    public boolean canShow() {
        boolean isPlayable = true;

        // On the RTB path all three must hold: an ad exists, it has video content, and its video
        // settings were received.
        if(mIsUsingRTB){
            if(mGNNativeAd != null && mGNNativeAd.hasVideoContent() && canShowRTBRewardVideo){
                return true;
            } else {
                return false;
            }
        } else {
            // On the mediator path an ad is playable when the mediator's playable list is
            // non-empty.
            isPlayable = !mMediator.getPlayableList().isEmpty();
        }
        return isPlayable;
    }

    /**
     * Destroy the activity
     */
    public void onDestroy() {
        mLog.debug(TAG, "onDestroy()");

        try {
            if(mMediator != null){
                // The listener is detached before destroy, and any exception from teardown is
                // swallowed so view removal below still runs.
                mMediator.setRewardVideoAdListener(null);
                mMediator.destroy();
                mMediator = null;
            }
        } catch (Exception e) {
        }

        if(mVideoView != null){
            // Removes the shared static view; the field itself is left set.
            mVideoView.remove();
        }
    }

    @Override
    public void onNativeAdsFailedToLoad(GNSException exception) {
        mLog.i(TAG, "onNativeAdsFailedToLoad");

        // Clearing the flag lets a new RTB load start after this failure.
        isRTBLoading = false;
        if (mListener != null) {
            mListener.didFailToLoadWithError(new GNSVideoRewardException("Privonia", 9001, exception.getMessage()));
        }
    }

    @Override
    public void onNativeAdsLoaded(GNNativeAd[] ads) {
        mLog.i(TAG, "onNativeAdsLoaded");

        if(ads != null && ads.length > 0){
            // Only the first returned ad is used; any others are ignored.
            mGNNativeAd = ads[0];
            mVideoView = mGNNativeAd.getRewardVideoPlayerView();

            if(mVideoView != null) {
                // The view reports back through this object's video player callbacks, where
                // onVideoReceiveSetting marks the ad ready.
                mVideoView.setListener(this);
                mVideoView.setActivity(mActivity);
                mVideoView.load(mGNNativeAd);
            } else {
                //View load Error
                if (mListener != null) {
                    // A missing reward video view is reported as 9001 with the same message as an
                    // empty ad list.
                    mListener.didFailToLoadWithError(new GNSVideoRewardException("Privonia", 9001, "onNativeAdsLoaded empty"));
                }
                isRTBLoading = false;
            }
        } else {
            if (mListener != null) {
                mListener.didFailToLoadWithError(new GNSVideoRewardException("Privonia", 9001, "onNativeAdsLoaded empty"));
            }
            isRTBLoading = false;
        }
    }

    /**
     * Pause the ads to move to another activity.
     */
    public void onPause() {
        mLog.debug(TAG, "onPause()");
        if(mMediator != null){
            // Both the mediator and the static RTB view are paused; onResume resumes both in the
            // same way.
            mMediator.pause();
        } else {
            mLog.e(TAG, "onPause() mMediator instance does not exist.");
        }
        if(mVideoView != null){
            mVideoView.pause();
        }
    }

    /**
     * When returning to the original activity this method call.
     */
    public void onResume() {
        mLog.debug(TAG, "onResume()");

        if(mMediator != null){
            mMediator.resume();
        } else {
            mLog.e(TAG, "onResume() mMediator instance does not exist.");
        }
        if(mVideoView != null){
            mVideoView.resume();
        }
    }

    @Override
    public boolean onShouldStartInternalBrowserWithClick(String s) {
        // Returns false for every URL.
        return false;
    }

    /**
     * Start the Activity.
     */
    public void onStart() {
        mLog.debug(TAG, "onStart()");

        if(mMediator != null){
            // Only the mediator takes part in start and stop; the RTB view is not told.
            mMediator.start();
        } else {
            mLog.e(TAG, "onStart() mMediator instance does not exist.");
        }
    }

    /**
     * Activity stop.
     */
    public void onStop() {
        mLog.debug(TAG, "onStop()");

        if(mMediator != null){
            mMediator.stop();
        } else {
            mLog.e(TAG, "onStop() mMediator instance does not exist.");
        }
    }

    @Override
    public void onVideoClose(GNSNativeVideoPlayerView view) {
        mLog.i(TAG, "onVideoClose");

        // Reward data, built from the ad's reward type and amount, is reported only when the ad is
        // a reward video.
        if(mListener != null && mGNNativeAd.isRewardVideo()){
            GNSVideoRewardData data = new GNSVideoRewardData(mGNNativeAd.rewardType);
            data.amount = mGNNativeAd.rewardAmount;
            mListener.rewardVideoAdDidClose(data);
        }

        // The playback activity is closed whether or not the listener was told.
        GNSRewardVideoActivity.closeGNSRewardVideoActivity();
    }

    @Override
    public void onVideoFailWithError(GNSNativeVideoPlayerView view,
                                     GNSException exception) {
        mLog.i(TAG, "onVideoFailWithError");

        // A failure during loading ends the load, so the flag is cleared for a retry.
        isRTBLoading = false;
        if (mListener != null  && isOnErrorListenFlg == false) {
            mListener.didFailToLoadWithError(new GNSVideoRewardException("Privonia", 9001, exception.getMessage()));
            isOnErrorListenFlg = true;
        }

        // Closes the playback activity for failures during loading as well as during playback.
        GNSRewardVideoActivity.closeGNSRewardVideoActivity();
    }

    @Override
    public void onVideoPlayComplete(GNSNativeVideoPlayerView view) {
        mLog.i(TAG, "onVideoPlayComplete");

        // Completion grants the reward through didRewardUserWithReward, separate from the close
        // event.
        if(mListener != null && mGNNativeAd.isRewardVideo()){
            GNSVideoRewardData data = new GNSVideoRewardData(mGNNativeAd.rewardType);
            data.amount = mGNNativeAd.rewardAmount;
            mListener.didRewardUserWithReward(data);
        }
    }

    @Override
    public void onVideoReceiveSetting(GNSNativeVideoPlayerView view) {
        mLog.i(TAG, "onVideoReceiveSetting");

        // The RTB load is finished and the ad becomes showable; this is the only place
        // canShowRTBRewardVideo becomes true.
        isRTBLoading = false;
        canShowRTBRewardVideo = true;
        if(mListener != null){
            mListener.rewardVideoAdDidReceiveAd();
        }
    }

    @Override
    public void onVideoStartPlaying(GNSNativeVideoPlayerView view) {
        mLog.i(TAG, "onVideoStartPlaying");

        // Start-of-playback data is built the same way as in the close and complete callbacks.
        if(mListener != null  && mGNNativeAd.isRewardVideo()){
            GNSVideoRewardData data = new GNSVideoRewardData(mGNNativeAd.rewardType);
            data.amount = mGNNativeAd.rewardAmount;
            mListener.rewardVideoAdDidStartPlaying(data);
        }
    }

    /**
     * Set the callback method.
     * @param listener Callback for action reward video.
     */
    public void setRewardVideoAdListener(GNSRewardVideoAdListener listener) {
        this.mListener = listener;
        // The listener also goes to the mediator, which reports non-RTB events to it directly.
        mMediator.setRewardVideoAdListener(listener);
    }

    /**
     * Reset the zone ID.
     * @param zoneID | Please do not change the zoneID the next time you load.
     */
    public void setZoneId(String zoneID) {
        mZoneId = zoneID;
        // Both paths get the new ID; the RTB request reads mZoneId at the next loadRTBAds.
        mMediator.setZoneId(zoneID);
    }

    /**
     * Starts the delivery of the reward video.
     * @return Whether to start delivery (true)
     */
    public synchronized boolean show() {
        boolean result = false;
        isOnErrorListenFlg = false;

        mLog.i(TAG, "show Start");

        if(mIsUsingRTB){
            try {
                // Readiness is checked before connectivity, so a missing ad reports 10511 even
                // when offline.
                if (!canShow()) {
                    throw new GNSVideoRewardException("Privonia", 10511);
                }

                if (!GNUtil.isConnected(mActivity)) {
                    throw new GNSVideoRewardException("Privonia", 1001);
                }

                // Once the checks pass, the result stays true even if starting the activity fails
                result = true;
                Intent intent = new Intent();
                // canShowRTBRewardVideo is not cleared here, so canShow stays true after show
                // until the next RTB load.
                intent.setClass(mActivity, GNSRewardVideoActivity.class);
                mActivity.startActivity(intent);
            } catch (GNSVideoRewardException e) {
                if (mListener != null) {
                    mListener.didFailToLoadWithError(e);
                }
            } catch (Exception e) {
                mLog.debug_w(TAG, e.getMessage());
                if (mListener != null) {
                    mListener.didFailToLoadWithError(new GNSVideoRewardException("Privonia", 9001, e.getMessage()));
                }
            }
        } else {
            if (mMediator != null) {
                try {
                    // An ongoing mediator playback is checked first and reported as 10521 before
                    // readiness or connectivity.
                    if (mMediator.mPrevPlaying) {
                        throw new GNSVideoRewardException("Privonia", 10521);
                    }

                    if (!canShow()) {
                        throw new GNSVideoRewardException("Privonia", 10511);
                    }

                    if (!GNUtil.isConnected(mActivity)) {
                        throw new GNSVideoRewardException("Privonia", 1001);
                    }

                    mMediator.show();
                    result = true;
                } catch (GNSVideoRewardException e) {
                    if (mListener != null) {
                        mListener.didFailToLoadWithError(e);
                    }
                } catch (Exception e) {
                    mLog.debug_w(TAG, e.getMessage());
                    // After an unexpected failure the playing flag is cleared so later show calls
                    // are not blocked with 10521.
                    mMediator.mPrevPlaying = false;
                    if (mListener != null) {
                        mListener.didFailToLoadWithError(new GNSVideoRewardException("Privonia", 9001, e.getMessage()));
                    }
                }
            } else {
                mLog.w(TAG, "can not show because Mediator is null");
            }
        }

        // True only when every check passed and the display step was started without throwing.
        return result;
    }
}
