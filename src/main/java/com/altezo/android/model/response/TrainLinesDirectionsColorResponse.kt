/*
 * Response model pairing a status, the request condition echoed back as strings, and a list of
 * line direction color entries.
 */
package com.altezo.android.model.response

import com.altezo.android.model.LineDirectionTrainColorDTO
import com.google.gson.annotations.SerializedName

/**
 * These three fields carry no SerializedName, so Gson matches them by their property names.
 */
class TrainLinesDirectionsColorResponse(
    var status: Status? = null,
    var condition: Condition? = null,
    var lines: List<LineDirectionTrainColorDTO>? = null
) : BaseResponse() {

    class Status(code: String)

    /**
     * Each field maps a capitalized JSON key; all values stay raw strings and default to null.
     */
    class Condition(
        @SerializedName("CSID")
        var csid: String? = null,
        @SerializedName("COMPANIES")
        var companies: String? = null,
        @SerializedName("LINES")
        var lines: String? = null,
        @SerializedName("STATIONS")
        var stations: String? = null,
        @SerializedName("SVGIDS")
        var svgids: String? = null,
        @SerializedName("DATE")
        var date: String? = null,
        @SerializedName("LIDISP")
        var lidisp: String? = null,
        @SerializedName("STDISP")
        var stdisp: String? = null
    )
}
