// Stand-in, not first-commit code: the GN native ad SDK's ad (see GNNativeAdRequest.java, which never fills, so
// nothing creates one): its reward, its video and the view that plays it.
package jp.co.privonia.sdk.ads.nativead;

import jp.co.privonia.gnadsdk.rewardvideo.GNSRewardVideoPlayerView;

public abstract class GNNativeAd {
    public String rewardType;
    public double rewardAmount;

    public abstract boolean hasVideoContent();

    public abstract boolean isRewardVideo();

    /** The ad's VAST XML, which its player view loads. */
    public abstract String getVastXml();

    public abstract GNSRewardVideoPlayerView getRewardVideoPlayerView();

    public abstract void onTrackingImpression();
}
