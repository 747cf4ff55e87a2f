// Stand-in for ExoPlayer's DefaultAnalyticsCollector (an Android AAR no registry serves as a jar): the collector
// attached to a player (g), its queue of media periods (d), and the media source events it hands on to its
// listeners (s = a downstream format change; j0 = a position discontinuity sent to one analytics listener).
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.common.collect.ImmutableList;
import java.util.concurrent.CopyOnWriteArraySet;

public class DefaultAnalyticsCollector {
    public Player g;
    public final MediaPeriodQueueTracker d = new MediaPeriodQueueTracker();
    public final CopyOnWriteArraySet<MediaSourceEventListener> listeners = new CopyOnWriteArraySet<>();

    public void s(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        for (MediaSourceEventListener listener : listeners) {
            listener.onDownstreamFormatChanged(windowIndex, mediaPeriodId, mediaLoadData);
        }
    }

    public static void j0(AnalyticsListener.EventTime eventTime, int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, AnalyticsListener listener) {
        listener.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason);
    }

    /** The player's media periods: the queue (b), the current (d), playing (e) and reading (f) ones. */
    public static final class MediaPeriodQueueTracker {
        public Object a;
        public ImmutableList<MediaPeriodId> b = ImmutableList.of();
        public MediaPeriodId d;
        public MediaPeriodId e;
        public MediaPeriodId f;
        public Object timeline;

        /** Takes the player's timeline as the one the queued periods belong to. */
        public void d(Object timeline) {
            this.timeline = timeline;
        }
    }
}
