// Stand-in for the Vungle SDK's base ad (see VungleAds.java): a placement's ad, loaded once.
package com.vungle.ads;

import android.content.Context;

public abstract class BaseAd {
    protected final Context context;
    protected final String placementId;
    protected final AdConfig adConfig;

    protected BaseAd(Context context, String placementId, AdConfig adConfig) {
        this.context = context;
        this.placementId = placementId;
        this.adConfig = adConfig;
    }
}
