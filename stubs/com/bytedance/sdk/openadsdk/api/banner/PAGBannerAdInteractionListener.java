// Stand-in for Pangle's banner interaction listener (see ../init/PAGSdk.java).
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
