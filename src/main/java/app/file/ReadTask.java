/*
 * Runnable that calls FileStreamReader.readChunk with a fixed length; both modes do the same, and
 * readChunk posts mode 1 when it retries a missing file.
 */
package app.file;

public final class ReadTask implements Runnable {

    public final FileStreamReader reader;
    public final int length;
    public final int mode;

    public ReadTask(FileStreamReader reader, int length, int mode) {
        this.reader = reader;
        this.length = length;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                FileStreamReader.readChunk(reader, length);
                break;
            default:
                FileStreamReader.readChunk(reader, length);
                break;
        }
    }
}
