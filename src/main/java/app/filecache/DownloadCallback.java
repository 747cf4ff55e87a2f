package app.filecache;

import aderror.AdResult;

/**
 * onReady carries no data. A failure carries an AdResult.
 */
public interface DownloadCallback {
    void onError(AdResult clickerError);

    void onReady();
}
