package jp.co.privonia.gnadsdk.internal.videoplayer;

import jp.co.privonia.gnadsdk.common.GNSException;

/**
 * Hears whether a VAST document was loaded and read; called on the main thread.
 */
public interface GNSVastRequestListener {
    void onLoadSuccess();

    void onLoadFailed(GNSException e);
}
