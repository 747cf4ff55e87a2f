// Stand-in for Google Mobile Ads' MediationAdRequest (see ../MobileAds.java): the request handed to an adapter.
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
}
