/*
 * Gson-mapped record for one station exit, with each JSON key matching its property name. Every
 * field is nullable and defaults to null, so a missing key leaves null.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

/**
 * The coordinate uses LineDirectionTrainDocDTO's nested Coordinate type, not CoordinateDTO, and
 * both times stay unparsed strings.
 */
data class StationExitInfo(
    @SerializedName("stationExitName")
    val stationExitName: String? = null,
    @SerializedName("stationExitCode")
    val stationExitCode: String? = null,
    @SerializedName("toStationExitTime")
    val toStationExitTime: String? = null,
    @SerializedName("toStationHomeTime")
    val toStationHomeTime: String? = null,
    @SerializedName("coordinate")
    val coordinate: LineDirectionTrainDocDTO.Coordinate? = null
)
