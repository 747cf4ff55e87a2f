/*
 * Names the bridge commands by the host strings used in bridge URIs, and resolves a host back to
 * its constant. fromLookupName compares without regard to case and returns null for null or
 * unmatched input. isSupported accepts each of the three constants and rejects null.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import androidx.annotation.Nullable;

public enum BridgeCommandType {
    OPEN("open"),
    PLAY_VIDEO("playVideo"),
    ADD_EVENT_LISTENER("addEventListener");

    BridgeCommandType(String lookupName) {
        this.lookupName = lookupName;
    }

    public final String lookupName;

    @Nullable
    public static BridgeCommandType fromLookupName(@Nullable String lookupName) {
        if (lookupName == null) {
            return null;
        }

        // Scans the constants in declaration order and returns the first match, so "OPEN" gives
        // OPEN.
        for (BridgeCommandType type : BridgeCommandType.values()) {
            if (type.lookupName.equalsIgnoreCase(lookupName)) {
                return type;
            }
        }

        return null;
    }

    /**
     * Determine if the command type is supported.
     *
     * @param type type
     * @return true supported, otherwize false
     */
    public static boolean isSupported(@Nullable BridgeCommandType type) {
        if (type == null) {
            return false;
        }

        switch (type) {
            case OPEN:
            case ADD_EVENT_LISTENER:
            case PLAY_VIDEO:
                return true;
            default:
                return false;
        }
    }
}
