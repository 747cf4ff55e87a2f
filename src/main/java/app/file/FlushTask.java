/*
 * Runnable for a FileStreamWriter: mode 0 flushes and syncs the writer's stream, and any other
 * mode closes the writer.
 */
package app.file;

import java.io.IOException;
import java.io.OutputStream;

public final class FlushTask implements Runnable {

    public final FileStreamWriter writer;
    public final int mode;

    public FlushTask(FileStreamWriter writer, int mode) {
        this.mode = mode;
        this.writer = writer;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                FileStreamWriter writer = this.writer;
                // A closed writer, or one without a stream, is skipped, so a flush queued before
                // close does nothing.
                if (!writer.closed) {
                    OutputStream stream = writer.outputStream;
                    if (stream != null) {
                        try {
                            stream.flush();
                            // flush pushes buffered bytes to the file, and getFD().sync() then
                            // asks the system to write them to the storage device.
                            writer.outputStream.getFD().sync();
                        } catch (IOException e) {
                            writer.reporter.log(e);
                        }
                    }
                }
                break;
            default:
                this.writer.close();
                break;
        }
    }
}
