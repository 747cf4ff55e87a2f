// Stand-in for ExoPlayer's AnalyticsListener (an Android AAR no registry serves as a jar): the listener of a player's
// analytics events, each with the EventTime it happened at.
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.Player;

public interface AnalyticsListener {
    default void onPositionDiscontinuity(EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {}

    final class EventTime {
        public final long realtimeMs;

        public EventTime(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }
}
