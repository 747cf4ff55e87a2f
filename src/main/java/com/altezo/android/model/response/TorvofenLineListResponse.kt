/*
 * Models the Gson-parsed "trainDoc" JSON of a line list, where TrainDoc pairs a status object with
 * a LineList of TorvofenLineDTO entries. Missing keys leave properties null, and isResultOk turns
 * the status into a boolean for callers to check.
 */
package com.altezo.android.model.response

import com.altezo.android.model.TorvofenLineDTO
import com.altezo.android.model.StatusDto
import com.google.gson.annotations.SerializedName

/**
 * Gson response for the torvofen line list; lineList and its line may each be null or empty.
 */
class TorvofenLineListResponse : BaseResponse() {
    /**
     * Null when the response lacks a "trainDoc" key.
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

        // 系統一覧
        @SerializedName("lineList")
        var lineList: LineList? = null

        private val status: String?
            get() = a?.status

        /**
         * Goes through the private status getter, so a missing status object or status value makes
         * this false.
         */
        val isResultOk: Boolean
            get() = status == "0" // 結果OK
    }

    // -------------------------------------------------------------------------------------------
    // LineList：系統一覧
    // -------------------------------------------------------------------------------------------
    data class LineList(
        @SerializedName("line")
        val line: List<TorvofenLineDTO>? = null,
    )
}
