// Stand-in (see BidLiftFullscreenVideoOptimizer): the interstitial form, no ad network.

package jp.lorlevik.fluctsdk;

import android.app.Activity;

/**
 * Settings and activity are ignored; all behaviour comes from the parent.
 */
public class BidLiftVideoInterstitialOptimizer extends BidLiftFullscreenVideoOptimizer {
    public BidLiftVideoInterstitialOptimizer(String groupId, String unitId, String bidLiftId, Listener listener,
                                             LorlevikVideoInterstitialSettings settings, Activity activity) {
        super(groupId, unitId, bidLiftId, listener);
    }
}
