package jp.lorlevik.fluctsdk;

import android.util.Log;

import java.util.Locale;

/**
 * The SDK's internal debug log; messages may carry format arguments.
 */
public final class LorlevikInternalLog {

    /** Logcat cuts an entry at about 4000 characters; dLarge splits longer text into chunks. */
    private static final int CHUNK = 4000;

    private LorlevikInternalLog() {
    }

    public static void d(String tag, String message, Object... args) {
        Log.d(tag, args.length == 0 ? message : String.format(Locale.ROOT, message, args));
    }

    public static void dLarge(String tag, String message) {
        if (message == null) {
            Log.d(tag, "null");
            return;
        }
        for (int start = 0; start < message.length(); start += CHUNK) {
            Log.d(tag, message.substring(start, Math.min(message.length(), start + CHUNK)));
        }
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void w(String tag, Throwable error) {
        Log.w(tag, error);
    }
}
