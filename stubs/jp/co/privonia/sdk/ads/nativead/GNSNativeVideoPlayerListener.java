// Stand-in, not first-commit code: the GN native ad SDK's video player listener (see GNNativeAdRequest.java).
package jp.co.privonia.sdk.ads.nativead;

import jp.co.privonia.gnadsdk.common.GNSException;

public interface GNSNativeVideoPlayerListener {
    void onVideoReceiveSetting(GNSNativeVideoPlayerView view);

    void onVideoFailWithError(GNSNativeVideoPlayerView view, GNSException exception);

    void onVideoStartPlaying(GNSNativeVideoPlayerView view);

    void onVideoPlayComplete(GNSNativeVideoPlayerView view);

    void onVideoClose(GNSNativeVideoPlayerView view);
}
