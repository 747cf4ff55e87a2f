/*
 * Pairs a byte array with an integer offset, both stored as given.
 */
package app.file;

public final class ByteChunk {

    public final byte[] data;
    public final int offset;

    public ByteChunk(int offset, byte[] data) {
        this.data = data;
        this.offset = offset;
    }

}
