/*
 * Delivers an ad click to the ad's registered event listener. The eventType decides which trackers
 * may notify: 0 notifies only when the tracker is not programmatic, and any other value only when
 * it is. Both paths stay silent while the tracker is suppressed.
 */
package ads.fivead;

import beacon.ImpressionType;
import fivead.AdEventListener;

public final class AdClickRunnable implements Runnable {
    public final int eventType;
    public final AdEventTracker owner;

    public AdClickRunnable(AdEventTracker owner, int eventType) {
        this.eventType = eventType;
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdEventTracker w;
        AdListenerRefs adLR;
        switch (this.eventType) {
            case 0:
                w = this.owner;

                if (!w.programmatic && !w.suppressed) {
                    adLR = w.listener;
                    // The listener is read from its atomic reference at run time, so when none is
                    // set the click notification is dropped.
                    final AdEventListener adEW = (AdEventListener) adLR.eventListener.get();
                    if (adEW != null) {
                        adEW.onFiveAdClick(adLR.ad);
                    }
                    if ((AdEventCallback) adLR.eventCallback.get() != null) {
                        throw null;
                    }
                }

                return;
            default:
                w = this.owner;

                if (w.programmatic && !w.suppressed) {
                    adLR = w.listener;
                    final AdEventListener adEW = (AdEventListener) adLR.eventListener.get();
                    if (adEW != null) {
                        adEW.onFiveAdClick(adLR.ad);
                    }
                    if ((AdEventCallback) adLR.eventCallback.get() != null) {
                        throw null;
                    }
                }
                // Only the non-zero path fires click beacons, and it does so even when the tracker
                // is suppressed or not programmatic.
                w.fireTrackers(ImpressionType.CLICK_BEACON);
                return;
        }
    }
}
