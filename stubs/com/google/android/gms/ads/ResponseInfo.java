// Stand-in for Google Mobile Ads' ResponseInfo (see MobileAds.java): which adapter served an ad.
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.List;

public class ResponseInfo {
    public String getMediationAdapterClassName() {
        return null;
    }

    public List<Object> getAdapterResponses() {
        return Collections.emptyList();
    }
}
