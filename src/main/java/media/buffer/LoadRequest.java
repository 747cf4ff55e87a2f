/*
 * Per-request load state: the window that data is appended to, the reader wrapper that keeps parse
 * progress, the key that callbacks match by reference, a state code, and two lock and queue pairs.
 */
package media.buffer;

import bytes.ByteBufferWindow;
import app.pool.CallWrapper;

import java.util.ArrayDeque;

public final class LoadRequest {
    public ByteBufferWindow buffer;
    public CallWrapper reader;
    public StreamKey key;

    // 3 marks a request that has failed
    public int state = 1;
    public final Object lock = new Object();
    public final ArrayDeque pendingRequests = new ArrayDeque<>();
    public final Object readLock = new Object();
    public final ArrayDeque waiters = new ArrayDeque<>();
}
