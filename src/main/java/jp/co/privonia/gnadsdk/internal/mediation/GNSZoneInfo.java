package jp.co.privonia.gnadsdk.internal.mediation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A zone's delivery settings as the zone server answers them: its id (0: no such zone), its kind, its ad
 * sources in priority order, the share of loads that may show an ad (0-100), whether the sources load at
 * once on wifi, and at most how many ads it shows within a term (0: no limit).
 */
public class GNSZoneInfo {

    public enum ZoneType {
        RewardVideo,
        FullscreenInterstitial
    }

    public int zoneid;
    public ZoneType zoneType = ZoneType.RewardVideo;
    public ArrayList<GNSZoneInfoSource> zoneInfoSourceArray = new ArrayList<>();
    public int showRate = 100;
    public boolean preload;
    public int showAdCount;
    public long showAdCountTerm;
    /** A reward video zone's reward (type and amount). */
    public String rewardType = "";
    public double rewardAmount;

    /** Reads the zone server's answer, e.g. {"zoneid":1,"zone_type":"FullscreenInterstitial","sources":[{"asid":"1","adnetwork":"GoogleAdx","options":{...}}]}. */
    static GNSZoneInfo fromJson(JSONObject json) throws JSONException {
        GNSZoneInfo info = new GNSZoneInfo();
        info.zoneid = json.optInt("zoneid");
        info.zoneType = ZoneType.valueOf(json.optString("zone_type", ZoneType.RewardVideo.name()));
        info.showRate = json.optInt("show_rate", 100);
        info.preload = json.optInt("preload") == 1;
        info.showAdCount = json.optInt("show_ad_count");
        info.showAdCountTerm = json.optLong("show_ad_count_term_sec") * 1000;
        info.rewardType = json.optString("reward_type");
        info.rewardAmount = json.optDouble("reward_amount", 0);
        JSONArray sources = json.optJSONArray("sources");
        for (int i = 0; sources != null && i < sources.length(); i++) {
            JSONObject item = sources.getJSONObject(i);
            GNSZoneInfoSource source = new GNSZoneInfoSource();
            source.asid = item.optString("asid");
            source.adnetworkName = item.optString("adnetwork");
            source.zoneType = info.zoneType;
            source.impUrl = item.optString("imp_url");
            JSONObject options = item.optJSONObject("options");
            if (options != null) {
                for (java.util.Iterator<String> keys = options.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    source.options.putString(key, options.optString(key));
                }
            }
            info.zoneInfoSourceArray.add(source);
        }
        return info;
    }
}
