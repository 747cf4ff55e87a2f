// Stand-in for Pangle's interstitial interaction listener (see ../init/PAGSdk.java).
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
