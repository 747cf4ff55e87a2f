// Stand-in for Google Mobile Ads' mediation MediationBannerAdCallback (see ../MobileAds.java).
package com.google.android.gms.ads.mediation;

public interface MediationBannerAdCallback extends MediationAdCallback {
    void onAdLeftApplication();
}
