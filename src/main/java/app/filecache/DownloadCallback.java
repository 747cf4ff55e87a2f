/*
 * Two-method listener: onReady takes no data, and onError carries an AdResult.
 */
package app.filecache;

import result.AdResult;

public interface DownloadCallback {
    void onError(AdResult clickerError);

    void onReady();
}
