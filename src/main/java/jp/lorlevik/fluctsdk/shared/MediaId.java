package jp.lorlevik.fluctsdk.shared;

/**
 * The pair that names an ad placement on the ad server: its group id and unit id.
 */
public class MediaId {
    private final String groupId;
    private final String unitId;

    public MediaId(String groupId, String unitId) {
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
