/*
 * Holds one place the app can route to or bookmark: a railway station, a bus stop or a map spot,
 * all in one serializable record. The kind follows from `code`: an empty code is a spot, a code of
 * seven or more characters is a bus stop, and anything else counts as a train station. Companion
 * factories build instances from bare values, from payload types or from the older station and
 * timetable bookmark models. Getters then derive the shown name, the effective code, the icon and
 * a `LatLng` from the stored strings.
 */
package com.altezo.android.model

import app.ui2.AppUiUtils
import com.altezo.android.R
import com.altezo.android.model.mydata.EKStationBookMarkModel
import com.altezo.android.model.mydata.EKTimetableBookMarkModel
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable
import java.util.regex.Pattern
import kotlin.random.Random

/**
 * 駅情報データクラス
 * 駅、バス停、スポット情報を統合管理
 */
data class StationDTO(
    var customSpotId: String? = null, // カスタムスポットID
    var code: String = "", // 駅コード or バス停コード
    var name: String = "", // 駅名
    val ruby: String? = null, // 駅名読み
    var range: String? = null, // 範囲
    var lineId: String? = null, // 路線ID
    var payload: Int = 0, // データタイプ（ペイロード）
    var payLoadData: PayloadData? = null, // ペイロードデータ
    var latitude: String? = null, // 緯度
    var longitude: String? = null, // 経度
    var address: String? = null, // 住所
    var autoSearch: Boolean = true, // 自動検索フラグ
    var nearStations: List<NearStationDTO>? = emptyList(), // 近傍駅リスト
    var lineStationCode: String? = null, // 路線駅コード
    var lineName: String? = null, // 路線名
    var lineCode: String? = null, // 路線コード
    var directionName: String? = null, // 方面名
    var directionCode: String? = null, // 方面コード
    var isHome: Boolean = false, // ホームフラグ
    var isAdd: Boolean = false, // 追加フラグ
    var displayName: String? = null, // 表示名（カスタム名）
    var params: String? = null, // パラメータ文字列
) : Serializable {
    /**
     * 表示用の駅名（スポットは表示名を優先）
     */
    val nameFinal: String
        get() = if (this.isSpot()) this.displayName ?: this.name else this.name

    /**
     * カスタムIDを生成
     */
    fun generateCustomId(): String {
        // Joins the current epoch milliseconds to a random number from 1000 to 9998, since the
        // upper bound is exclusive; for example, timestamp 1234 and random 5678 give "1234-5678".
        // No instance state is read.
        val timestamp = System.currentTimeMillis()
        val random = Random.nextInt(1000, 9999)
        return "$timestamp-$random"
    }

    companion object {
        /**
         * 基本情報のみでインスタンスを生成
         */
        fun createWithBaseInfo(
            code: String,
            name: String
        ): StationDTO {
            // ruby, range and lineId become empty strings instead of the constructor's null
            // defaults.
            return StationDTO(
                code = code,
                name = name,
                ruby = "",
                range = "",
                lineId = ""
            )
        }

        /**
         * EKStationBookMarkModelからStationDTOに変換
         */
        fun fromOldData(model: EKStationBookMarkModel): StationDTO {
            // A custom id is made only when the bookmark has no station code but does have both
            // coordinates. `generateDataEmpty()` serves here just to reach the instance method.
            val customId =
                if (model.stationCode == null && model.latitude != null && model.longitude != null) {
                    generateDataEmpty().generateCustomId()
                } else {
                    null
                }

            // A null station code becomes "", so `isSpot()` is true for the result.
            return createWithBaseInfo(
                code = model.stationCode ?: "",
                name = model.stationName
            ).apply {
                customSpotId = customId
                address = model.address
                latitude = model.latitude
                longitude = model.longitude
                autoSearch = model.isAutoSearch
                // A null list from the old model stays null rather than taking the constructor's
                // empty-list default.
                nearStations = model.nearStations?.map { nearStation ->
                    NearStationDTO(
                        code = nearStation.code,
                        name = nearStation.name,
                        transportation = nearStation.transportation,
                        fare = nearStation.fare,
                        time = nearStation.time
                    )
                }
            }
        }

        /**
         * EKTimetableBookMarkModelからStationDTOに変換
         */
        fun fromOldData(model: EKTimetableBookMarkModel): StationDTO {
            // Finds the fullwidth '＜'; the display name keeps only the text before it, so "A＜B＞"
            // shows as "A", and a name without it is kept whole.
            val startIndex = model.stationName.indexOf("\uff1c")
            return createWithBaseInfo(
                code = model.stationCode ?: "",
                name = model.stationName
            ).apply {
                directionName = model.directionName
                directionCode = model.directionCode
                lineName = model.lineName
                lineCode = model.lineCode
                params = model.params
                // 路線駅コード
                lineStationCode = model.stationCode

                displayName =
                    if (startIndex == -1) model.stationName else model.stationName.substring(
                        0,
                        startIndex
                    )
            }
        }

        /**
         * ペイロード種別からインスタンスを生成
         */
        fun generateData(type: Int, payLoadData: PayloadData?): StationDTO {
            // The payload type doubles as the code; type 3 gives code "3", which is neither empty
            // nor seven characters long, so the record reads as a train station.
            return StationDTO(
                code = type.toString(),
                name = "",
                ruby = "",
                range = "",
                lineId = "",
                payload = type,
                payLoadData = payLoadData
            )
        }


        /**
         * 空のデータを生成
         */
        fun generateDataEmpty(): StationDTO {
            return StationDTO()
        }
    }


    /**
     * 駅コードを取得（lineStationCodeを優先）
     */
    val stationCode: String
        get() = if (!lineStationCode.isNullOrEmpty()) {
            // Falls back to `code` when lineStationCode is null or empty.
            lineStationCode ?: ""
        } else {
            code
        }

    /**
     * 駅アイコンIDを取得（UIアイコン表示用）
     */
    val iconStation: Int
        get() = when {
            // Spot is tested first because an empty code would otherwise fall through to train.
            // The bus test here only checks length, not digits.
            isSpot() -> R.drawable.ic_spot_v2  // スポットアイコン
            isBus() -> R.drawable.ic_bus_stop_black    // バスアイコン
            else -> R.drawable.ic_spot_train           // 電車アイコン
        }

    /**
     * IDを取得（駅コードとペイロード）
     */
    fun getId(): String {
        // For example, code "123" and payload 0 give "123 -- 0".
        return "$code -- $payload"
    }

    /**
     * 駅名を取得（表示名を優先）
     */
    val stationName: String
        get() {
            // Unlike `nameFinal`, this prefers displayName for every kind, but only when it is
            // non-empty.
            if (!displayName.isNullOrEmpty()) {
                return displayName ?: ""
            }
            return name
        }

    /**
     * カスタムIDを取得（なければ駅コード）
     */
    fun getCustomId(): String {
        // Map spots made by `fromOldData` carry the generated id; everything else falls back to
        // the code.
        return customSpotId ?: code
    }

    /**
     * 座標情報を取得（LatLng型）
     */
    fun getLatLng(): LatLng? {
        // Both coordinates must be present and non-empty, or no position is returned.
        if (latitude.isNullOrEmpty() || longitude.isNullOrEmpty()) {
            return null
        }

        // A decimal comma is swapped for a dot, so "35,68" parses as 35.68. Any parse failure is
        // logged and yields null.
        return try {
            LatLng(
                (if (latitude!!.indexOf(",") != -1) latitude!!.replace(",", ".") else latitude!!).toDouble(),
                (if (longitude!!.indexOf(",") != -1) longitude!!.replace(
                    ",",
                    "."
                ) else longitude!!).toDouble()
            )
        } catch (e: Exception) {
            AppUiUtils.logError("Exception $e")
            null
        }
    }

    /**
     * スポットかどうかを判定
     */
    fun isSpot(): Boolean {
        return code == ""
    }

    /**
     * バスかどうかを判定（自身）
     */
    fun isBus(): Boolean {
        return code.length >= 7
    }

    /**
     * 指定した駅コードがバスかどうかを判定
     */
    fun isBus(stationCode: String?): Boolean {
        val code = stationCode ?: ""
        // The pattern finds any non-digit, so a bus code must be at least seven characters, all
        // digits: "1234567" passes, "12345A7" fails, and null becomes "" and fails.
        val pattern: Pattern = Pattern.compile("[^0-9]")
        return (code.length >= 7) && !pattern.matcher(code).find()
    }

    /**
     * 路線情報の説明文を取得
     */
    fun getStationDescription(): String {
        // A null line or direction name appears in the result as the text "null".
        return "$lineName $directionName"
    }
}
