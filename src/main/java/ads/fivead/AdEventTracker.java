/*
 * Records lifecycle events and fires tracking beacon URLs for one ad session. Both record builders
 * stamp an AdEventRecord with the session, a numeric event code, the clock's current condition,
 * the event time and the playback position. sendEvent hands the record to tracker.track, while
 * newEventRecord returns it to the caller. fireTrackers walks the session config's tracker list
 * and fires matching URLs. Its mutable flags and playState are read and changed by the click and
 * playback runnables, so their outcome depends on earlier runs.
 */
package ads.fivead;

import android.os.Handler;
import android.os.Looper;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import beacon.Impression;
import beacon.ImpressionType;
import beacon.TrackerEntry;
import eventlog.AdEventRecord;
import layout.CustomLayoutCondition;
import app.media.AppSupport;
import request.AdRequest2;
import tracking.ErrorHandler;

public final class AdEventTracker {
    public final boolean programmatic;
    public final ErrorHandler clock;
    public final AdListenerRefs listener;
    public final AppSupport progressSource;
    public final AdRequest2 session;
    /**
     * For each non-repeatable impression type, this map holds the URLs already fired. It only
     * grows here, which makes each such URL fire at most once per tracker.
     */
    public final EnumMap<ImpressionType, Set<String>> trackedEvents = new EnumMap(ImpressionType.class);
    public boolean isReplayed = false;
    public final ErrorHandlerAction request;
    /**
     * Set by the first view-through run, so event code 2 and the VT_100 beacons go out only once.
     */
    public boolean viewThroughSent = false;
    public final ErrorHandler tracker;
    /**
     * This is the code passed to PlayStateUtil.ordinal. The constructor sets it to 1, a replay
     * sets it to 3, and a start or resume sets it to 2.
     */
    public int playState;
    /**
     * Set by the first unsuppressed skip run, so the skip event is sent at most once.
     */
    public boolean skipped = false;
    /**
     * When true, the runnables skip most listener notifications. Event records and beacons are
     * still sent, and close notifications ignore this flag.
     */
    public boolean suppressed = false;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());


    public AdEventTracker(AdListenerRefs listener, ErrorHandlerAction request,
                    ErrorHandler clock, AppSupport progressSource,
                    AdRequest2 session, boolean programmatic, ErrorHandler tracker) {
        this.listener = listener;
        this.request = request;
        this.clock = clock;
        this.progressSource = progressSource;
        this.session = session;
        this.programmatic = programmatic;
        this.tracker = tracker;
        this.playState = 1; // not started yet
    }

    /**
     * Builds a record with event code 3 but does not send it. The caller sets isError on it and
     * decides what to do with it.
     */
    public final AdEventRecord newEventRecord(long eventTime, double position, boolean isError) {
        CustomLayoutCondition now = this.clock.now();
        AdEventRecord info = new AdEventRecord(this.session, 3, now, eventTime, position);
        info.isError = isError;
        return info;
    }

    /**
     * The impression and properties may be null, and most playback callers pass null for both.
     */
    public final void sendEvent(int eventType, long eventTime, double position, Impression impression, Map properties) {
        CustomLayoutCondition now = this.clock.now();
        AdEventRecord info = new AdEventRecord(this.session, eventType, now, eventTime, position);
        info.impression = impression;
        info.properties = properties;
        this.tracker.track(info);
    }

    public final void fireTrackers(ImpressionType eventType) {
        List<TrackerEntry> trackers = this.session.config.trackers;
        // A config without a tracker list means no beacons exist for any type, so nothing is
        // fired.
        if (trackers == null) {
            return;
        }
        Iterator<TrackerEntry> it = trackers.iterator();
        while (it.hasNext()) {
            TrackerEntry entry = it.next();
            if (entry.type == eventType) {
                boolean isRepeatable = eventType.repeatable;
                String url = entry.url;
                // Non-repeatable beacons are fired once per URL
                if (!isRepeatable) {
                    // Example: for a non-repeatable type whose entries have URLs A, A, B, the
                    // first call fires A and B. Any later call fires nothing.
                    EnumMap<ImpressionType, Set<String>> events = this.trackedEvents;
                    Set<String> urls = events.get(eventType);
                    if (urls == null) {
                        urls = new HashSet<>();
                        events.put(eventType, urls);
                    }
                    // Set.add returns false for a URL already recorded, so duplicates within the
                    // list and repeats across calls are both skipped.
                    if (!urls.add(url)) {
                        continue;
                    }
                }
                this.tracker.fire(url);
            }
        }
    }
}
