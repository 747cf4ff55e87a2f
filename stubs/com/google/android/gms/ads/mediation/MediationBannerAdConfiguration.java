// Stand-in for Google Mobile Ads' mediation MediationBannerAdConfiguration (see ../MobileAds.java): adds the
// requested banner size.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;
import com.google.android.gms.ads.AdSize;

/**
 * Like its base here, it takes no bid response, location or watermark, unlike the real
 * constructor.
 */
public class MediationBannerAdConfiguration extends MediationAdConfiguration {
    private final AdSize adSize;

    public MediationBannerAdConfiguration(Context context, Bundle serverParameters, Bundle mediationExtras,
            boolean isTestRequest, int childDirected, int underAge, String maxAdContentRating, AdSize adSize) {
        super(context, serverParameters, mediationExtras, isTestRequest, childDirected, underAge, maxAdContentRating);
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }
}
