/*
 * Holds, as shared constants, the string keys read from or written to tag manager settings and
 * OpenRTB request and response JSON, plus the cookie names for request parts.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common

/**
 * OpenRTB定数クラス<BR/>
 *
 */
interface PFXOpenRTBConstant {
    companion object {

        // ===== Tagmanager =====
        const val URL = "url"
        const val BIDS_SHUFFLING_ENABLED = "bidsShufflingEnabled"
        const val INTERVAL = "interval"
        const val BIDDER_NAME = "bidderName"
        const val FILLER = "filler"
        const val AD_POSITIONS = "adPositions"

        // ===== OpenRTB =====
        const val ID = "id"
        const val APP = "app"
        const val DEVICE = "device"
        const val EXT = "ext"

        const val EXPIRES_IN_SEC = "expiresInSec"
        /**
         * EXT, SEAT_BID_EXT and ADM_NATIVE_EXT all hold the same key "ext"; each name marks the
         * object it is looked up in, since the values alone cannot tell them apart.
         */
        const val SEAT_BID_EXT = "ext"
        const val ADVERTISER_ID = "advertiserId"
        // COOKIE_NAME
        const val APP_COOKIE_NAME = "pfx_req_app"
        const val DEVICE_COOKIE_NAME = "pfx_req_device"
        const val EXT_COOKIE_NAME = "pfx_req_ext"

        // ===== OpenRTB  Native Ext =====
        const val IMP_TRACKER = "imptracker"
        const val CLICK_TRACKER = "clktrck"
        const val PLCMTCNT = "plcmtcnt"

        // ===== OpenRTB  Native =====
        const val LINK = "link"
        const val TITLE = "title"
        const val TEXT = "text"
        const val IMG = "img"
        const val ADM_NATIVE = "admNative"
        const val ASSETS = "assets"
        const val ADM_NATIVE_EXT = "ext"
    }
}
