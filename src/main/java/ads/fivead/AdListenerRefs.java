/*
 * Holds the ad container and atomic references to every listener slot an ad may have, each
 * starting empty. onLoad turns a load notification into a main-thread callback by posting a
 * LoadEventRunnable with type 2. That runnable reads loadListener only when it runs, so a listener
 * set or cleared before then is the one that counts. unregisterListeners detaches this object from
 * both the load bus and the click bus of the shared Parser.
 */
package ads.fivead;

import events.AdListener2;
import events.Parser;
import ad.fivead.AdContainer;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

public final class AdListenerRefs implements AdListener2 {
    public final AdContainer ad;
    public final Handler handler;
    public final AtomicReference loadListener;
    public final AtomicReference eventListener;
    public final AtomicReference eventCallback;
    public final Parser bus;
    public final AtomicReference impressionListenerRef;
    public final AtomicReference closeListener;

    public AdListenerRefs(AdContainer ad, Parser bus) {
        this.ad = ad;
        this.loadListener = new AtomicReference(null);
        this.eventListener = new AtomicReference(null);
        this.eventCallback = new AtomicReference(null);
        this.impressionListenerRef = new AtomicReference(null);
        this.closeListener = new AtomicReference(null);
        this.bus = bus;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public final void unregisterListeners() {
        this.bus.loadBus.unregister(this);
        this.bus.clickBus.unregister(this);
    }

    @Override
    public final void onLoad() {
        this.handler.post(new LoadEventRunnable(this, 2));
    }
}
