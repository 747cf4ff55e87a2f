package jp.co.privonia.gnadsdk.internal.videoplayer;

import jp.co.privonia.gnadsdk.common.GNSException;

/**
 * Told how an end-card image download (GNSImageRequestTask) ended.
 */
public interface GNSImageRequestTaskListener {
    void onDownloadSuccess();

    void onDownloadFailed(GNSException exception);
}
