package jp.co.privonia.gnadsdk.common;

import android.content.Context;
import android.graphics.Point;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * The device and app facts that the ad requests and crash logs carry.
 */
public final class GNSTermUtil {

    private GNSTermUtil() {
    }

    /** The mobile network's operator code (MCC+MNC), or "" without one. */
    public static String getCarrier(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephony != null ? telephony.getNetworkOperator() : null;
        return operator != null ? operator : "";
    }

    public static Point getDisplaySize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static String getPkgnm(Context context) {
        return context.getPackageName();
    }

    public static String getApnm(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
