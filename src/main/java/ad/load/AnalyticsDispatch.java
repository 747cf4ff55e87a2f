/*
 * Holds four untyped values and, as a ListenerSet event, hands them with casts to an analytics
 * collector helper for each listener. AdLoader.collectSignal fills the fields with the loader,
 * request type, layout condition and state handler. DispatchTask kind 1 reads them back under
 * those meanings.
 */
package ad.load;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsDispatch implements ListenerSet.Event {
    public final Object eventTime;
    public final int windowIndex;
    public final Object oldPosition;
    public final Object newPosition;

    public AnalyticsDispatch(Object eventTime, int windowIndex, Object oldPosition, Object newPosition) {
        this.eventTime = eventTime;
        this.windowIndex = windowIndex;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }

    @Override
    public final void invoke(Object listener) {
        Player.PositionInfo positionInfo = (Player.PositionInfo) this.newPosition;
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
        DefaultAnalyticsCollector.j0((AnalyticsListener.EventTime) this.eventTime, this.windowIndex, (Player.PositionInfo) this.oldPosition, positionInfo, analyticsListener);
    }
}
