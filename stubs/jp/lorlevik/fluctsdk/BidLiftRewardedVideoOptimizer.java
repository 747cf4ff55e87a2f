// Stand-in (see BidLiftFullscreenVideoOptimizer): the rewarded form, no ad network.

package jp.lorlevik.fluctsdk;

import android.app.Activity;

/**
 * Settings and activity are ignored; all behaviour comes from the parent.
 */
public class BidLiftRewardedVideoOptimizer extends BidLiftFullscreenVideoOptimizer {
    public BidLiftRewardedVideoOptimizer(String groupId, String unitId, String bidLiftId, Listener listener,
                                             LorlevikRewardedVideoSettings settings, Activity activity) {
        super(groupId, unitId, bidLiftId, listener);
    }
}
