// Stand-in for ExoPlayer's MediaSourceEventListener (an Android AAR no registry serves as a jar): the listener of a
// media source's events and the dispatcher that delivers them to it for one window and media period.
package com.google.android.exoplayer2.source;

public interface MediaSourceEventListener {
    default void onUpstreamDiscarded(int windowIndex, Object mediaPeriodId, MediaLoadData mediaLoadData) {}

    default void onDownstreamFormatChanged(int windowIndex, Object mediaPeriodId, MediaLoadData mediaLoadData) {}

    final class EventDispatcher {
        public final int windowIndex;
        public final Object mediaPeriodId;

        public EventDispatcher(int windowIndex, Object mediaPeriodId) {
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }

        /** Delivers "downstream format changed" to the listener. */
        public static void e(EventDispatcher dispatcher, MediaSourceEventListener listener, MediaLoadData data) {
            listener.onDownstreamFormatChanged(dispatcher.windowIndex, dispatcher.mediaPeriodId, data);
        }
    }
}
