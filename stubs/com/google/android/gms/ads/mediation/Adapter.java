// Stand-in for Google Mobile Ads' mediation Adapter (see ../MobileAds.java): the base of a network adapter that the
// ads SDK loads by name; this stand-in SDK loads none.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import java.util.List;

public abstract class Adapter {
    public abstract void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback,
            List<MediationConfiguration> mediationConfigurations);
}
