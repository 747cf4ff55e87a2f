package jp.lorlevik.fluctsdk;

/**
 * The child-protection flags of a request (COPPA's child-directed treatment, GDPR's age of
 * consent) and its highest allowed content rating.
 */
public final class ChildDirectedConfigs {

    public Boolean isChildDirectedTreatmentRequired;
    public Boolean isUnderAgeOfConsent;
    public MaxAdContentRating maxAdContentRating;

    /** True when either flag marks the user as a child; no ads are requested for such users. */
    public static boolean isChildForCOPPAOrGDPR(ChildDirectedConfigs configs) {
        return configs != null
                && (Boolean.TRUE.equals(configs.isChildDirectedTreatmentRequired)
                || Boolean.TRUE.equals(configs.isUnderAgeOfConsent));
    }
}
