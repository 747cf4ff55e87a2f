/*
 * Adapts either an InputStream or a ByteBuffer to the InputStream contract, with each method
 * switching on the mode fixed by the constructor. Stream mode forwards reads, skips and close to
 * the wrapped stream and reports a fixed availability until end of stream is seen. Buffer mode
 * reads and skips by moving the buffer's position, and it supports mark and reset by saving that
 * position in the shared available field.
 */
package app.cache2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Exposes either a wrapped [InputStream] (mode 0) or a [ByteBuffer] (mode 1) as an [InputStream].
 *
 */
public final class WrappedInputStream extends InputStream {

    /**
     * Set to 0 or 1 by the constructors and never changed afterwards; it decides how source is
     * cast in each method.
     */
    public final int mode;
    public final Object source;
    // Reported availability in stream mode; marked position in buffer mode.
    public int available;

    public WrappedInputStream(ByteBuffer source) {
        this.mode = 1;
        this.source = source;
        // -1 means no mark has been set, so calling reset before mark throws.
        available = -1;
    }

    public WrappedInputStream(InputStream source) {
        this.mode = 0;
        this.source = source;
        // available() returns this value until a read returns -1, and then it returns 0.
        available = 1073741824;
    }

    @Override
    public int read(byte[] b) throws IOException {
        switch (mode) {
            case 0:
                int read = ((InputStream) source).read(b);
                if (read == -1) {
                    available = 0;
                }
                return read;
            default:
                // InputStream.read(byte[]) forwards to read(b, 0, b.length), so the buffer path in
                // that method handles this call.
                return super.read(b);
        }
    }

    @Override
    public final long skip(long n) throws IOException {
        // In buffer mode the skip is clamped to the bytes that remain: with 10 bytes left,
        // skip(25) moves the position by 10 and returns 10.
        switch (mode) {
            case 0:
                return ((InputStream) source).skip(n);
            default:
                ByteBuffer buf = (ByteBuffer) source;
                if (!buf.hasRemaining()) {
                    return 0;
                } else {
                    long min = Math.min(n, (long) buf.remaining());
                    buf.position((int) ((long) buf.position() + min));
                    return min;
                }
        }
    }

    @Override
    public final int read() throws IOException {
        switch (mode) {
            case 0:
                int read = ((InputStream) source).read();
                if (read == -1) {
                    available = 0;
                }
                return read;
            default:
                ByteBuffer buf = (ByteBuffer) source;
                if (!buf.hasRemaining()) {
                    return -1;
                } else {
                    // Masking turns the signed byte into the range 0..255, so a stored byte of -1
                    // returns 255 and is not taken for end of stream.
                    return buf.get() & 255;
                }
        }
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        switch (mode) {
            case 0:
                int read = ((InputStream) source).read(b, off, len);
                if (read == -1) {
                    available = 0;
                }
                return read;
            default:
                ByteBuffer buf = (ByteBuffer) source;
                if (!buf.hasRemaining()) {
                    return -1;
                } else {
                    // Copies at most the remaining bytes: a request for 100 with 30 left returns
                    // 30, and a len of 0 returns 0 while data remains.
                    int minLen = Math.min(len, buf.remaining());
                    buf.get(b, off, minLen);
                    return minLen;
                }
        }
    }

    @Override
    public final int available() {
        switch (mode) {
            case 0:
                return available;
            default:
                // Buffer mode reports exactly the bytes between the position and the limit.
                return ((ByteBuffer) source).remaining();
        }
    }

    @Override
    public void close() throws IOException {
        switch (mode) {
            case 0:
                ((InputStream) source).close();
                break;
            default:
                // InputStream.close does nothing, so closing in buffer mode leaves the buffer and
                // its position untouched.
                super.close();
                break;
        }
    }

    @Override
    public void mark(int readlimit) {
        switch (mode) {
            case 1:
                synchronized (this) {
                    // readlimit is ignored because the buffer keeps all of its data, so a later
                    // reset can return to this position however far reading has gone.
                    available = ((ByteBuffer) source).position();
                }
                break;
            default:
                super.mark(readlimit);
                break;
        }
    }

    @Override
    public boolean markSupported() {
        switch (mode) {
            case 1:
                return true;
            default:
                // InputStream.markSupported returns false, so only buffer mode supports mark.
                return super.markSupported();
        }
    }

    @Override
    public void reset() throws IOException {
        switch (mode) {
            case 1:
                synchronized (this) {
                    if (available == -1) {
                        throw new IOException("Cannot reset to unset mark position");
                    }
                    ((ByteBuffer) source).position(available);
                }
                break;
            default:
                // InputStream.reset throws IOException, so reset fails in stream mode.
                super.reset();
                break;
        }
    }
}
