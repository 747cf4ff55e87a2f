/*
 * StationHistoryStore subclass that only forwards its Context and shares one static HttpFetcher.
 */
package app.bookmark;

import android.content.Context;

import app.cache.HttpFetcher;

public final class LegacyBusStopBookmarkStore extends StationHistoryStore {
    public static final HttpFetcher formatter = new HttpFetcher();

    public LegacyBusStopBookmarkStore(Context context) {
        super(context);
    }
}
