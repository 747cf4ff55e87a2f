/*
 * Keeps at most one Creative for each pair of line item and section in a single shared map, and
 * hands each Creative out once its price is high enough for a requested price point. put stores an
 * entry, or replaces one, under a key made by joining the two ids with an underscore. take looks
 * the entry up and converts the price string through PriceParser. It removes and returns the entry
 * only when the stored price is at least that number, so a failed match leaves the entry for later
 * calls.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import jp.lorlevik.fluctsdk.LorlevikInternalLog;

public class BidLiftCache {
    private static final String TAG = "g";

    private static BidLiftCache instance;

    /**
     * Creates the single shared instance on the first call, and returns that same object on every
     * later call.
     */
    @NonNull
    public static BidLiftCache getInstance() {
        if (instance == null) {
            instance = new BidLiftCache();
        }
        return instance;
    }

    // lineItemId_sectionId -> Creative
    private final Map<String, Creative> entries = new HashMap<>();

    /**
     * Set a Creative instance to an AdSpot specified by
     * lineItemId and sectionId.
     *
     * @param lineItemId requested lineItemId
     * @param sectionId requested sectionId
     * @param creative creative instance
     */
    public void put(@NonNull String lineItemId, @NonNull String sectionId, @NonNull Creative creative) {
        // A second put for the same pair replaces the Creative stored earlier.
        entries.put(buildKey(lineItemId, sectionId), creative);
        LorlevikInternalLog.d(TAG, "BidLiftCache set g: %s, s: %s", lineItemId, sectionId);
    }

    /**
     * Returns null and keeps the entry in three cases: no entry exists, the price string yields no
     * number, or the stored price is below that number. For example, a stored price of 100 with a
     * price point of 120.0 returns null, and with 80.0 it returns the Creative.
     */
    @Nullable
    public Creative take(@NonNull String lineItemId, @NonNull String sectionId, @NonNull String rawPricePoint) {
        final Creative ret = entries.get(buildKey(lineItemId, sectionId));
        if (ret == null) {
            LorlevikInternalLog.d(TAG, "BidLiftCache getAndRemove not match line item g: %s, s: %s, pp: %s", lineItemId, sectionId, rawPricePoint);
            return null;
        }

        final Double pricePoint = PriceParser.parseTrailingDouble(rawPricePoint);
        if (pricePoint == null) {
            LorlevikInternalLog.d(TAG, "BidLiftCache getAndRemove not match line item g: %s, s: %s, pp: %s", lineItemId, sectionId, rawPricePoint);
            return null;
        }

        // The int price is compared against the unboxed Double, so an equal price counts as a
        // match.
        if (ret.getPrice() < pricePoint) {
            LorlevikInternalLog.d(TAG, "BidLiftCache getAndRemove not match line item g: %s, s: %s, pp: %s", lineItemId, sectionId, rawPricePoint);
            return null;
        }

        LorlevikInternalLog.d(TAG, "match creative. price: %s, pricePoint: %s", ret.getPrice(), pricePoint);
        // Removal happens only after a match, so each stored Creative is returned at most once.
        entries.remove(buildKey(lineItemId, sectionId));
        return ret;
    }

    /**
     * For example, "a" and "b" give the key "a_b".
     */
    private String buildKey(String lineItemId, String sectionId) {
        return lineItemId + "_" + sectionId;
    }
}
