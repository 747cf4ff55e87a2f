/*
 * Groups an error handler and an ad sink in two final fields so they travel as one value.
 */
package ads.fivead;

import eventlog.AdSink;
import tracking.ErrorHandler;

public final class AdTrackerPair {
    public final ErrorHandler errorHandler;
    public final AdSink adSink;

    public AdTrackerPair(ErrorHandler errorHandler, AdSink adSink) {
        this.errorHandler = errorHandler;
        this.adSink = adSink;
    }
}
