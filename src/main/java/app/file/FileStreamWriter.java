/*
 * Holds an output stream for a named file in a directory, together with the closed flag that
 * FlushTask checks before flushing.
 */
package app.file;

import logging.LoggerHolder;

import android.os.Handler;

import app.binding.AdStateStore;

import java.io.FileOutputStream;
import java.io.IOException;

public final class FileStreamWriter {

    public final int type;
    public final String fileName;
    public final AdStateStore fileDirectory;
    public final Handler handler;
    public final ErrorListener listener;
    public final LoggerHolder reporter;

    /**
     * Once this is set, FlushTask skips flushing, and further close calls return at once.
     */
    public boolean closed;
    public FileOutputStream outputStream;

    public FileStreamWriter(int type, String fileName, AdStateStore fileDirectory, Handler handler, ErrorListener listener, LoggerHolder reporter) {
        this.type = type;
        this.fileName = fileName;
        this.fileDirectory = fileDirectory;
        this.handler = handler;
        this.listener = listener;
        this.reporter = reporter;
        this.closed = false;
        this.outputStream = null;
    }

    /**
     * The stream reference is cleared even when closing it throws, and the IOException is logged
     * through reporter instead of being rethrown.
     */
    public final void close() {
        if (closed) {
            return;
        }
        closed = true;
        FileOutputStream stream = outputStream;
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                reporter.log(e);
            }
            this.outputStream = null;
        }
    }
}
