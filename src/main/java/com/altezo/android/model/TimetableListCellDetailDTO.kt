/*
 * Gson-mapped details of one timetable cell, with two derived string codes.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class TimetableListCellDetailDTO(
    var stationToName: String? = null,
    var timeType: String? = null,
    var time: TimeDTO? = null,
    var kind: String? = null,
    var kindPalette: String? = null,
    var trainNote: String? = null,
    var trainTimetableKey: String? = null,
    var platformName: String? = null,
    var lineName: String? = null,
    @SerializedName("weekPatern")
    var weekPattern: String? = null
) {
    
    val timeParam: String
        get() {
            return time?.let {
                // Zero-pads hour and minute to two digits each, so hour 7, min 5 gives "0705"; a
                // missing time falls back to "0000".
                String.format("%02d%02d", it.hour?.toInt(), it.min?.toInt())
            } ?: "0000"
        }
    
    val weekCode: String
        get() {
            // Maps the three day-type labels to "0", "1" and "2"; any other value, null included,
            // throws.
            return when (weekPattern) {
                "平日" -> "0"
                "土曜" -> "1"
                "休日" -> "2"
                else -> throw Exception("Invalid week pattern")
            }
        }
}
