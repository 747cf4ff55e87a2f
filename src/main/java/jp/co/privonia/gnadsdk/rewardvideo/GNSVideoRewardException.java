package jp.co.privonia.gnadsdk.rewardvideo;

import jp.co.privonia.gnadsdk.common.GNSException;

/**
 * An error of a video ad (reward video, and the video networks' fullscreen interstitials): a GNSException.
 */
public class GNSVideoRewardException extends GNSException {

    public GNSVideoRewardException(String adnetworkName, int code) {
        super(adnetworkName, code);
    }

    public GNSVideoRewardException(String adnetworkName, int code, String message) {
        super(adnetworkName, code, message);
    }

    public GNSVideoRewardException(String adnetworkName, int code, String message, String asid) {
        super(adnetworkName, code, message, asid);
    }
}
