// Stand-in for Google Mobile Ads' mediation MediationRewardedAd (see ../MobileAds.java): a loaded ad that shows on demand.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationRewardedAd {
    void showAd(Context context);
}
