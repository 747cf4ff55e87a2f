/*
 * Runs a download as a series of steps posted to the peer's Handler. Step 0 only reports the
 * start. Step 1 reads the status code: for 206 it parses Content-Range, for 416 it reports the
 * download as already complete, for other 2xx codes it reports OK, and anything else becomes an
 * error. Any later step reads one chunk and posts a new task to read the next one. Each path that
 * ends the download calls peer.finish() after the last callback. RangeRequestTask starts the chain
 * by posting step 1.
 */
package app.download2;

import transfer.Peer;

import result.AdResult;

import app.status.InitResult;

import app.net.HttpConnection;

import ads.fivead.AdErrorCode;

import android.os.Handler;

public final class DownloadStepTask implements Runnable {
    /**
     * 0 reports the start, 1 handles the status code, and any other value reads one chunk. Reading
     * continues by posting step 2.
     */
    public final int step;
    public final Peer downloadState;

    public DownloadStepTask(Peer peer, int i) {
        this.downloadState = peer;
        this.step = i;
    }

    @Override
    public final void run() {
        AdResult mediaError = null;
        switch (this.step) {
            case 0:
                this.downloadState.callback.onStart();
                this.downloadState.finish();
                return;
            case 1: {
                Peer peer = this.downloadState;
                // If reading the status code fails, its error goes straight to onError and the
                // download ends.
                InitResult inputStreamResult = peer.connection.readResponseCode();
                DownloadCallback callback = peer.callback;
                if (!inputStreamResult.success) {
                    AdResult mediaError2 = inputStreamResult.error;
                    callback.onError(mediaError2);
                    peer.finish();
                    return;
                }
                // On success the result value is the status code, boxed as an Integer.
                int responseCode = ((Integer)inputStreamResult.value).intValue();
                Handler handler = peer.handler;
                if (responseCode == 206) {
                    HttpConnection connection = peer.connection;
                    // getClass() serves only as a null check here: a null connection throws at
                    // this point.
                    connection.getClass();
                    String contentRange = null;
                    // Any exception while reading the header is caught, and contentRange stays
                    // null.
                    try {
                        contentRange = connection.connection.getHeaderField("Content-Range");
                    } catch (Exception ignored) {
                    }
                    // A negative result from parseGroup counts as a missing value. Start, end and
                    // total are checked in that order, and the first one missing chooses the error
                    // code.
                    int rangeStart = ContentRangeParser.parseGroup(contentRange, ContentRangeParser.rangePattern, 1);
                    if (rangeStart < 0) {
                        mediaError = new AdResult(17, AdErrorCode.HTTP_DOWNLOAD_CLIENT_CONTENT_RANGE_START_POSITION_UNAVAILABLE_FOR_206, null, null, null);
                    } else {
                        int rangeEnd = ContentRangeParser.parseGroup(contentRange, ContentRangeParser.rangePattern, 2);
                        if (rangeEnd < 0) {
                            mediaError = new AdResult(17, AdErrorCode.HTTP_DOWNLOAD_CLIENT_CONTENT_RANGE_END_POSITION_UNAVAILABLE_FOR_206, null, null, null);
                        } else {
                            // Example: if the three parsed values are start 100, end 199 and total
                            // 1000, onContentRange receives (100, 100, 1000).
                            int totalLength = ContentRangeParser.parseGroup(contentRange, ContentRangeParser.totalLengthPattern, 1);
                            if (totalLength >= 0) {
                                // The second argument is the range's length: the inclusive end
                                // less the start, plus one.
                                callback.onContentRange(rangeStart, rangeEnd - rangeStart + 1, totalLength);
                                // Reading starts in a later Handler message rather than inside
                                // this run, so each chunk is its own posted task.
                                handler.post(new DownloadStepTask(peer, 2));
                                return;
                            } else
                                mediaError = new AdResult(17, AdErrorCode.HTTP_DOWNLOAD_CLIENT_CONTENT_RANGE_WHOLE_LENGTH_UNAVAILABLE_FOR_206, null, null, null);
                        }
                    }
                    callback.onError(mediaError);
                    peer.finish();
                    return;
                }
                // 416 is Range Not Satisfiable. Only the total length is needed here; it is
                // reported through onAlreadyComplete, followed by onComplete.
                if (responseCode == 416) {
                    HttpConnection connection2 = peer.connection;
                    connection2.getClass();
                    String contentRange2 = null;
                    try {
                        contentRange2 = connection2.connection.getHeaderField("Content-Range");
                    } catch (Exception ignored) {
                    }
                    int wholeLength = ContentRangeParser.parseGroup(contentRange2, ContentRangeParser.totalLengthPattern, 1);
                    if (wholeLength < 0) {
                        mediaError = new AdResult(17, AdErrorCode.HTTP_DOWNLOAD_CLIENT_CONTENT_RANGE_WHOLE_LENGTH_UNAVAILABLE_FOR_416, null, null, null);
                        callback.onError(mediaError);
                        peer.finish();
                        return;
                    }
                    callback.onAlreadyComplete(wholeLength);
                    callback.onComplete();
                    peer.finish();
                    return;
                }
                // Integer division gives the status class. For example, 204 gives 2, 302 gives 3
                // and 404 gives 4. Codes 206 and 416 were handled above. 1xx codes and anything
                // outside 100–599 get the generic unexpected-code error.
                int statusMajor = responseCode / 100;
                if (statusMajor == 2) {
                    callback.onResponseOk();
                    handler.post(new DownloadStepTask(peer, 2));
                    return;
                }
                if (statusMajor == 3)
                    mediaError = new AdResult(17, AdErrorCode.HTTP_DOWNLOAD_CLIENT_UNEXPECTED_RESPONSE_CODE_3XX, null, null, null);
                else if (statusMajor == 4)
                    mediaError = new AdResult(17, AdErrorCode.HTTP_DOWNLOAD_CLIENT_UNEXPECTED_RESPONSE_CODE_4XX, null, null, null);
                else if (statusMajor == 5)
                    mediaError = new AdResult(17, AdErrorCode.HTTP_DOWNLOAD_CLIENT_UNEXPECTED_RESPONSE_CODE_5XX, null, null, null);
                else
                    mediaError = new AdResult(17, AdErrorCode.HTTP_DOWNLOAD_CLIENT_UNEXPECTED_RESPONSE_CODE, null, null, null);
                callback.onError(mediaError);
                peer.finish();
                return;
            }
            default: {
                // A new buffer is allocated for each chunk, so an array kept from an earlier
                // onData call is not overwritten by the next read. Only the first readLength bytes
                // are valid.
                byte[] buffer = new byte[8192];
                Peer peer = this.downloadState;
                InitResult readResult = peer.connection.read(buffer);
                DownloadCallback callback = peer.callback;
                if (readResult.success) {
                    int readLength = ((Integer)readResult.value).intValue();
                    // A negative length marks end of stream. Zero is passed on as data, and
                    // reading goes on.
                    if (readLength < 0) {
                        callback.onComplete();
                        peer.finish();
                        return;
                    }
                    callback.onData(readLength, buffer);
                    // Posting the next read instead of looping lets other messages on the Handler
                    // run between chunks.
                    peer.handler.post(new DownloadStepTask(peer, 2));
                    return;
                }
                // A read failure ends the download, after any chunks already delivered.
                AdResult mediaError3 = readResult.error;
                callback.onError(mediaError3);
                peer.finish();
            }
        }
    }
}
