// Stand-in for Google Mobile Ads' CustomEventBannerListener (see ../../MobileAds.java): how a banner custom event
// reports back to the ads SDK.
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;
import com.google.android.gms.ads.AdError;

public interface CustomEventBannerListener {
    void onAdLoaded(View view);

    void onAdFailedToLoad(AdError adError);

    void onAdClicked();

    void onAdLeftApplication();
}
