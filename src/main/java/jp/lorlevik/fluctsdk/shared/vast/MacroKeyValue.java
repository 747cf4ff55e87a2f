package jp.lorlevik.fluctsdk.shared.vast;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * The values that VAST macros ("[KEY]" in a tracking URL) expand to, kept URL-encoded.
 */
public class MacroKeyValue {

    private final Map<String, String> values = new HashMap<>();

    public MacroKeyValue put(String key, String value) {
        values.put(key, Uri.encode(value));
        return this;
    }

    /** The URL-encoded value of key, or null when the key is not set. */
    public String getUrlEncodedVal(String key) {
        return values.get(key);
    }
}
