// Stand-in for Pangle's rewarded ad load listener (see ../init/PAGSdk.java).
package com.bytedance.sdk.openadsdk.api.reward;

public interface PAGRewardedAdLoadListener {
    void onAdLoaded(PAGRewardedAd ad);

    void onError(int code, String message);
}
