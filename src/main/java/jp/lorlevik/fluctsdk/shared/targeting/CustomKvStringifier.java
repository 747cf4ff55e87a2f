package jp.lorlevik.fluctsdk.shared.targeting;

import android.net.Uri;

import java.util.Map;

import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;

/**
 * Turns a request's custom key-values into the "kv" parameter: key=value pairs, each side
 * URL-encoded, joined by "&"; null when there are none.
 */
public final class CustomKvStringifier {

    private final LorlevikAdRequestTargeting targeting;

    public CustomKvStringifier(LorlevikAdRequestTargeting targeting) {
        this.targeting = targeting;
    }

    public String stringify() {
        if (targeting == null || targeting.getCustomKeyValues().isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : targeting.getCustomKeyValues().entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(Uri.encode(e.getKey())).append('=').append(Uri.encode(e.getValue() == null ? "" : e.getValue()));
        }
        return sb.toString();
    }
}
