package jp.lorlevik.fluctsdk;

/**
 * Small helpers of the SDK.
 */
public final class LorlevikUtils {
    private LorlevikUtils() {
    }

    /** The values' strings joined by the separator, in iteration order. */
    public static String join(String separator, Iterable<?> values) {
        StringBuilder sb = new StringBuilder();
        for (Object value : values) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(value);
        }
        return sb.toString();
    }

    /** True when the view is not attached to a window (removed, or never added). */
    public static boolean isDetached(android.view.View view) {
        return !view.isAttachedToWindow();
    }
}
