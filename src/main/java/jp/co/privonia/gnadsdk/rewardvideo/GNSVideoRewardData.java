package jp.co.privonia.gnadsdk.rewardvideo;

/**
 * The reward of a reward video: the ad network that played it, and the reward's type and amount as
 * the zone sets them.
 */
public class GNSVideoRewardData {
    public String adnetworkName;
    public String type;
    public double amount;

    public GNSVideoRewardData(String adnetworkName) {
        this.adnetworkName = adnetworkName;
    }
}
