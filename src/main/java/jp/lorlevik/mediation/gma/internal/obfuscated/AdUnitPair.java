package jp.lorlevik.mediation.gma.internal.obfuscated;

import jp.lorlevik.fluctsdk.shared.MediaId;

/**
 * The group and unit ids of one ad slot, as parsed from the mediation "parameter" string: the SDK's {@link MediaId}.
 */
public class AdUnitPair extends MediaId {
    public AdUnitPair(String groupId, String unitId) {
        super(groupId, unitId);
    }
}
