// Stand-in for Google Mobile Ads' mediation MediationAdLoadCallback (see ../MobileAds.java): what the SDK hands an
// adapter's load; onSuccess returns the callback that the loaded ad reports its show events to.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    MediationAdCallbackT onSuccess(MediationAdT mediationAd);

    void onFailure(AdError adError);

    void onFailure(String error);
}
