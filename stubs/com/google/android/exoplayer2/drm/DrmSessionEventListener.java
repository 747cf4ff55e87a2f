// Stand-in for ExoPlayer's DrmSessionEventListener (an Android AAR no registry serves as a jar): the listener of
// DRM session events and the dispatcher that delivers them to it for one window and media period.
package com.google.android.exoplayer2.drm;

public interface DrmSessionEventListener {
    default void onDrmSessionAcquired(int windowIndex, Object mediaPeriodId, int state) {}

    default void onDrmSessionManagerError(int windowIndex, Object mediaPeriodId, Exception error) {}

    final class EventDispatcher {
        public final int windowIndex;
        public final Object mediaPeriodId;

        public EventDispatcher(int windowIndex, Object mediaPeriodId) {
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }

        /** Delivers "session acquired" in the given state to the listener. */
        public static void d(EventDispatcher dispatcher, DrmSessionEventListener listener, int state) {
            listener.onDrmSessionAcquired(dispatcher.windowIndex, dispatcher.mediaPeriodId, state);
        }

        /** Delivers a session manager error to the listener. */
        public static void e(EventDispatcher dispatcher, DrmSessionEventListener listener, Exception error) {
            listener.onDrmSessionManagerError(dispatcher.windowIndex, dispatcher.mediaPeriodId, error);
        }
    }
}
