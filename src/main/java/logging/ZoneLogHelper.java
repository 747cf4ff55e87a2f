package logging;

import jp.co.privonia.gnadsdk.common.GNAdLogger;

/**
 * Logs an ad network's zone id after its label (the AppLovin fullscreen adapter's set-up).
 */
public final class ZoneLogHelper {

    private ZoneLogHelper() {
    }

    public static void logZoneId(StringBuilder label, String zoneId, GNAdLogger log, String tag) {
        log.debug(tag, label.append(zoneId).toString());
    }
}
