// Stand-in (see BidLiftFullscreenVideoStarter): the interstitial form, no ad network.

package jp.lorlevik.fluctsdk;

import jp.lorlevik.fluctsdk.shared.logevent.LogEventDataProvider;
import jp.lorlevik.fluctsdk.shared.logevent.LogEventRecorder;

/**
 * Settings, targeting, data provider and recorder are ignored; all behaviour is the parent's.
 */
public class BidLiftVideoInterstitialStarter extends BidLiftFullscreenVideoStarter {
    public BidLiftVideoInterstitialStarter(String groupId, String unitId, String bidLiftId, Listener listener,
                                           LorlevikVideoInterstitialSettings settings, LorlevikAdRequestTargeting targeting,
                                           LogEventDataProvider dataProvider, LogEventRecorder recorder) {
        super(groupId, unitId, bidLiftId, listener);
    }
}
