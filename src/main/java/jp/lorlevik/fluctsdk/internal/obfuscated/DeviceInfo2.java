package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.content.Context;

/**
 * DeviceInfo generates device information parameters to use in ad request.
 */
public interface DeviceInfo2 {
    String getManufacturer();
    String getSdkVersion();
    String getModel();
    String getDeviceId(Context context);
    String getScreenHeightDp(Context context);
    String getProduct();
    String getOsName();
    String getOsVersion();
    String getLocale();
    String getScreenWidth(Context context);
    String getPackageName(Context context);
    String getAppVersion(Context context);
    String getSdkBuildVersion();
    String getConnectionType(Context context);
    String getCountryCode(Context context);
    String getScreenHeight(Context context);
    String getScreenWidthDp(Context context);
    String getSdkName();
    String getAppId(Context context);

    /** The mobile country code of the network operator, or "" without one. */
    default String getMcc(Context context) {
        return SdkUtils.getMcc(context);
    }

    /** The mobile network code of the network operator, or "" without one. */
    default String getMnc(Context context) {
        return SdkUtils.getMnc(context);
    }
}
