package jp.lorlevik.fluctsdk.shared;

/**
 * The media types the SDK's video player plays; the ad request names them in its "mimes" parameter.
 */
public enum SupportedMime {
    MP4("video/mp4");

    public final String value;

    SupportedMime(String value) {
        this.value = value;
    }

    /** The types joined by commas, as the ad server reads them. */
    public static String getDlvParam() {
        StringBuilder sb = new StringBuilder();
        for (SupportedMime mime : values()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(mime.value);
        }
        return sb.toString();
    }
}
