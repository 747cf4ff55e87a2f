/*
 * Gson model for a line's color record: a line-level field block plus a station list, each with
 * its own field block. Absent JSON keys leave the nullable properties null.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

class LineDirectionTrainColorDTO(
    @SerializedName("svgid")
    var svgid: String? = null,
    @SerializedName("field")
    var field: Field? = null,
    @SerializedName("company")
    var company: String? = null,
    @SerializedName("line")
    var line: String? = null,
    @SerializedName("stations")
    var stations: List<Station>? = null
) {
    /**
     * Each station entry reuses the parent's svgid, company, line and field JSON keys.
     */
    class Station(
        @SerializedName("svgid")
        var svgid: String? = null,
        @SerializedName("company")
        var company: String? = null,
        @SerializedName("line")
        var line: String? = null,
        @SerializedName("station")
        var station: String? = null,
        @SerializedName("field")
        var field: Field? = null
    )

    /**
     * This block is shared by the line and its stations; sign, line_color and number all arrive as
     * strings.
     */
    class Field(
        @SerializedName("sign")
        var sign: String? = null,
        @SerializedName("line_color")
        var lineColor: String? = null,
        @SerializedName("number")
        var number: String? = null
    )
}
