/*
 * Carries what points to a timetable: line code, station code, date and direction, plus a code
 * object read from JSON field "A", all nullable.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class TimetableLinkInfoDTO(
                @SerializedName("A")
                val a: CodeDto? = null,

                @SerializedName("lineCode")
                val lineCode: String? = null,

                @SerializedName("stationCode")
                val stationCode: String? = null,

                @SerializedName("date")
                val date: DateDTO? = null,

                @SerializedName("direction")
                val direction: DirectionDTO? = null)
