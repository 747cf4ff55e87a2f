package jp.lorlevik.fluctsdk;

/**
 * The SDK's global facts: its version, and whether Open Measurement (the OM SDK) can be used.
 */
public final class Lorlevik {
    private Lorlevik() {
    }

    public static String getVersion() {
        return "9.12.3";
    }

    /** True only when the OM SDK's entry class is on the class path. */
    public static boolean useOmsdk() {
        try {
            Class.forName("com.iab.omid.library.fluctjp.Omid");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
