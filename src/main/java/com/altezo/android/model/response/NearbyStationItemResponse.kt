/*
 * Describes one nearby-station entry as Gson reads it from JSON, with nested data classes for its
 * sub-objects. Every property is nullable, so absent keys come through as null rather than failing
 * the parse.
 */
package com.altezo.android.model.response

import com.google.gson.annotations.SerializedName

class NearbyStationItemResponse(
    val code: String?,
    val name: String?,
    val ruby: String?,
    val support: Support?,
    val getting: Getting?,
    val coordinate: Coordinate?,
    val pref: Pref?,
    val area: Area?,
    val address: String?,
    val origin: String?,
    val ticketGate: List<TicketGate>?,
    val lineList: List<Line>?,
    val location: Location?,
    val distance: Double?,
) {
    data class Support(
        val norikae: String?,
        val timetable: String?,
        val information: String?,
        @SerializedName("railway-map")
        val railwayMap: String?,
        val map: String?,
        val weather: String?,
        val facilitiy: String?,
        val exit: String?,
        val meeting: String?,
        val bus: String?
    )

    data class Getting(
        val on: String?,
        val off: String?
    )

    /**
     * Both values stay strings, so callers must parse them before using them as numbers.
     */
    data class Coordinate(
        val latitude: String?,
        val longitude: String?
    )

    data class Pref(
        val name: String?,
        val code: String?
    )

    data class Area(
        val name: String?,
        val code: String?
    )

    data class TicketGate(
        val name: String?
    )

    data class Line(
        val name: String?,
        val ruby: String?,
        val code: String?,
        val norikae: String?,
        var trafficStatus: String? = null
    )

    data class Location(
        val type: String?,
        val coordinates: List<Double>?
    )
}
