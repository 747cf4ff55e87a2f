/*
 * Builds one banner request's parameters as a JSON object under short keys and gives its text
 * through toString.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The delivery parameters of one banner request (AdParamsBuilder); {@link #toString()} is the JSON
 * object that the ad page hands the ad script as its dlvParams. Null values are left out.
 */
public class AdRequest2 {
    private final JSONObject json = new JSONObject();

    public AdRequest2(String type, String adSpotId, boolean isTest, String bundle, String sdkVersion,
                      String osVersion, String appVersion, String deviceModel, String networkType,
                      String mimes, String apis, String debugInfo, String width, String height,
                      String mnc, String mcc, String ppid, String yob, String gender) {
        try {
            json.put("type", type);
            json.put("adspot", adSpotId);
            json.put("test", isTest);
            // putOpt skips a key whose value is null, so an absent optional field is left out
            // rather than written as JSON null.
            json.putOpt("bundle", bundle);
            json.putOpt("sv", sdkVersion);
            json.putOpt("osv", osVersion);
            json.putOpt("apv", appVersion);
            json.putOpt("dm", deviceModel);
            json.putOpt("nt", networkType);
            json.putOpt("mimes", mimes);
            json.putOpt("api", apis);
            json.putOpt("debug", debugInfo);
            json.putOpt("w", width);
            json.putOpt("h", height);
            json.putOpt("mnc", mnc);
            json.putOpt("mcc", mcc);
            json.putOpt("ppid", ppid);
            json.putOpt("yob", yob);
            json.putOpt("gender", gender);
        } catch (JSONException e) {
            // Rethrown unchecked, so callers need not handle JSONException.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public String toString() {
        // Serializes the object again on each call, as compact JSON text.
        return json.toString();
    }
}
