package jp.lorlevik.mediation.gma.internal.obfuscated;

/**
 * The group, unit and bid-lift ids of one slot, as parsed from the mediation "parameter" string.
 */
public class BidLiftAdParams extends AdUnitPair {
    private final String bidLiftId;

    public BidLiftAdParams(String groupId, String unitId, String bidLiftId) {
        super(groupId, unitId);
        this.bidLiftId = bidLiftId;
    }

    public String getBidLiftId() {
        return bidLiftId;
    }

    /** The banner and interstitial loaders read the bid-lift id under this name. */
    public String getAdUnitId() {
        return bidLiftId;
    }
}
