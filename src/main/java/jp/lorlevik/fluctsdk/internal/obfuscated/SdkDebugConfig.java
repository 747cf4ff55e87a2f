package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The device facts that ad requests send, read where the SDK's debug mode could replace them; the
 * debug mode is the SDK's test mode.
 */
public final class SdkDebugConfig {
    private SdkDebugConfig() {
    }

    public static boolean isDebugEnabled() {
        return SdkUtils.isTestMode();
    }

    public static String getDeviceId(Context context) {
        return SdkUtils.getDeviceId(context);
    }

    public static String getAppVersion(Context context) {
        return SdkUtils.getAppVersion(context);
    }

    public static String getConnectionType(Context context) {
        return SdkUtils.getConnectionType(context);
    }

    /** The network operator's country (ISO code), "" when there is none. */
    public static String getCountryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkCountryIso();
    }

    /** The device id sent with a banner request in the SDK's test mode; null outside it. */
    public static String getDebugInfo(Context context) {
        return isDebugEnabled() ? getDeviceId(context) : null;
    }

    public static String getAppId(Context context) {
        return context.getPackageName();
    }
}
