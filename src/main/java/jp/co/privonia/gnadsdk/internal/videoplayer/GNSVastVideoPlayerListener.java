package jp.co.privonia.gnadsdk.internal.videoplayer;

import jp.co.privonia.gnadsdk.common.GNSException;

/**
 * What the VAST video player (GNSVastVideoPlayerView) reports: ready to play, started, played to the end,
 * closed, or failed.
 */
public interface GNSVastVideoPlayerListener {
    void onVideoReceiveSetting();

    void onVideoStartPlaying();

    void onVideoPlayComplete();

    void onVideoPlayClose();

    void onVideoFailWithError(GNSException e);
}
