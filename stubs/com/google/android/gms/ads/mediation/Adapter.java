// Stand-in for Google Mobile Ads' mediation Adapter (see ../MobileAds.java): the base of a network adapter that the
// ads SDK loads by name; this stand-in SDK loads none.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import java.util.List;

public abstract class Adapter {
    public abstract void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback,
            List<MediationConfiguration> mediationConfigurations);

    public VersionInfo getVersionInfo() {
        return new VersionInfo(0, 0, 0);
    }

    public VersionInfo getSDKVersionInfo() {
        return new VersionInfo(0, 0, 0);
    }

    // An adapter that does not load a format fails its requests, as the SDK's base class does.
    public void loadBannerAd(MediationBannerAdConfiguration configuration,
            MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
        callback.onFailure(getClass().getSimpleName() + " does not support banner ads.");
    }

    public void loadInterstitialAd(MediationInterstitialAdConfiguration configuration,
            MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
        callback.onFailure(getClass().getSimpleName() + " does not support interstitial ads.");
    }

    public void loadRewardedAd(MediationRewardedAdConfiguration configuration,
            MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        callback.onFailure(getClass().getSimpleName() + " does not support rewarded ads.");
    }
}
