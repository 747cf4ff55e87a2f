package jp.co.privonia.gnadsdk.internal.videoplayer;

/**
 * The VAST error code (IAB VAST 3.0) that an error tracker's [ERRORCODE] gets for the player's own error codes:
 * 20001 the VAST URL could not be fetched (301), 20011 no usable VAST document (100), 21012 the media file
 * can't be played from its URL (401), a playback failure (405); any other is undefined (900).
 */
final class GNSVastErrorCode {

    private GNSVastErrorCode() {
    }

    static int getVastErrorCodeByGNSErrorCode(int gnsErrorCode) {
        switch (gnsErrorCode) {
            case 20001:
                return 301;
            case 20011:
                return 100;
            case 21012:
                return 401;
            default:
                return gnsErrorCode < 1000 ? 405 : 900;
        }
    }
}
