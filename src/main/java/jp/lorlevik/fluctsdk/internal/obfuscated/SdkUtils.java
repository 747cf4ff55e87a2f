/*
 * Static helpers shared across the SDK: a process-wide cached User-Agent, app and carrier details
 * read from a Context, a persistent per-install id, SHA-256 hex hashing, and conversion between
 * Bundles and maps of string lists. userAgent is the only shared state. initUserAgent and
 * initUserAgentFromWebView each fill it only while it is null, using double-checked locking.
 * getUserAgent returns a fixed fallback string while it is unset.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;

/**
 * 各クラスで補助的に必要なメソッドをまとめたクラスです。
 */
public class SdkUtils {

    /**
     * volatile makes the double-checked locking sound: a thread that reads a non-null value also
     * sees the fully built string.
     */
    private static volatile String userAgent = null;

    private SdkUtils() {
        // このクラスはインスタンス化しない想定です。
    }
    private static String generateId() {
        return UUID.randomUUID().toString();
    }

    public static void putList(Bundle bundle, String key, List<String> list) {
        putStringArrayList(bundle, key, list);
    }

    public static boolean isTestMode() {
        return false;
    }

    public static void initUserAgent(Context context) {
        // The outer check skips the lock once the value is set. The inner check stops two threads
        // that both passed the outer check from each setting it.
        if (userAgent == null) {
            synchronized (SdkUtils.class) {
                if (userAgent == null) {
                    try {
                        userAgent = WebSettings.getDefaultUserAgent(context);
                    } catch (Exception e) {
                        // On any failure the fallback is stored, so later calls do not retry.
                        userAgent = "LorlevikSDK.9.12.3"; // フォールバック。ここに来ることがあるのか?
                    }
                }
            }
        }
    }

    public static String getUserAgent() {
        if(userAgent != null){
            return userAgent;
        } else {
            return "LorlevikSDK.9.12.3"; // フォールバック。ここに来ることがあるのか?
        }
    }

    /**
     * アプリのバージョンを取得します。（versionName）。
     *
     * @return アプリのバージョン名
     */
    public static String getAppVersion(Context context) {
        // Returns an empty string when the package cannot be found or has no versionName.
        PackageManager packageManager = context.getPackageManager();
        String version = "";
        try {
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
            if (info.versionName != null) {
                version = info.versionName;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return version;
    }

    public static void initUserAgentFromWebView(Context context) {
        if (userAgent == null) {
            synchronized (SdkUtils.class) {
                if (userAgent == null) {
                    // Any exception while creating the WebView or reading its settings stores the
                    // fallback instead.
                    try {
                        WebView wv = new WebView(context);
                        WebSettings settings = wv.getSettings();
                        userAgent = settings.getUserAgentString();
                    } catch (Exception e) {
                        userAgent = "LorlevikSDK.9.12.3"; // フォールバック。ここに来ることがあるのか?
                    }
                }
            }
        }
    }

    /**
     * value を SHA-256 によりハッシュ化して出力します。
     *
     * @param value ハッシュ化するデータ
     * @return SHA-256 でハッシュ化されたデータ
     */
    public static String sha256Hex(final String value) {
        final MessageDigest digester;
        try {
            digester = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            // Returns an empty string when SHA-256 is not available.
            return "";
        }
        // getBytes() uses the platform default charset, so non-ASCII input hashes according to
        // that charset.
        digester.update(value.getBytes());
        final StringBuilder builder = new StringBuilder();
        for (byte b : digester.digest()) {
            // Each byte becomes two lowercase hex digits, so SHA-256's 32 bytes give 64
            // characters.
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }

    public static Bundle toBundle(final Map<String, List<String>> map) {
        final Bundle ret = new Bundle();
        map.forEach(new BiConsumer<String, List<String>>() {
            @Override
            public void accept(String key, List<String> list) {
                SdkUtils.putStringArrayList(ret, key, list);
            }
        });
        return ret;
    }

    private static void putStringArrayList(Bundle ret, String key, List<String> list) {
        // Bundle stores only ArrayList, so the list is copied into one.
        ret.putStringArrayList(key, new ArrayList<>(list));
    }

    public static Map<String, List<String>> toMap(Bundle input) {
        Map<String, List<String>> ret = new HashMap<>();
        for (String key : input.keySet()) {
            // Every key must hold a string list. For any other value, getStringArrayList returns
            // null and the ArrayList copy throws NullPointerException.
            ret.put(key, new ArrayList<>(input.getStringArrayList(key)));
        }
        return ret;
    }

    public static String getMcc(Context context) {
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String numOp = telManager.getNetworkOperator();
        // The network operator string is the 3-digit MCC followed by the MNC. Example: "44010"
        // gives MCC "440" here.
        if (numOp.length() < 3) {
            return "";
        }
        return numOp.substring(0, 3);
    }

    public static String getMnc(Context context) {
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String numOp = telManager.getNetworkOperator();
        // At least one digit must follow the MCC. With "44010", the MNC is "10".
        if (numOp.length() <= 3) {
            return "";
        }
        return numOp.substring(3);
    }

    public static String getConnectionType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns an empty string when there is no service, no active network, the network is not
        // connected, or it has no type name.
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                String type = networkInfo.getTypeName();
                if (type != null) {
                    return type;
                }
            }
        }
        return "";
    }

    public static String getDeviceId(Context context) {
        // The id is created on first use and kept in private preferences. apply() writes to disk
        // asynchronously, but later reads see the new value at once.
        SharedPreferences sharedPref = context.getSharedPreferences("lorlevikSDK", Context.MODE_PRIVATE);
        String id = sharedPref.getString("sppid", null);
        if (id == null) {
            id = generateId();
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("sppid", id);
            editor.apply();
        }
        return id;
    }
}
