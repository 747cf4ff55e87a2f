package jp.lorlevik.fluctsdk.internal.obfuscated;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the number at the end of a price point string, e.g. "pp_100.5" gives 100.5.
 */
public class PriceParser {
    private static final Pattern TRAILING_NUMBER = Pattern.compile("(\\d+(?:\\.\\d+)?)$");

    /** Returns null when the string is null or does not end in a number. */
    public static Double parseTrailingDouble(String raw) {
        if (raw == null) {
            return null;
        }
        final Matcher matcher = TRAILING_NUMBER.matcher(raw.trim());
        return matcher.find() ? Double.valueOf(matcher.group(1)) : null;
    }
}
