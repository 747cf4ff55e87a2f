/*
 * Maps adapter class names to default timeouts. The map is built once in a static block and frozen
 * with Collections.unmodifiableMap. Callers look values up by the class name that an AdNetwork
 * reports, and a name that was never put yields null rather than a fallback value.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import jp.lorlevik.fluctsdk.shared.AdNetwork;

/**
 * A class holds default timeout per adapter class.
 */
public class RewardedVideoTimeouts {

    /**
     * Shared by every instance and read-only after class initialisation, so lookups from any
     * thread see the same fixed values.
     */
    private static final Map<String, Integer> timeoutsByClassName;

    static {
        Map<String, Integer> defaultTimeouts = new HashMap<>();
        // Several networks register both their rewarded and their interstitial class names with
        // the same value. If two entries produced the same name, the later put would win.
        defaultTimeouts.put(
                AdNetwork.PANGLE.getRewardedVideoClassName(), 15000);
        defaultTimeouts.put(
                AdNetwork.FIVE.getRewardedVideoClassName(), 15000);
        defaultTimeouts.put(
                AdNetwork.NEND.getRewardedVideoClassName(), 15000);
        defaultTimeouts.put(
                AdNetwork.APP_LOVIN.getRewardedVideoClassName(), 15000);
        defaultTimeouts.put(
                AdNetwork.TAPJOY.getRewardedVideoClassName(), 15000);
        defaultTimeouts.put(
                AdNetwork.TAPJOY.getVideoInterstitialClassName(), 15000);
        defaultTimeouts.put(
                AdNetwork.MAIO.getRewardedVideoClassName(), 3000);
        defaultTimeouts.put(
                AdNetwork.MAIO.getVideoInterstitialClassName(), 3000);
        defaultTimeouts.put(
                AdNetwork.UNITY_ADS.getRewardedVideoClassName(), 5000);
        defaultTimeouts.put(
                AdNetwork.UNITY_ADS.getVideoInterstitialClassName(), 5000);
        defaultTimeouts.put(
                AdNetwork.AD_COLONY.getRewardedVideoClassName(), 3000);
        defaultTimeouts.put(
                AdNetwork.AD_COLONY.getVideoInterstitialClassName(), 3000);
        defaultTimeouts.put(
                AdNetwork.AMOAD.getRewardedVideoClassName(), 15000);
        defaultTimeouts.put(
                AdNetwork.LORLEVIK.getRewardedVideoClassName(), 15000);
        defaultTimeouts.put(
                AdNetwork.LORLEVIK.getVideoInterstitialClassName(), 15000);

        timeoutsByClassName = Collections.unmodifiableMap(defaultTimeouts);
    }

    /**
     * Returns the boxed value, for example 5000 for a class registered with 5000, and null when
     * the name is absent. Callers must null-check before unboxing.
     */
    public Integer getTimeout(String adapterClassName) {
        if (hasTimeout(adapterClassName)) {
            return timeoutsByClassName.get(adapterClassName);
        } else {
            return null;
        }
    }

    public boolean hasTimeout(String adapterClassName) {
        return timeoutsByClassName.containsKey(adapterClassName);
    }

}
