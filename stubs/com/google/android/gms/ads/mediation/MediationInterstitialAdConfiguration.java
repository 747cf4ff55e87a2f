// Stand-in for Google Mobile Ads' mediation MediationInterstitialAdConfiguration (see ../MobileAds.java).
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

/**
 * Unlike the real constructor, it takes no bid response, location or watermark.
 */
public class MediationInterstitialAdConfiguration extends MediationAdConfiguration {
    public MediationInterstitialAdConfiguration(Context context, Bundle serverParameters, Bundle mediationExtras,
            boolean isTestRequest, int childDirected, int underAge, String maxAdContentRating) {
        super(context, serverParameters, mediationExtras, isTestRequest, childDirected, underAge, maxAdContentRating);
    }
}
