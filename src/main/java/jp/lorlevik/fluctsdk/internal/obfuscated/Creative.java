/*
 * Holds one ad's JSON together with its integer price, and builds such a value from an ad response
 * by choosing the highest-priced ad for a unit. parse keeps the entries of the "ads" array whose
 * unit_id matches and whose price is not null, and sorts them by price from highest to lowest. It
 * then copies the whole response and replaces "ads" with a one-element array holding the winner.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import jp.lorlevik.fluctsdk.LorlevikInternalLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Creative {
    private static final String TAG = "f";

    private final String json;
    private final int price;

    /**
     * Create the instance.
     *
     * @param json creative json
     * @param price price of the creative
     */
    public Creative(String json, int price) {
        this.json = json;
        this.price = price;
    }

    /**
     * @return creative json
     */
    public String getJson() {
        return json;
    }

    public int getPrice() {
        return price;
    }

    @Nullable
    public static Creative parse(@NonNull final JSONObject srcJson, @NonNull String unitId) throws JSONException {
        final JSONArray ads = srcJson.getJSONArray("ads");
        final ArrayList<JSONObject> creativesForTheUnitId = new ArrayList<>();
        for (int i = 0, max = ads.length(); i < max; i++) {
            final JSONObject ad = ads.getJSONObject(i);
            if (ad.getString("unit_id").equals(unitId)) {
                if (!ad.isNull("price")) {
                    creativesForTheUnitId.add(ad);
                }
            }
        }

        if (creativesForTheUnitId.size() == 0) {
            LorlevikInternalLog.d(Creative.TAG, "no creatives");
            return null;
        }

        if (creativesForTheUnitId.size() > 1) {
            // The comparator returns p2 - p1, so higher prices come first: prices 50 and 80 sort
            // to 80, 50. A pair whose price cannot be read compares as equal. Collections.sort is
            // stable, so among equally priced ads the earliest in the array wins.
            Collections.sort(creativesForTheUnitId, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject o1, JSONObject o2) {
                    try {
                        final int p2 = o2.getInt("price");
                        final int p1 = o1.getInt("price");
                        return (p2 - p1);
                    } catch (JSONException e) {
                        // ignore, use normal
                    }
                    return 0;
                }
            });
        }

        // keep only the highest priced ad in the copied json
        final JSONObject dstJson = new JSONObject(srcJson.toString());
        final JSONObject winner = creativesForTheUnitId.get(0);
        dstJson.remove("ads");
        final JSONArray winnerAds = new JSONArray();
        winnerAds.put(winner);
        dstJson.put("ads", winnerAds);

        // The returned price comes from the winner, so it matches the single ad left in the JSON.
        final int price = winner.getInt("price");
        LorlevikInternalLog.d(TAG, "success parse creative with price: %s", price);
        return new Creative(dstJson.toString(), price);
    }
}
