package com.altezo.android.model

import com.google.gson.annotations.SerializedName
import kotlin.ranges.IntRange

/**
 * 分岐表示車両情報.
 *
 * [分岐表示時に保持する車両情報.]
 */
data class AnnexationTrainDTO(
        // 車両キー
        @SerializedName("trainTimetableKey")
        val trainTimetableKey: TimetableKeyDTO? = null,
        @SerializedName("stationFrom")
        val stationFrom: StationInfoDTO? = null,
        @SerializedName("stationTo")
        val stationTo: StationInfoDTO? = null,
        // 分岐表示の種別
        var type: AnnexType,
        //  乗替駅
        var switchStation: StationInfoDTO?,
        // 分岐表示の描画先の位置としての配列のindex
        var annexRange: IntRange)
