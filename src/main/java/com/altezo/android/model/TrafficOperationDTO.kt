/*
 * Gson-mapped operation record for one line, read from upper-case JSON keys; it nests a GROUP
 * object and a DETAILS array, both typed by classes declared inside it.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

/**
 * trafficGroup is the only field that defaults to an instance, an empty TrafficGroup, rather than
 * null.
 */
data class TrafficOperationDTO(
    @SerializedName("COMPANY")
    var company: String? = null,
    @SerializedName("LINE_ID")
    var lineId: String? = null,
    @SerializedName("RAIL_COMPANY")
    var railCompany: String? = null,
    @SerializedName("GROUP")
    var trafficGroup: TrafficGroup? = TrafficGroup(),
    @SerializedName("E_LINE")
    var eLine: String? = null,
    @SerializedName("DETAILS")
    var details: ArrayList<TrafficDetails>? = null,
    @SerializedName("R_LINE")
    var rLine: String? = null,
    @SerializedName("LINE")
    var line: String? = null,
    @SerializedName("N_LINECODE")
    var nLineCode: ArrayList<String>? = null
) {

    /**
     * Holds the ID and TEXT strings of the GROUP object.
     */
    data class TrafficGroup(
        @SerializedName("ID")
        var id: String? = null,
        @SerializedName("TEXT")
        var text: String? = null
    )

    /**
     * One DETAILS element; STATUS, ID, TIME and TEXT stay unparsed strings.
     */
    data class TrafficDetails(
        @SerializedName("STATUS")
        var status: String? = null,
        @SerializedName("ID")
        var id: String? = null,
        @SerializedName("TIME")
        var time: String? = null,
        @SerializedName("TEXT")
        var text: String? = null
    )
}
