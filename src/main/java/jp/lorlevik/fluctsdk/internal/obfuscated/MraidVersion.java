package jp.lorlevik.fluctsdk.internal.obfuscated;

public enum MraidVersion {

    MRAID2(ApiFramework.MRAID2),
    MRAID3(ApiFramework.MRAID3);

    private final ApiFramework spec;

    MraidVersion(ApiFramework spec) {
        this.spec = spec;
    }

    /**
     * Create a string including all supported api frameworks.
     * The string is dynamically generated using defined values of this enum.
     *
     * @return String including all api framework names.
     */
    public static String getAllSpecNames() {
        return ApiFramework.joinValues(MRAID2.spec, MRAID3.spec);
    }

}
