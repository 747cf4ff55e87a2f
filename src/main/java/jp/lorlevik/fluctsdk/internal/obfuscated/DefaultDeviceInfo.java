/*
 * Supplies device, app and screen values as strings for ad requests. Most are read straight from
 * android.os.Build, the default Locale, or the DisplayMetrics of the context's resources. Device
 * ID, app version, connection type, country code and app ID are delegated to SdkDebugConfig. The
 * SDK name and both SDK version methods return fixed constants.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * A device information provider for general purpose usage.
 */
public class DefaultDeviceInfo implements DeviceInfo2 {
    @Override
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    @Override
    public String getSdkVersion() {
        return "9.12.3";
    }

    @Override
    public String getModel() {
        return Build.MODEL;
    }

    @Override
    public String getDeviceId(Context context) {
        return SdkDebugConfig.getDeviceId(context);
    }

    @Override
    public String getScreenHeightDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // Converts pixels to dp by dividing by density and rounding to the nearest integer. For
        // example, 2400 px at density 3.0 gives 800, and 1000 px at density 2.625 gives 380.95,
        // which rounds to 381.
        return String.valueOf(Math.round(metrics.heightPixels / metrics.density));
    }

    @Override
    public String getProduct() {
        return Build.PRODUCT;
    }

    @Override
    public String getOsName() {
        return "Android";
    }

    @Override
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getLocale() {
        // Uses the Locale.toString form, for example "ja_JP", with an underscore rather than the
        // hyphen of a language tag.
        return Locale.getDefault().toString();
    }

    @Override
    public String getScreenWidth(Context context) {
        // Returns raw pixels, unlike getScreenWidthDp, which divides by density and rounds.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return String.valueOf(screenWidth);
    }

    @Override
    public String getPackageName(Context context) {
        return context.getPackageName();
    }

    @Override
    public String getAppVersion(Context context) {
        return SdkDebugConfig.getAppVersion(context);
    }

    @Override
    public String getSdkBuildVersion() {
        return "9.12.3";
    }

    @Override
    public String getConnectionType(Context context) {
        return SdkDebugConfig.getConnectionType(context);
    }

    @Override
    public String getCountryCode(Context context) {
        return SdkDebugConfig.getCountryCode(context);
    }

    @Override
    public String getScreenHeight(Context context) {
        // Returns pixel height, not dp; getScreenHeightDp gives the rounded dp value.
        return String.valueOf(context.getResources().getDisplayMetrics().heightPixels);
    }

    @Override
    public String getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        return String.valueOf(Math.round(metrics.widthPixels / metrics.density));
    }

    @Override
    public String getSdkName() {
        return "ExampleSdk";
    }

    @Override
    public String getAppId(Context context) {
        return SdkDebugConfig.getAppId(context);
    }

}
