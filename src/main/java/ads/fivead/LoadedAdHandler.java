/*
 * Keeps the ad trackers from the newest state snapshot that carries a response. adTrackers starts
 * as an immutable empty set. onStateUpdated replaces it with a new HashSet holding the response's
 * trackers, so a snapshot without a response leaves the previous set untouched. The fetcher,
 * callbacks, config and error handler are only stored.
 */
package ads.fivead;

import ui.ime.ErrorCallback;
import app.cache.HttpFetcher;
import events.CacheListener;
import events.StateListener;
import response.AdResponseHolder;
import state.AdStateSnapshot;
import tracking.ErrorHandler;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class LoadedAdHandler implements StateListener, CacheListener {
    public static final int INITIAL_VALUE;
    public final HttpFetcher httpFetcher;
    public final ErrorCallback firstCallback;
    public final ErrorCallback secondCallback;
    public final ErrorHandlerAction config;
    /**
     * The set is replaced on each update rather than changed in place, so a set handed out earlier
     * is not modified by later snapshots.
     */
    public Set adTrackers;
    public final ErrorHandler errorHandler;

    static {
        INITIAL_VALUE = 0;
        LoadedAdHandler.class.toString();
    }

    public LoadedAdHandler(ErrorHandlerAction config, HttpFetcher httpFetcher,
                    ErrorCallback firstCallback, ErrorCallback secondCallback,
                    ErrorHandler errorHandler) {
        this.config = config;
        this.httpFetcher = httpFetcher;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.adTrackers = Collections.emptySet();
        this.errorHandler = errorHandler;
    }

    @Override
    public final void onStateUpdated(AdStateSnapshot snapshot) {
        AdResponseHolder response;
        if ((response = (AdResponseHolder) snapshot.response) != null) {
            (this.adTrackers = new HashSet()).addAll(response.adTrackers);
        }
    }
}
