package jp.co.privonia.gnadsdk.internal.mediation;

import android.content.Context;
import android.content.SharedPreferences;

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
}
