// Stand-in for AppLovin's mediation provider names (see AppLovinSdk.java).
package com.applovin.sdk;

public final class AppLovinMediationProvider {
    public static final String MAX = "max";

    private AppLovinMediationProvider() {
    }
}
