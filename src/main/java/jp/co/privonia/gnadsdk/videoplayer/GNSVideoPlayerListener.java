package jp.co.privonia.gnadsdk.videoplayer;

import jp.co.privonia.gnadsdk.common.GNSException;

/**
 * What the app hears of a GNSVideoPlayerView: ready to play, started, played to the end, closed, or failed.
 */
public interface GNSVideoPlayerListener {
    void onVideoReceiveSetting(GNSVideoPlayerView view);

    void onVideoStartPlaying(GNSVideoPlayerView view);

    void onVideoPlayComplete(GNSVideoPlayerView view);

    void onVideoClose(GNSVideoPlayerView view);

    void onVideoFailWithError(GNSVideoPlayerView view, GNSException e);
}
