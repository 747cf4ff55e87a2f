/*
 * Models a line record read by Gson, where the JSON key "A" holds a CodeDto at each level. The
 * line holds nested kind and station lists, and each station carries timetable link info with
 * directions.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class TorvofenLineDTO(
    @SerializedName("A") var a: CodeDto? = null,
    val lineName: String? = null,
    val kindList: KindList? = null,
    val stationList: StationList? = null
) {

    /**
     * Gives the text "null", not a null value, when a or its code is missing.
     */
    val lineCode: String
        get() = a?.code.toString()

    data class StationList(
        @SerializedName("station") val station: List<Station>? = null
    ) {
        data class Station(
            @SerializedName("A") var a: CodeDto? = null,
            val stationName: String? = null,
            val timetableLinkInfo: TimetableLinkInfo? = null
        ) {
            val code: String
                get() = a?.code.toString()
        }

        class TimetableLinkInfo(
            @SerializedName("A") var a: CodeDto? = null,
            var direction: List<DirectionDTO?>? = null
        )
    }

    data class KindList(
        @SerializedName("kind") val kind: List<KindDTO?>? = null
    )
}
