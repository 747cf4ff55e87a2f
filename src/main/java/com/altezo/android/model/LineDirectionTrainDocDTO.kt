/*
 * Gson-mapped model of a timetable response, nested as response → TimetableStationInfoList →
 * TimetableStationInfo → LineStationInfoList → LineStationInfo, which pairs a Line and a Station
 * with its Directions. Fields annotated "A" map to the JSON key "A".
 */
package com.altezo.android.model

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

class LineDirectionTrainDocDTO(
    @SerializedName("A")
    var a: StatusDto? = null,
    var timetableStationInfoList: TimetableStationInfoList? = null
) {

    class LineStationInfo(var line: Line, var station: Station, var direction: List<Direction>? = null)

    class Line(@SerializedName("A") val a: CodeDto? = null, val lineName: String? = null)

    /**
     * stationName is typed Any, so Gson fills it with whatever JSON shape arrives (a String for
     * text, a map for an object), and callers must check its type.
     */
    class Station(
        @SerializedName("A") val a: CodeDto? = null,
        val stationName: Any? = null,
        val date: Date? = null,
        val time: Time? = null,
        val platformName: String? = null,
        val coordinate: Coordinate? = null
    )

    class Coordinate(var latitude: String? = null, var longitude: String? = null) : java.io.Serializable {
        val coordinate: LatLng?
            get() {
                val latitude = this.latitude
                return if (latitude != null) {
                    LatLng(latitude.toDouble(), this.longitude?.toDouble() ?: return null)
                } else null
            }
    }

    class LineStationInfoList(
        var lineStationInfo: List<LineStationInfo>? = null
    )

    class TimetableStationInfo(
        var station: Station,
        var lineStationInfoList: LineStationInfoList? = null
    )

    class TimetableStationInfoList(
        @SerializedName("A")
        var a: StatusDto? = null,
        @SerializedName("station")
        var station: Station? = null,
        var timetableStationInfo: List<TimetableStationInfo>? = null
    )

    class TimetableLinkInfo(
        @SerializedName("A") var a: CodeDto? = null,
        var lineCode: String? = null,
        var stationCode: String? = null,
        var date: Date? = null,
        var direction: Direction? = null
    )

    class Direction(@SerializedName("A") var a: CodeDto? = null, var directionName: String? = null)

}
