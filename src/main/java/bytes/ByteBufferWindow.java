package bytes;

import java.util.ArrayDeque;

/**
 * The buffered window of a range load (a LoadRequest's buffer): the chunks received in order, the
 * read position, and the limit, which is the file offset that the next chunk must start at.
 */
public final class ByteBufferWindow {
    public int position;
    public int limit;
    public final ArrayDeque<Object> chunks = new ArrayDeque<>();
}
