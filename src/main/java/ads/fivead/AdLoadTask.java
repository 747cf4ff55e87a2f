/*
 * Starts one background ad load and keeps the latest state snapshot it is given. startLoad sets
 * started under lock, so only the first call builds an AdLoadRunnable with the load type and this
 * task, then hands it to callback.execute. onStateUpdated replaces the snapshot under the same
 * lock, so code synchronizing on lock sees whole updates.
 */
package ads.fivead;

import ui.ime.ErrorCallback;
import app.binding.AdStateStore;
import app.cache.HttpFetcher;
import events.StateListener;
import request.CommuteSettingHost;
import state.AdStateSnapshot;
import store.CacheStore;

public final class AdLoadTask implements StateListener {
    public final CommuteSettingHost settingHost;
    public final ErrorHandlerAction handlerAction;
    public final CacheStore cacheStore;
    public final ErrorCallback callback;
    public final HttpFetcher httpFetcher;
    public final AdStateStore stateStore;
    public AdStateSnapshot snapshot;
    public final Object lock = new Object();
    public boolean started = false;

    public AdLoadTask(CommuteSettingHost settingHost,
                      ErrorHandlerAction handlerAction, CacheStore cacheStore,
                      ErrorCallback callback, HttpFetcher httpFetcher,
                      AdStateStore stateStore, AdStateSnapshot snapshot) {
        this.settingHost = settingHost;
        this.handlerAction = handlerAction;
        this.cacheStore = cacheStore;
        this.callback = callback;
        this.httpFetcher = httpFetcher;
        this.stateStore = stateStore;
        this.snapshot = snapshot;
    }

    public final void startLoad(int loadType) {
        // Only the first call starts a load
        synchronized (this.lock) {
            if (this.started) {
                return;
            }

            // started is never reset here, so a later call with a different loadType still does
            // nothing.
            this.started = true;
        }

        // The runnable is built and submitted after the lock is released, so execute never runs
        // while holding it.
        AdLoadRunnable runnable = new AdLoadRunnable(this.settingHost, this.handlerAction, this.cacheStore, this.httpFetcher, this.stateStore, loadType, this);
        this.callback.execute(runnable);
    }

    @Override
    public final void onStateUpdated(AdStateSnapshot snapshot) {
        synchronized (this.lock) {
            this.snapshot = snapshot;
        }
    }
}
