// Stand-in for AppLovin MAX's ad (see ../sdk/AppLovinSdk.java).
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
}
