/*
 * Runnable that passes the stored adaptee and reward data to the adapter's listener as a
 * rewarded-video reward; all three fields must be set before it runs.
 */
package jp.co.privonia.gnsrewardadapter;

import jp.co.privonia.gnadsdk.internal.mediation.GNSAdaptee;
import jp.co.privonia.gnadsdk.rewardvideo.GNSVideoRewardData;

class GNSAdapterAppLovinRewardVideoAd$2 implements Runnable {
    @Override
    public void run() {
        ((GNSAdaptee.GNSRewardVideoAdapteeListener) GNSAdapterAppLovinRewardVideoAd.getAdapteeListener(this.adapter)).didRewardUserWithReward(this.adaptee, this.rewardData);
    }
    GNSAdaptee adaptee;
    GNSVideoRewardData rewardData;
    GNSAdapterAppLovinRewardVideoAd adapter;
}
