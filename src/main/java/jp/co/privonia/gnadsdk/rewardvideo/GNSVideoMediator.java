/*
 * Builds the mediator with the zone-info URL for the current mode and a WorkerListener as the
 * adaptees' listener. Load results go to the mediator, while start, reward and close events and
 * the mediator's final status reach the app's GNSRewardVideoAdListener on the UI thread, each only
 * when a listener is set.
 */
package jp.co.privonia.gnadsdk.rewardvideo;

import android.app.Activity;

import jp.co.privonia.gnadsdk.common.GNSException;
import jp.co.privonia.gnadsdk.internal.mediation.GNSAdMediator;
import jp.co.privonia.gnadsdk.internal.mediation.GNSAdaptee;
import jp.co.privonia.gnadsdk.internal.mediation.GNSEnv;

/**
 * The reward video's mediator (the twin of GNSFullscreenInterstitialMediator): loads the zone's sources
 * through GNSAdMediator and hands their events to the app's GNSRewardVideoAdListener on the UI thread.
 */
public class GNSVideoMediator extends GNSAdMediator {

    private GNSRewardVideoAdListener mRewardVideoListener;

    public GNSVideoMediator(Activity activity, String zoneId, String userAgent) {
        super(activity, zoneId, userAgent);
        // Test mode takes its base URL from GNSEnv; otherwise a fixed address is used.
        String url = GNSEnv.getInstance().getTestMode() ? GNSEnv.getInstance().getTestSdkBaseUrl() : "https://adserver.example/yie/ld/sm";
        setZoneInfoUrl(url);
        mWorkerListener = new WorkerListener();
    }

    @Override
    public void executeCallbackListener(MediatorNotifyStatus status, final GNSException e) {
        // The base class is notified first, on the calling thread; the app is told afterwards on
        // the UI thread.
        super.executeCallbackListener(status, e);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked when the post runs, so a listener cleared before then hears nothing.
                if (mRewardVideoListener == null) return;
                if (status == MediatorNotifyStatus.SUCCESS) {
                    mRewardVideoListener.rewardVideoAdDidReceiveAd();
                } else {
                    mRewardVideoListener.didFailToLoadWithError(e);
                }
            }
        });
    }

    public void setRewardVideoAdListener(GNSRewardVideoAdListener listener) {
        mRewardVideoListener = listener;
    }

    /** Adaptee listener that forwards ad events to the mediator and the application listener. */
    public class WorkerListener implements GNSAdaptee.GNSRewardVideoAdapteeListener {

        /**
         * Private, so only GNSVideoMediator's code can create it.
         */
        private WorkerListener() {
        }

        private void post(final Runnable call) {
            // Checks for a listener at call time and skips the post when there is none.
            if (mRewardVideoListener != null) mActivity.runOnUiThread(call);
        }

        @Override
        public void adapterDidShownAd(final GNSAdaptee adapter, final Object extra) {
            mLog.debug("Mediator", "Reward video is showing " + adapter.getAdnetworkName());
            // extra must be a GNSVideoRewardData; the cast runs on the UI thread inside the post.
            post(() -> mRewardVideoListener.rewardVideoAdDidStartPlaying((GNSVideoRewardData) extra));
        }

        @Override
        public void didFailToLoadAdwithError(GNSException e) {
            mLog.debug("Mediator", "Reward video loading failed " + e.getAdnetworkName());
            // Load failures and successes go only to the mediator, not straight to the app's
            // listener.
            mMediator.didFailToLoadAdwithError(e);
        }

        @Override
        public void adapterDidReceiveAd(GNSAdaptee adaptee, Object extra) {
            mLog.debug("Mediator", "Reward video loading success " + adaptee.getAdnetworkName());
            mMediator.adapterDidReceiveAd(adaptee);
        }

        @Override
        public void adapterDidCloseAd(final GNSAdaptee adapter, final Object extra) {
            mLog.debug("Mediator", "Reward video is closed " + adapter.getAdnetworkName());
            post(() -> mRewardVideoListener.rewardVideoAdDidClose((GNSVideoRewardData) extra));
        }

        @Override
        public void didRewardUserWithReward(GNSAdaptee adaptee, final GNSVideoRewardData rewardData) {
            mLog.debug("Mediator", "Reward video rewards the user " + adaptee.getAdnetworkName());
            post(() -> mRewardVideoListener.didRewardUserWithReward(rewardData));
        }
    }
}
