package util;

/**
 * The ad SDK's key names per zone (GNSMediationAdStartCnt): the zone id with a suffix.
 */
public final class ZoneLogHelper {

    private ZoneLogHelper() {
    }

    public static String withSuffix(String zoneId, String suffix) {
        return zoneId + suffix;
    }
}
