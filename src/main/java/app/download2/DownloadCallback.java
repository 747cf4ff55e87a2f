/*
 * Receives the events of one HTTP download: start, response status, byte range or completion, data
 * chunks and errors.
 */
package app.download2;

import result.AdResult;

public interface DownloadCallback {
    void onStart();

    void onAlreadyComplete(int wholeLength);

    void onContentRange(int rangeStart, int rangeLength, int wholeLength);

    void onComplete();

    void onError(AdResult mediaError);

    void onResponseOk();

    void onData(int length, byte[] data);
}
