// Stand-in for AppLovin MAX's error (see ../sdk/AppLovinSdk.java).
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
