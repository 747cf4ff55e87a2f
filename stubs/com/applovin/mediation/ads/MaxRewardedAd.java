// Stand-in for AppLovin MAX's rewarded ad (see ../../sdk/AppLovinSdk.java): no ad network answers here, so
// every load reports "no fill" (MAX's code 204) on the main thread and the ad is never ready.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd {

    private final String adUnitId;
    private MaxRewardedAdListener listener;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxError() {
                public int getCode() { return 204; }
                public String getMessage() { return "No Fill"; }
            });
        });
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }
}
