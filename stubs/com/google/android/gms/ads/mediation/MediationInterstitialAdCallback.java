// Stand-in for Google Mobile Ads' mediation MediationInterstitialAdCallback (see ../MobileAds.java).
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdCallback extends MediationAdCallback {
    void onAdFailedToShow(String error);

    void onAdLeftApplication();
}
