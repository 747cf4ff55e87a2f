// Stand-in for AppLovin MAX's reward (see ../sdk/AppLovinSdk.java): nothing of it is read.
package com.applovin.mediation;

public interface MaxReward {
}
