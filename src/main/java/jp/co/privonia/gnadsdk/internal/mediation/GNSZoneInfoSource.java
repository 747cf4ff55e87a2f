package jp.co.privonia.gnadsdk.internal.mediation;

import android.os.Bundle;

/**
 * One ad source of a zone: the ad network and its ad spot (asid), the options its adapter reads
 * (e.g. the network's own unit id), and the URL that counts an impression.
 */
public class GNSZoneInfoSource {
    public String asid = "";
    public String adnetworkName = "";
    public GNSZoneInfo.ZoneType zoneType = GNSZoneInfo.ZoneType.RewardVideo;
    public Bundle options = new Bundle();
    public String impUrl = "";
}
