package jp.lorlevik.fluctsdk.internal.obfuscated;

public class UrlValidator {

    /**
     * Validator for VAST Field checking.
     *
     * Rejects blank values and "about:" URLs (e.g. about:blank tracking or click).
     */
    public static boolean isValidUrl(String url) {
        // Checks the trimmed value for both blankness and the "about:" prefix.
        return !(url.trim().length() == 0 || url.trim().startsWith("about:"));
    }
}
