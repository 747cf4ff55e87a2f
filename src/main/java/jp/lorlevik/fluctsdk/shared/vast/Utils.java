package jp.lorlevik.fluctsdk.shared.vast;

import java.util.ArrayList;
import java.util.List;

/**
 * Value parsing for VAST attributes, and merging of the URL lists that wrapper and inline
 * documents each carry.
 */
public final class Utils<T> {

    public Utils() {
    }

    /** A new list of first's items followed by second's; a null list counts as empty. */
    public List<T> mergeLists(List<T> first, List<T> second) {
        List<T> merged = new ArrayList<>();
        if (first != null) {
            merged.addAll(first);
        }
        if (second != null) {
            merged.addAll(second);
        }
        return merged;
    }

    /** The number in value, or null when it is missing or not a number. */
    public static Float tryParseFloat(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * A VAST time "HH:MM:SS" or "HH:MM:SS.mmm" in milliseconds, e.g. "00:00:05.250" gives 5250;
     * fallback when the value is missing or not such a time.
     */
    public static Integer timeToMilliseconds(String value, Integer fallback) {
        if (value == null) {
            return fallback;
        }
        String[] parts = value.trim().split(":");
        if (parts.length != 3) {
            return fallback;
        }
        try {
            int hours = Integer.parseInt(parts[0]);
            int minutes = Integer.parseInt(parts[1]);
            String[] secondParts = parts[2].split("\\.", -1);
            if (secondParts.length > 2 || hours < 0 || minutes < 0 || minutes > 59) {
                return fallback;
            }
            int seconds = Integer.parseInt(secondParts[0]);
            if (seconds < 0 || seconds > 59) {
                return fallback;
            }
            int millis = 0;
            if (secondParts.length == 2) {
                String fraction = (secondParts[1] + "000").substring(0, 3);
                millis = Integer.parseInt(fraction);
            }
            return ((hours * 60 + minutes) * 60 + seconds) * 1000 + millis;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
