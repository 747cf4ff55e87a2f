/*
 * Parses file names of the form x=y=z, with an optional extension.
 */
package app.file;

import java.util.Random;
import java.util.regex.Pattern;

public final class FileNameParser {

    public static final Pattern EXTENSION_PATTERN = Pattern.compile("(\\.\\w+)$");

    public final Random random;

    public FileNameParser(Random random) {
        this.random = random;
    }

    /**
     * Example: "a=b=c.mp4" becomes "a=b=c", splits into three parts and returns "b"; any other
     * part count, as with "a=b.mp4", returns null.
     */
    public static String parseMiddleSegment(String fileName) {
        int dotIndex = fileName.lastIndexOf(".");
        String nameWithoutExtension = dotIndex >= 0 ? fileName.substring(0, dotIndex) : fileName;
        String[] parts = nameWithoutExtension.split("=");
        return parts.length != 3 ? null : parts[1];
    }
}
