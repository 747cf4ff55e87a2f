// Stand-in for the Vungle SDK's interstitial (see VungleAds.java): no ad network answers here, so every load
// reports "no fill" on the main thread, the ad is never playable, and play() reports that it can't play.
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd extends BaseAd {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId, AdConfig adConfig) {
        super(context, placementId, adConfig);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load(String adMarkup) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailedToLoad(this, new VungleError(10001, "No fill for placement " + placementId));
        });
    }

    public boolean canPlayAd() {
        return false;
    }

    public void play() {
        if (listener != null) listener.onAdFailedToPlay(this, new VungleError(210, "Ad not loaded for placement " + placementId));
    }
}
