// Stand-in for Google Mobile Ads' mediation MediationAdCallback (see ../MobileAds.java): a loaded ad's events.
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {
    void reportAdClicked();

    void reportAdImpression();

    void onAdOpened();

    void onAdClosed();
}
