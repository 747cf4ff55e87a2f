/*
 * Holds one traffic information entry, with Gson mapping each uppercase JSON key onto a mutable
 * field. Group is the imported TrafficOperationDTO.TrafficGroup type under a short alias. DETAILS
 * is the only nullable field and the only constructor parameter with a default, so callers may
 * leave it out. N_LINECODE carries a list of strings, not one.
 */
package com.altezo.android.model.traffic.api

import com.altezo.android.model.TrafficOperationDTO.TrafficGroup as Group
import com.google.gson.annotations.SerializedName

class Info(
    company: String,
    lineId: String,
    railCompany: String,
    group: Group,
    eLine: String,
    details: List<Detail>? = null,
    rLine: String,
    line: String,
    nLineCode: List<String>,
    id: String,
    time: String,
    text: String
) {

    @SerializedName("COMPANY")
    var company: String = company

    @SerializedName("LINE_ID")
    var lineId: String = lineId

    @SerializedName("RAIL_COMPANY")
    var railCompany: String = railCompany

    @SerializedName("GROUP")
    var group: Group = group

    @SerializedName("E_LINE")
    var eLine: String = eLine

    @SerializedName("DETAILS")
    var details: List<Detail>? = details

    @SerializedName("R_LINE")
    var rLine: String = rLine

    @SerializedName("LINE")
    var line: String = line

    @SerializedName("N_LINECODE")
    var nLineCode: List<String> = nLineCode

    @SerializedName("ID")
    var id: String = id

    @SerializedName("TIME")
    var time: String = time

    @SerializedName("TEXT")
    var text: String = text
}
