package jp.co.privonia.gnadsdk.rewardvideo;

import jp.co.privonia.gnadsdk.common.GNSException;

/**
 * What the app hears of a reward video (GNSRewardVideoAd): an ad is ready, the load or show failed, a video
 * starts, the user earned the reward, the video closed.
 */
public interface GNSRewardVideoAdListener {
    void rewardVideoAdDidReceiveAd();

    void didFailToLoadWithError(GNSException e);

    void rewardVideoAdDidStartPlaying(GNSVideoRewardData data);

    void didRewardUserWithReward(GNSVideoRewardData data);

    void rewardVideoAdDidClose(GNSVideoRewardData data);
}
