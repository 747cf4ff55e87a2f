/*
 * Key whose instances all equal each other and share hash code 37, so any two stand for the same
 * map entry.
 */
package app.util2;

import io.reactivex.BackpressureStrategy;

public final class LatestKey {

    @Override
    public final boolean equals(Object other) {
        return other instanceof LatestKey;
    }

    @Override
    public final int hashCode() {
        return 37;
    }

    // Reads BackpressureStrategy.LATEST when this class is initialized.
    static {
        final BackpressureStrategy strategy = BackpressureStrategy.LATEST;
    }
}
