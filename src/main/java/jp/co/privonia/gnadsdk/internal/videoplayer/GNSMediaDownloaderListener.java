package jp.co.privonia.gnadsdk.internal.videoplayer;

import jp.co.privonia.gnadsdk.common.GNSException;

/**
 * Told how a video download (GNSMediaDownloader) ended, or that the video is not preloaded.
 */
public interface GNSMediaDownloaderListener {
    void onDownloadSuccess();

    void onDownloadFailed(GNSException exception);

    void onNotPreload();
}
