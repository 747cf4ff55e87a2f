package jp.co.privonia.gnadsdk.internal.videoplayer;

import jp.co.privonia.gnadsdk.common.GNSException;

/**
 * Hears whether a video ad's tracking request reached its server; called on the main thread.
 */
public interface GNSTrackingRequestListener {
    void onLoadSuccess();

    void onLoadFailed(GNSException e);
}
