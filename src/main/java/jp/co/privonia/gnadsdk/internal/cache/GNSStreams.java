/*
 * Helpers for moving bytes between streams: a full copy to the end of the input, an exact-length
 * read, and a close that swallows its IOException. The copy and the read do not close the streams
 * they use.
 */
package jp.co.privonia.gnadsdk.internal.cache;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream copying for the disk cache.
 */
final class GNSStreams {

    private GNSStreams() {
    }

    static void copyContent(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    /** Fills buf from the stream, or throws if the stream ends first. */
    static void readStream(InputStream in, byte[] buf) throws IOException {
        int off = 0;
        while (off < buf.length) {
            int n = in.read(buf, off, buf.length - off);
            // read may return fewer bytes than asked, so the loop goes on until the buffer is
            // full; a -1 before then means the stream was short.
            if (n == -1) throw new IOException("stream ended after " + off + " of " + buf.length + " bytes");
            off += n;
        }
    }

    static void closeStream(Closeable stream) {
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }
}
