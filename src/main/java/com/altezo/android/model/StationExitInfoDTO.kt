/*
 * Gson-mapped station exit record with name, code, CoordinateDTO position and nested line names.
 * Absent keys stay null.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class StationExitInfoDTO(
    @SerializedName("stationExitName")
    val stationExitName: String? = null,
    @SerializedName("stationExitCode")
    val stationExitCode: String? = null,
    @SerializedName("coordinate")
    val coordinate: CoordinateDTO? = null,
    @SerializedName("lineList")
    val lineList: LineList? = null
    ){
    /**
     * Wraps the lineName string list read from the lineList object.
     */
    inner class LineList(
                         val lineName: List<String>
    )
}
