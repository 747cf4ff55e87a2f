/*
 * Provides static checks on android.os.Build that mark devices on which FullscreenVideoAd2 refuses
 * to load or play, and reports the ad as unavailable.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.os.Build;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class UnsupportedDeviceChecker {

    private static final String AMAZON_MANUFACTURER = "Amazon";

    private static final String OPPO_SIB_MANUFACTURER = "oppo";
    private static final List<String> OPPO_SIB_MODEL_LIST = Arrays.asList("cph2185", "cph2179");

    public static boolean isAmazonDevice() {
        // Uses an exact, case-sensitive manufacturer match, unlike the lowercased comparison in
        // isOppoCphDevice.
        return Build.MANUFACTURER != null && Build.MANUFACTURER.equals(AMAZON_MANUFACTURER);
    }

    public static boolean isOppoCphDevice() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase(Locale.ROOT).equals(OPPO_SIB_MANUFACTURER)
                && Build.MODEL != null && OPPO_SIB_MODEL_LIST.contains(Build.MODEL.toLowerCase(Locale.ROOT));
    }

}
