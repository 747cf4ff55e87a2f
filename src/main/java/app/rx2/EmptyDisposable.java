package app.rx2;

import queue.QueueDisposable;

/**
 * Holds nothing: always empty, poll returns null, and clear and dispose do nothing.
 */
public enum EmptyDisposable implements QueueDisposable {
    INSTANCE,
    NEVER;

    @Override
    public final void clear() {}

    @Override
    public final int fusionMode() {
        return 2;
    }

    @Override
    public final void dispose() {}

    @Override
    public final boolean isEmpty() {
        return true;
    }

    /**
     * Nothing may be queued here, so offering throws instead of dropping the element.
     */
    @Override
    public final boolean offer(final Object o) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final Object poll() {
        return null;
    }
}
