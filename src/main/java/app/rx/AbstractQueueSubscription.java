/*
 * An AtomicInteger-based f9.a_2 whose offer always throws UnsupportedOperationException.
 * Subclasses must supply the other methods.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractQueueSubscription extends AtomicInteger implements f9.a_2 {
    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
