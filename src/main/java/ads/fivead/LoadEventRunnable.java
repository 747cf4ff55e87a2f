/*
 * Runs one load-related notification; AdListenerRefs.onLoad posts it to the main thread with type
 * 2. Types 0 and 1 pass the current impression listener reference to Dispatcher.dispatch. Any
 * other type calls onFiveAdLoad with the ad when a load listener is set.
 */
package ads.fivead;

import fivead.AdLoadListener;
import support.Dispatcher;

public final class LoadEventRunnable implements Runnable {
    public final int eventType;
    public final AdListenerRefs owner;

    public LoadEventRunnable(AdListenerRefs owner, int eventType) {
        this.eventType = eventType;
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdListenerRefs adLR;
        switch (this.eventType) {
            case 0:
                Dispatcher.dispatch(this.owner.impressionListenerRef.get());
                break;
            case 1:
                Dispatcher.dispatch(this.owner.impressionListenerRef.get());
                break;
            default:
                adLR = this.owner;
                // The listener is read at run time, so clearing it before the post runs means no
                // load callback.
                final AdLoadListener adLoadW = (AdLoadListener) adLR.loadListener.get();
                if (adLoadW != null) {
                    adLoadW.onFiveAdLoad(adLR.ad);
                }
                break;
        }
    }
}
