// Stand-in for Pangle's rewarded ad (see ../init/PAGSdk.java): no ad network answers here, so every load reports
// "no fill" (Pangle's code 20001) on the main thread.
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class PAGRewardedAd {

    public static void loadAd(String placementId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(20001, "no fill for " + placementId));
    }

    public abstract void setAdInteractionListener(PAGRewardedAdInteractionListener listener);

    public abstract void show(Activity activity);
}
