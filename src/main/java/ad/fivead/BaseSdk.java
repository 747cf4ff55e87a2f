package ad.fivead;

import android.util.Log;

/**
 * Shared helpers of the Five ad SDK. Its enums are stored as ints counted from 1 (0 means unset);
 * ordinal and its aliases turn such a value into its 0-based ordinal and throw
 * NullPointerException for an unset value.
 */
public final class BaseSdk {

    private BaseSdk() {
    }

    public static int ordinal(int value) {
        if (value == 0) {
            throw new NullPointerException("enum value not set");
        }
        return value - 1;
    }

    public static int ordinalOf(int value) {
        return ordinal(value);
    }

    public static int stateOf(int value) {
        return ordinal(value);
    }

    /** The case number of a hotspot item type: types are counted from 1 in the order of the cases. */
    public static int actionFor(int type) {
        return ordinal(type) + 1;
    }

    /**
     * Logs message at the given android.util.Log level under the SDK's tag; the sink and the
     * error handler name where the report came from.
     */
    public static void log(int level, Object sink, String message, Object errorHandler) {
        String source = sink != null ? sink.toString() : (errorHandler != null ? errorHandler.getClass().getSimpleName() : "");
        Log.println(level, FiveAdSdk.TAG, source.isEmpty() ? message : source + ": " + message);
    }
}
