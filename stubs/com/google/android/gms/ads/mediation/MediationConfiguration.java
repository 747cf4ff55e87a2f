// Stand-in for Google Mobile Ads' MediationConfiguration (see ../MobileAds.java): an adapter's server settings.
package com.google.android.gms.ads.mediation;

public class MediationConfiguration {
}
