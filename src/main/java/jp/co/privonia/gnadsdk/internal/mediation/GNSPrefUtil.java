package jp.co.privonia.gnadsdk.internal.mediation;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import jp.co.privonia.gnadsdk.common.GNUtil;

/**
 * The ad SDK's saved values, in its own shared preferences file.
 */
public final class GNSPrefUtil {

    private static final String PREFS = "jp.co.privonia.gnadsdk";
    private static final String KEY_USER_AGENT = "user_agent";

    private GNSPrefUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The user agent for ad requests: the saved one, else the device's, which is then saved. */
    public static synchronized String getUserAgent(Context context) {
        if (context == null) {
            return GNUtil.getUA(null);
        }
        String saved = prefs(context).getString(KEY_USER_AGENT, null);
        if (saved != null && !saved.isEmpty()) {
            return saved;
        }
        String ua = GNUtil.getUA(context);
        prefs(context).edit().putString(KEY_USER_AGENT, ua).apply();
        return ua;
    }

    public static int getPrefIntValue(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void setPrefIntValue(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getPrefLongValue(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static void setPrefLongValue(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    /** Whether a zone's sources load at once on wifi, as its last settings said (zoneType "" for reward video). */
    public static boolean getPreloadFlag(Context context, String zoneType) {
        return prefs(context).getBoolean("preload_" + zoneType, false);
    }

    public static void setPreloadFlag(Context context, String zoneType, boolean preload) {
        prefs(context).edit().putBoolean("preload_" + zoneType, preload).apply();
    }

    /** The share of loads (0-100) that may show an ad, as the zone's last settings said; 100 before any. */
    public static int getShowRate(Context context, String zoneType) {
        return prefs(context).getInt("show_rate_" + zoneType, 100);
    }

    public static void setShowRate(Context context, String zoneType, int rate) {
        prefs(context).edit().putInt("show_rate_" + zoneType, rate).apply();
    }

    /** The version of the adapter that last ran for a kind of zone; "" before any. */
    public static String getAdapterVersion(Context context, String zoneType) {
        return prefs(context).getString("adapter_version_" + zoneType, "");
    }

    public static void setAdapterVersion(Context context, String zoneType, String version) {
        prefs(context).edit().putString("adapter_version_" + zoneType, version).apply();
    }

    /** The advertising id, or "" where none can be had (call off the main thread). */
    public static String getGaid(Context context) {
        try {
            String id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            return id != null ? id : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** Whether the user limits ad tracking; true where no advertising id can be had. */
    public static boolean getGaidIsLimitTracking(Context context) {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled();
        } catch (Exception e) {
            return true;
        }
    }
}
