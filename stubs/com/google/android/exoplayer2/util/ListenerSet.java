// Stand-in for ExoPlayer's ListenerSet (an Android AAR no registry serves as a jar): listeners held in
// holders, and an event sent to every holder not yet released.
package com.google.android.exoplayer2.util;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerSet<T> {
    public interface Event<T> {
        void invoke(T listener);
    }

    public static final class ListenerHolder<T> {
        public final T listener;
        public boolean released;

        public ListenerHolder(T listener) {
            this.listener = listener;
        }

        public void invoke(int eventFlag, Event<T> event) {
            if (!released) {
                event.invoke(listener);
            }
        }
    }

    /** Sends the event to every holder of the set. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(CopyOnWriteArraySet<?> holders, int eventFlag, Event<?> event) {
        for (Object holder : holders) {
            ((ListenerHolder) holder).invoke(eventFlag, (Event) event);
        }
    }
}
