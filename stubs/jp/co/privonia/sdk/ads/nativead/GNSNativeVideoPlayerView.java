// Stand-in, not first-commit code: the GN native ad SDK's video player view (see GNNativeAdRequest.java): the
// bundled VAST player (GNSVastVideoPlayerView) under the native SDK's name.
package jp.co.privonia.sdk.ads.nativead;

import android.content.Context;

import jp.co.privonia.gnadsdk.internal.videoplayer.GNSVastVideoPlayerView;

public class GNSNativeVideoPlayerView extends GNSVastVideoPlayerView {
    public GNSNativeVideoPlayerView(Context context) {
        super(context);
    }
}
