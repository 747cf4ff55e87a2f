/*
 * Holds transit search settings as nullable string codes, built either from a Bundle or from saved
 * preferences. generateData copies only the keys found in the Bundle. generateDataDefault reads
 * TransitSettingsManager and its prefs and fills every field except V, with SA and CS filled only
 * when the auth type is not 1. setRP and setSA change a field only under extra conditions. Because
 * the default build calls setRP after RP is first assigned, its change of "1" to "4" is the value
 * that is kept.
 */
package com.altezo.android.model

import android.os.Bundle
import app.data.UserSessionStore
import app.history.TransitCodeUtils
import app.history.TransitSettingsManager
import app.ui2.AppUiUtils
import java.io.Serializable

/**
 * 乗換表示の各項目
 */
data class TransitSettingDTO(
    // 経由表示
    var CV: String? = null,
    // 優先度：優先度
    var RP: String? = null,
    // 特急使用優先：特急優先
    var EP: String? = null,
    // 利用交通機関：項目
    var TU: String? = null,
    // 歩行速度：速度
    var TP: String? = null,
    // 航空会社優先
    var AIR: String? = null,
    // 座席料金優先
    var DC: String? = null,
    // 検索件数
    var PN: String? = null,
    // 通勤定期
    var CS: String? = null,
    var SA: String? = null,
    var V: String? = null,
    var isOmakaseEnabled: Boolean? = null
) : Serializable {

    companion object {
        /**
         * Bundleに含まれる項目から生成する
         *
         * @param bundle
         * @return
         */
        fun generateData(bundle: Bundle): TransitSettingDTO {
            // A field stays null when its key is absent from the bundle.
            val data = TransitSettingDTO()
            if (bundle.containsKey("RP")) {
                data.RP = bundle.getString("RP")
            }
            if (bundle.containsKey("PN")) {
                data.PN = bundle.getString("PN")
            }
            if (bundle.containsKey("TP")) {
                data.TP = bundle.getString("TP")
            }
            if (bundle.containsKey("CV")) {
                data.CV = bundle.getString("CV")
            }
            if (bundle.containsKey("AIR")) {
                data.AIR = bundle.getString("AIR")
            }
            if (bundle.containsKey("DC")) {
                data.DC = bundle.getString("DC")
            }
            if (bundle.containsKey("SA")) {
                data.SA = bundle.getString("SA")
            }
            if (bundle.containsKey("CS")) {
                data.CS = bundle.getString("CS")
            }
            if (bundle.containsKey("EP")) {
                data.EP = bundle.getString("EP")
            }
            if (bundle.containsKey("TU")) {
                data.TU = bundle.getString("TU")
            }
            if (bundle.containsKey("RP")) {
                data.RP = bundle.getString("RP")
            }
            if (bundle.containsKey("V")) {
                data.V = bundle.getString("V")
            }
            // Android's getBoolean gives false when the key holds a non-Boolean value, so
            // isOmakaseEnabled is null only when the key is missing.
            if (bundle.containsKey("omakase_advice")) {
                data.isOmakaseEnabled = bundle.getBoolean("omakase_advice")
            }
            return data
        }

        /**
         * 保存済みの設定値からクエリを生成する
         *
         * @param transitSettingsManager
         * @return
         */
        fun generateDataDefault(transitSettingsManager: TransitSettingsManager, localDataCtrl: UserSessionStore): TransitSettingDTO {
            val data = TransitSettingDTO()
            data.RP = transitSettingsManager.getDisplayPriority().toString()
            val prefs = transitSettingsManager.prefs
            // When a preference is unset, these defaults apply: 5 results, via display on (CV "1")
            // and airline priority 0.
            data.PN = prefs.getInt("search_number", 5).toString()
            data.TP = transitSettingsManager.getWalkSpeedPriority().toString()
            data.CV = if (prefs.getBoolean("search_via", true)) "1" else "0"
            data.AIR = prefs.getInt("airlines_priority", 0).toString()
            data.DC = transitSettingsManager.getSeatPricePriority().toString()
            // For auth type 1, SA and CS are never set and stay null.
            if (localDataCtrl.getAuthType() != 1) {

                if (transitSettingsManager.isOmakaseAdvice()) {
                    // SA ends up set only when omakase advice is on and bus priority is off; see
                    // setSA.
                    data.setSA(transitSettingsManager)

                }
                val commuterStr = transitSettingsManager.buildCommuterSummary()
                // An empty summary leaves CS null rather than storing an empty string.
                if (commuterStr.isNotEmpty()) {
                    data.CS = commuterStr
                }

            }
            // EP must be assigned here because buildStatusCode below takes it as its first
            // argument.
            data.EP = if (transitSettingsManager.isSpecialExpressPriority()) "1" else "0"
            val bus = prefs.getBoolean("transportation_bus_priority", true)
            val plane = prefs.getBoolean("transportation_plane_priority", true)
            val torvofen = transitSettingsManager.isTorvofenPriority()
            val freecar = transitSettingsManager.isTransportationExpressPriority()
            // TU combines EP with the bus, plane, torvofen and freecar flags into one code.
            data.TU =
                TransitCodeUtils.buildStatusCode(data.EP , bus, plane, torvofen , freecar)    // 利用交通機関

            // Example: with the commuter flag on and display priority 1, RP becomes "4"; with
            // priority 2, RP stays "2".
            data.setRP(transitSettingsManager , transitSettingsManager.getDisplayPriority().toString())

            // This is set on every path, whatever the auth type, unlike SA.
            data.isOmakaseEnabled = transitSettingsManager.isOmakaseAdvice()

            // The data class toString puts every field into this message.
            AppUiUtils.requireObjectSelf("Fetch generateData: $data")

            return data
        }
    }

    /**
     * 通勤定期が有効で優先度が"1"のとき、RPを"4"にする
     */
    fun setRP(
        transitSettingsManager: TransitSettingsManager,
        displayPriority: String?
    ) {

        // Both conditions must hold; otherwise RP keeps its current value, which may be null.
        if (transitSettingsManager.isCommuterFlagOn()) {
            if (displayPriority == "1") {
                this.RP = "4"
            }
        }

    }

    /**
     * バス優先がオフのとき、SAを固定値にする
     */
    fun setSA(transitSettingsManager: TransitSettingsManager) {
        // This uses the same key and default true as generateDataDefault, so an unset preference
        // counts as on and leaves SA unchanged.
        if (!transitSettingsManager.prefs.getBoolean("transportation_bus_priority", true)) {
            this.SA = "000000050000000400010001000100010001000100310000"
        }

    }
}
