package jp.co.privonia.gnadsdk.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebSettings;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Small helpers of the ad SDK: unit conversion, network state and plain HTTP GET.
 */
public final class GNUtil {

    /** getConnectionState: no network. */
    public static final int CONNECTION_NONE = 0;
    /** getConnectionState: a mobile network. */
    public static final int CONNECTION_MOBILE = 2;
    /** getConnectionState: wifi. */
    public static final int CONNECTION_WIFI = 1;

    private GNUtil() {
    }

    public static int convertPxToDpInt(int px, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    public static int convertDpToPxInt(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static boolean isConnected(Context context) {
        return getConnectionState(context) != CONNECTION_NONE;
    }

    @SuppressWarnings("deprecation")
    public static int getConnectionState(Context context) {
        if (context == null) {
            return CONNECTION_NONE;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return CONNECTION_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? CONNECTION_WIFI : CONNECTION_MOBILE;
    }

    /** The user agent for ad requests: the web view's when a context is given, else the system's. */
    public static String getUA(Context context) {
        if (context != null) {
            try {
                return WebSettings.getDefaultUserAgent(context);
            } catch (RuntimeException ignored) {
                // no web view on this device: fall back to the system agent
            }
        }
        return System.getProperty("http.agent", "");
    }

    /** GETs url with the timeout in seconds and returns the body, or null on failure or a non-200 answer. */
    public static String getHttp(String url, int timeoutSeconds, String userAgent) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeoutSeconds * 1000);
            connection.setReadTimeout(timeoutSeconds * 1000);
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
