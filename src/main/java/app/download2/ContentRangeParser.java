package app.download2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the numbers of a Content-Range header such as "bytes 100-199/1000": rangePattern's groups
 * 1 and 2 are the first and last byte (100, 199), totalLengthPattern's group 1 the whole length
 * (1000; "*" when the server does not know it).
 */
public final class ContentRangeParser {

    public static final Pattern rangePattern = Pattern.compile("bytes\\s+(\\d+)-(\\d+)");
    public static final Pattern totalLengthPattern = Pattern.compile("/(\\d+)\\s*$");

    private ContentRangeParser() {
    }

    /** The number in the given group of the header, or -1 when the header, the match or the number is missing. */
    public static int parseGroup(String header, Pattern pattern, int group) {
        if (header == null) {
            return -1;
        }
        Matcher matcher = pattern.matcher(header.trim());
        if (!matcher.find()) {
            return -1;
        }
        try {
            return Integer.parseInt(matcher.group(group));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
