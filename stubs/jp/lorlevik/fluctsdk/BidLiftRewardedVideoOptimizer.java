package jp.lorlevik.fluctsdk;

// Stand-in (see BidLiftFullscreenVideoOptimizer): the rewarded form, no ad network.

import android.app.Activity;

public class BidLiftRewardedVideoOptimizer extends BidLiftFullscreenVideoOptimizer {
    public BidLiftRewardedVideoOptimizer(String groupId, String unitId, String bidLiftId, Listener listener,
                                             LorlevikRewardedVideoSettings settings, Activity activity) {
        super(groupId, unitId, bidLiftId, listener);
    }
}
