// Stand-in for Pangle's banner (see ../init/PAGSdk.java): no ad network answers here, so every load reports
// "no fill" (Pangle's code 20001) on the main thread.
package com.bytedance.sdk.openadsdk.api.banner;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class PAGBannerAd {

    public static void loadAd(String placementId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(20001, "no fill for " + placementId));
    }

    public abstract void setAdInteractionListener(PAGBannerAdInteractionListener listener);

    public abstract View getBannerView();

    public void destroy() {
    }
}
