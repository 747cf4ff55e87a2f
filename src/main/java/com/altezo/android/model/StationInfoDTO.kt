/*
 * Holds one station entry parsed by Gson, with names, platform, coordinate, exit and timetable
 * link data, and joins its separate date and time parts into a single display string on demand.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

import java.util.Locale

data class StationInfoDTO(
    @SerializedName("A")
    val a: CodeDto? = null,
    val code: String? = null,
    val name: String? = null,
    @SerializedName("stationName")
    val stationName: String? = null,
    @SerializedName("stationKanaName")
    val stationKanaName: String? = null,
    @SerializedName("date")
    val date: DateDTO? = null,
    @SerializedName("time")
    val time: TimeDTO? = null,
    @SerializedName("platformName")
    val platformName: String? = null,
    @SerializedName("timetableLinkInfo")
    val timetableLinkInfo: TimetableLinkInfoDTO? = null,
    @SerializedName("timetableBusLinkInfo")
    val timetableBusLinkInfo: TimetableLinkInfoDTO? = null,
    @SerializedName("coordinate")
    val coordinate: CoordinateDTO? = null,
    @SerializedName("stationExitInfo")
    val stationExitInfo: StationExitInfoDTO? = null
) {
    /**
     * Computed on each read and not stored, so it always follows the current date and time values.
     */
    val dateTimeFormat: String?
        get() {
            // Both parts are needed to build the formatted value
            if (date == null || time == null) return null

            // The fixed Japanese locale keeps the output the same on any device, and each part is
            // zero-padded, the year to four digits and the rest to two, so an hour of 9 prints as
            // 09.
            return String.format(
                Locale.JAPAN,
                "%04d/%02d/%02d %02d:%02d",
                date.year?.toInt(),
                date.month?.toInt(),
                date.day?.toInt(),
                time.hour?.toInt(),
                time.min?.toInt()
            )
        }
}
