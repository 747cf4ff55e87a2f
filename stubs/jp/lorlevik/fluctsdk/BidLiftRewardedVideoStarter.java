// Stand-in (see BidLiftFullscreenVideoStarter): the rewarded form, no ad network.

package jp.lorlevik.fluctsdk;

import jp.lorlevik.fluctsdk.shared.logevent.LogEventDataProvider;
import jp.lorlevik.fluctsdk.shared.logevent.LogEventRecorder;

/**
 * Settings, targeting, data provider and recorder are ignored; all behaviour is the parent's.
 */
public class BidLiftRewardedVideoStarter extends BidLiftFullscreenVideoStarter {
    public BidLiftRewardedVideoStarter(String groupId, String unitId, String bidLiftId, Listener listener,
                                           LorlevikRewardedVideoSettings settings, LorlevikAdRequestTargeting targeting,
                                           LogEventDataProvider dataProvider, LogEventRecorder recorder) {
        super(groupId, unitId, bidLiftId, listener);
    }
}
