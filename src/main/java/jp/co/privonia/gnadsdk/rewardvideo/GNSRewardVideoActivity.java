/*
 * Full-screen portrait host for the reward video player view held by GNSRewardVideoAd: it attaches
 * the view on creation, records an impression when the video is ready, forwards pause, resume and
 * teardown to the view, and holds back presses while playback runs.
 */
package jp.co.privonia.gnadsdk.rewardvideo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import jp.co.privonia.gnadsdk.internal.videoplayer.GNSVastVideoPlayerView;

public class GNSRewardVideoActivity  extends Activity {
    /**
     * Static reference to the live instance, so closeGNSRewardVideoActivity can finish it from
     * outside.
     */
    private static Activity mActivity = null;
    private GNSRewardVideoPlayerView mVideoView = null;

    public static void closeGNSRewardVideoActivity() {
        if(mActivity != null) {
            mActivity.finish();
            mActivity = null;
        }
    }

    @Override
    public void onBackPressed() {
        // While the video plays, back shows the player's dialog instead of leaving; otherwise the
        // Activity closes and the view is notified. With no player view, back does nothing.
        if(mVideoView != null) {
            if(mVideoView.isPlaying()) {
                mVideoView.showDialog();
            }
            else {
                super.onBackPressed();
                mVideoView.notifyVideoClose();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mActivity = this;
        mVideoView = GNSRewardVideoAd.getGNSNativeVideoPlayerView();
        if(mVideoView != null) {
            mVideoView.setActivity(this);
            mVideoView.setVisibilityReplayButton(false);

            // The impression is tracked only if the view is ready when the Activity is created.
            if (mVideoView != null && mVideoView.isReady()) {
                mVideoView.show();
                mVideoView.getGNNativeAd().onTrackingImpression();
            }
            this.setContentView(mVideoView);
        }
        else {
            // With no player view there is nothing to show, so the Activity closes at once.
            this.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only while it still points here, so a newer instance that has replaced it stays
        // reachable.
        if (mActivity == this) mActivity = null;
        if (mVideoView != null) {
            mVideoView.remove();
            mVideoView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A finished video is not resumed, so returning to the Activity leaves it stopped.
        if(mVideoView != null && mVideoView.getPlayStatus() != GNSVastVideoPlayerView.StatusPlay.FINISHED) {
            mVideoView.resume();
        }
    }
}
