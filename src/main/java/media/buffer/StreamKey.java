package media.buffer;

/**
 * The key of one loaded stream (a LoadRequest's key): release lets the stream go once the load
 * handler is done with its request.
 */
public interface StreamKey {
    void release();
}
