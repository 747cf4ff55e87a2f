/*
 * Adapts the VAST player's callbacks to a GNSNativeVideoPlayerListener that receives this view,
 * keeps the loaded native ad for later lookup, and puts a close-confirm dialog over the video. The
 * dialog's close is reported only once setListener has run.
 */
package jp.co.privonia.gnadsdk.rewardvideo;

import android.content.Context;

import jp.co.privonia.gnadsdk.common.GNSException;
import jp.co.privonia.gnadsdk.internal.videoplayer.GNSVastVideoPlayerListener;
import jp.co.privonia.sdk.ads.nativead.GNNativeAd;
import jp.co.privonia.sdk.ads.nativead.GNSNativeVideoPlayerListener;
import jp.co.privonia.sdk.ads.nativead.GNSNativeVideoPlayerView;

/**
 * The RTB reward video's player (GNSRewardVideoActivity shows it): plays the native ad's VAST video and
 * reports to the GNSRewardVideoAd; leaving before the end asks first (GNSRewardAlertDialogView).
 */
public class GNSRewardVideoPlayerView extends GNSNativeVideoPlayerView {

    private GNNativeAd mNativeAd;
    private GNSNativeVideoPlayerListener mNativeListener;
    private GNSRewardAlertDialogView mDialog;

    public GNSRewardVideoPlayerView(Context context) {
        super(context);
    }

    public void setListener(final GNSNativeVideoPlayerListener listener) {
        final GNSRewardVideoPlayerView view = this;
        // Each VAST event is forwarded with this view as its source; a player close becomes
        // onVideoClose.
        setListener(new GNSVastVideoPlayerListener() {
            public void onVideoReceiveSetting() { listener.onVideoReceiveSetting(view); }

            public void onVideoStartPlaying() { listener.onVideoStartPlaying(view); }

            public void onVideoPlayComplete() { listener.onVideoPlayComplete(view); }

            public void onVideoPlayClose() { listener.onVideoClose(view); }

            public void onVideoFailWithError(GNSException e) { listener.onVideoFailWithError(view, e); }
        });
        // Kept so notifyVideoClose can report without a VAST event.
        mNativeListener = listener;
    }

    public void load(GNNativeAd ad) {
        mNativeAd = ad;
        loadXml(ad.getVastXml());
    }

    public GNNativeAd getGNNativeAd() {
        return mNativeAd;
    }

    /** Back during playback: the video pauses and the user chooses to leave without the reward or to go on. */
    public void showDialog() {
        // A second back press while the dialog is open adds nothing.
        if (mDialog != null) return;
        pause();
        mDialog = new GNSRewardAlertDialogView(getContext());
        mDialog.setTitle("Close video?");
        mDialog.setMessage("You will lose your reward.");
        // Close removes the dialog and reports the same onVideoClose as a player close, without
        // resuming.
        mDialog.setPositiveButton("Close", () -> {
            removeView(mDialog);
            mDialog = null;
            notifyVideoClose();
        });
        // Resume removes the dialog and calls resume; clearing mDialog lets a later back press
        // show it again.
        mDialog.setNegativeButton("Resume", () -> {
            removeView(mDialog);
            mDialog = null;
            resume();
        });
        addView(mDialog);
    }

    public void notifyVideoClose() {
        // Without a listener set, nothing is reported.
        if (mNativeListener != null) mNativeListener.onVideoClose(this);
    }
}
