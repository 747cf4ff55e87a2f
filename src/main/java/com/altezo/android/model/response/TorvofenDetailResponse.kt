/*
 * Models the Gson-parsed "trainDoc" JSON of a train list, where TrainDoc holds a status object, a
 * Condition block and a TrainList. Every property is null when its key is absent, so readers use
 * safe calls. isResultOk turns the status into a boolean, and Condition derives strings from its
 * date and line direction that fall back to empty instead of null.
 */
package com.altezo.android.model.response

import com.altezo.android.model.Date
import com.altezo.android.model.DirectionDTO
import com.altezo.android.model.TorvofenLineDTO
import com.altezo.android.model.TorvofenTrainDTO
import com.altezo.android.model.StatusDto
import com.google.gson.annotations.SerializedName

import java.util.Locale

/**
 * Gson response for the torvofen train list; every field is nullable because any part of the
 * JSON may be absent.
 */
class TorvofenDetailResponse : BaseResponse() {
    /**
     * Stays null when the JSON has no "trainDoc" key.
     */
    @SerializedName("trainDoc")
    var trainDoc: TrainDoc? = null

    // -------------------------------------------------------------------------------------------
    // TrainDoc
    // -------------------------------------------------------------------------------------------
    class TrainDoc {
        // ステータス
        @SerializedName("A")
        var a: StatusDto? = null

        // 列車一覧情報
        @SerializedName("condition")
        var condition: Condition? = null

        // 列車一覧
        @SerializedName("trainList")
        var trainList: TrainList? = null

        /**
         * Null both when the status object is missing and when it carries no status.
         */
        private val status: String?
            get() = a?.status

        /**
         * False rather than throwing when a or its status is null, since null never equals "0".
         */
        val isResultOk: Boolean
            get() = status == "0" // 結果OK
    }

    // -------------------------------------------------------------------------------------------
    // Condition：列車一覧情報
    // -------------------------------------------------------------------------------------------
    data class Condition(
        // 路線情報
        @SerializedName("kindList")
        val kindList: TorvofenLineDTO.KindList? = null,
        // 列車一覧情報
        @SerializedName("line")
        val line: Line? = null,
        // 調査日付
        @SerializedName("date")
        var date: Date? = null,
        // 改正日付
        @SerializedName("revisionDate")
        var revisionDate: Date? = null,
    ) {
        /**
         * Zero-padded year, month and day joined with no separator, or "" when date is null.
         */
        val dateFormat: String
            get() {
                val date = date ?: return ""
                // The fixed locale keeps digit formatting independent of the device default; year
                // 5, month 3 and day 7 give "00050307", and a year longer than four digits is not
                // cut.
                return String.format(Locale.JAPAN, "%04d%02d%02d", date.year.toInt(), date.month.toInt(), date.day.toInt())
            }
        /**
         * Empty when line, its direction or the direction's name is null.
         */
        val directionName: String
            get() = line?.direction?.directionName ?: ""
    }

    // -------------------------------------------------------------------------------------------
    // LineDTO
    // -------------------------------------------------------------------------------------------
    class Line(
        // 方面情報
        var direction: DirectionDTO? = null,
    )

    // -------------------------------------------------------------------------------------------
    // TrainListDTO：列車一覧
    // -------------------------------------------------------------------------------------------
    data class TrainList(
        // 列車
        @SerializedName("train")
        val train: List<TorvofenTrainDTO>? = null,
    )
}
