package jp.co.privonia.gnadsdk.internal.mediation;

import android.content.Context;

import java.util.Random;

/**
 * When a zone may show an ad: a draw of 1-100 against the zone's show rate (the last draw goes with the zone
 * request), and the zone's limit of ads shown within its term.
 */
final class GNSMediationAdTerm {

    private static final Random RANDOM = new Random();
    private static int lastRandomRate100;

    private GNSMediationAdTerm() {
    }

    static synchronized int randomRate100() {
        lastRandomRate100 = RANDOM.nextInt(100) + 1;
        return lastRandomRate100;
    }

    static synchronized int getLastRandomRate100() {
        return lastRandomRate100;
    }

    static boolean checkShowCntOver(Context context, GNSZoneInfo zoneInfo) {
        return zoneInfo.showAdCount > 0
                && GNSMediationAdStartCnt.getCnt(context, String.valueOf(zoneInfo.zoneid), zoneInfo.showAdCountTerm) >= zoneInfo.showAdCount;
    }
}
