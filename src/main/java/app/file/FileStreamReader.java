/*
 * Reads chunks from a named file in a directory, opening the file on first use and skipping
 * skipLimit bytes before the first chunk. readChunk reuses the open stream on later calls, so each
 * chunk continues where the previous one ended. Data goes to the callback's deliver method, and
 * errors are posted to the callback's host, after which the reader is closed. A missing file is
 * retried a few times by posting a ReadTask back onto the handler.
 */
package app.file;

import result.AdResult;

import media.buffer.ServiceHandle;

import app.status.InitResult;

import app.host.CommuteSettingHost;

import ads.fivead.AdErrorCode;

import app.binding.AdStateStore;

import app.pool.CallWrapper;

import android.os.Handler;

import androidx.appcompat.widget.d0_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class FileStreamReader {

    public static final byte[] EMPTY_BYTES = new byte[0];

    /**
     * Number of bytes skipped once, right after the file is opened.
     */
    public final int skipLimit;
    public final String fileName;
    public final AdStateStore fileDirectory;
    public final Handler handler;
    public final ServiceHandle callback;

    public boolean closed;
    /**
     * Counts file-not-found retries across calls and is never reset, so a reader retries at most
     * three times.
     */
    public int retryCount;
    /**
     * Null until the first successful open and again after close.
     */
    public InputStream inputStream;

    public FileStreamReader(int skipLimit, String fileName, AdStateStore fileDirectory, Handler handler, ServiceHandle callback) {
        this.skipLimit = skipLimit;
        this.fileName = fileName;
        this.fileDirectory = fileDirectory;
        this.handler = handler;
        this.callback = callback;
        this.closed = false;
        this.retryCount = 0;
        this.inputStream = null;
    }

    /**
     * Each path either returns after delivering data or scheduling a retry, or falls through to
     * close the reader at the end.
     */
    public static void readChunk(FileStreamReader reader, int length) {
        if (length < 0) {
            AdResult error = new AdResult(17, AdErrorCode.FILE_READER_READ_NEGATIVE_LENGTH, d0_2.i(length, "Request length: "), null, null);
            CommuteSettingHost host = reader.callback.host;
            host.post(new CallWrapper(25, host, error));
        } else {
            InputStream stream;
            InitResult state;
            // An already open stream is reused as it is, without skipping again.
            if (reader.inputStream != null) {
                state = new InitResult(null, 5, reader.inputStream, true);
            } else if (reader.closed) {
                AdResult error = new AdResult(17, AdErrorCode.FILE_READER_ALREADY_CLOSED, null, null, null);
                state = new InitResult(error, 5, null, false);
            } else {
                String fileName = reader.fileName;
                AdStateStore directory = reader.fileDirectory;
                InitResult stateOrNull;
                try {
                    File file = new File((File) directory.primary, fileName);
                    stateOrNull = new InitResult(null, 5, new FileInputStream(file), true);
                } catch (FileNotFoundException e) {
                    AdResult combinedResult = new AdResult(17, AdErrorCode.FIVE_DIRECTORY_OPEN_INPUT_STREAM_FILE_NOT_FOUND, null, e, null);
                    stateOrNull = new InitResult(combinedResult, 5, null, false);
                }
                if (stateOrNull.success) {
                    // Stored before skipping, so close releases the stream even when skipping
                    // fails.
                    reader.inputStream = (InputStream) stateOrNull.value;
                    long elapsedSkip = 0;
                    int retryCount = 0;
                    while (true) {
                        long skipLimit = reader.skipLimit;
                        // At most 16 skip calls are made, since skip may move fewer bytes than
                        // asked. With skipLimit 1000, skips of 400, 400 and 200 succeed after
                        // three calls, while a skip that keeps returning 0 fails after sixteen. A
                        // skipLimit of 0 or less succeeds at once.
                        if (elapsedSkip >= skipLimit || retryCount >= 16) {
                            if (elapsedSkip < skipLimit) {
                                AdResult combinedResult = new AdResult(17, AdErrorCode.FILE_READER_FILE_INPUT_STREAM_SKIP_EXCEED_THRESHOLD, null, null, null);
                                state = new InitResult(combinedResult, 5, null, false);
                                break;
                            }
                            stream = reader.inputStream;
                            state = new InitResult(null, 5, stream, true);
                            break;
                        }
                        try {
                            long skipped = reader.inputStream.skip(skipLimit - elapsedSkip);
                            retryCount += 1;
                            elapsedSkip += skipped;
                        } catch (IOException e) {
                            AdResult combinedResult = new AdResult(17, AdErrorCode.FILE_READER_FILE_INPUT_STREAM_SKIP_ERROR, null, e, null);
                            state = new InitResult(combinedResult, 5, null, false);
                            break;
                        }
                    }
                } else {
                    state = new InitResult(stateOrNull.error, 5, null, false);
                }
            }
            if (!state.success) {
                AdResult error = state.error;
                // Only a missing file is retried; every other error is posted straight away.
                if (error.subject == AdErrorCode.FIVE_DIRECTORY_OPEN_INPUT_STREAM_FILE_NOT_FOUND && reader.retryCount < 3) {
                    int retries = reader.retryCount;
                    reader.retryCount = retries + 1;
                    // Back off 50, 100, 200 ms before trying to open the file again.
                    reader.handler.postDelayed(new ReadTask(reader, length, 1), 50 << retries);
                    // Returns without closing, so the retried task can still open the file.
                    return;
                }
                ServiceHandle handle = reader.callback;
                CommuteSettingHost host = handle.host;
                host.post(new CallWrapper(25, host, error));
            } else {
                InputStream streamFromState = (InputStream) state.value;
                ServiceHandle handle = reader.callback;
                // A single read call fills at most length bytes, and a short read delivers only
                // bytesRead of them.
                byte[] buffer = new byte[length];
                try {
                    int bytesRead = streamFromState.read(buffer);
                    // Zero bytes or end of stream (-1) both deliver the empty array with a count
                    // of 0; a length of 0 always takes this path.
                    if (bytesRead > 0) {
                        handle.deliver(reader, buffer, bytesRead);
                        return;
                    }
                    handle.deliver(reader, EMPTY_BYTES, 0);
                    return;
                } catch (IOException e) {
                    AdResult error = new AdResult(17, AdErrorCode.FILE_READER_FILE_INPUT_STREAM_READ_ERROR, null, null, null);
                    ServiceHandle handle2 = reader.callback;
                    CommuteSettingHost host = handle2.host;
                    host.post(new CallWrapper(25, host, error));
                }
            }
        }
        // Reached only after an error has been posted, so every failure releases the stream.
        reader.close();
    }

    /**
     * Repeated calls do nothing. The stream reference is cleared even if closing it throws, and
     * that failure is posted to the host.
     */
    public final void close() {
        if (closed) {
            return;
        }
        closed = true;

        InputStream stream = inputStream;
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                AdResult combinedResult = new AdResult(17, AdErrorCode.FILE_READER_CLOSE_INPUT_STREAM_ERROR, "fail to close file input stream", e, null);
                CommuteSettingHost host = callback.host;
                host.post(new CallWrapper(25, host, combinedResult));
            }
            inputStream = null;
        }
    }
}
