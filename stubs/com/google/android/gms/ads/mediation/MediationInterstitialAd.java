// Stand-in for Google Mobile Ads' mediation MediationInterstitialAd (see ../MobileAds.java): a loaded ad that shows on demand.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationInterstitialAd {
    void showAd(Context context);
}
