package jp.lorlevik.mediation.gma.internal.obfuscated;

/**
 * The group and unit ids of one ad slot, as parsed from the mediation "parameter" string.
 */
public class AdUnitPair {
    private final String groupId;
    private final String unitId;

    public AdUnitPair(String groupId, String unitId) {
        this.groupId = groupId;
        this.unitId = unitId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getUnitId() {
        return unitId;
    }
}
