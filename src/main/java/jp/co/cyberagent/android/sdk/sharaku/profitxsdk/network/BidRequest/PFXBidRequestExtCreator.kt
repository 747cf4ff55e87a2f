/*
 * Builds the ext object of a bid request as a JSON string. The SDK version and type are fixed, the
 * environment comes from PFXBuildConfigure, and the four optional arguments fill the rest.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.BidRequest

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXBuildConfigure

/**
 * BidRequest のExtオブジェクトを生成するクラス
 *
 */
object PFXBidRequestExtCreator {
    /**
     * BidRequest の ext オブジェクトを取得
     * @return JSON文字列
     */
    @JvmStatic
    fun parameter(
        renderOn: String? = null,
        roomId: String? = null,
        adBreakId: String? = null,
        adRollType: String? = null
    ): String {

        // Null becomes an empty string, so every key is always present. For example, parameter()
        // gives "render_on":"" and "roomId":"".
        val renderOnT = renderOn ?: ""
        val roomIdT = roomId ?: ""
        val adBreakIdT = adBreakId ?: ""
        val adRollT = adRollType ?: ""

        return String.format(
            "{\"sdk_ver\":\"%s\",\"sdk_env\":\"%s\",\"sdk_type\":\"%s\",\"render_on\":\"%s\",\"roomId\":\"%s\",\"adbreakId\":\"%s\",\"adRoll\":\"%s\"}",
            "3.2.5",
            PFXBuildConfigure.PFX_NATIVE_AD_ENV.toString(),
            "delivery_sdk",
            renderOnT,
            roomIdT,
            adBreakIdT,
            adRollT
        )
    }
}
