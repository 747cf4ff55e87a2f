/*
 * Gives one line's traffic status: its ID under JSON key A, company, name, line codes and dated
 * notices. EKNorikaeTrafficModel indexes these by a.id.
 */
package com.altezo.android.model.route

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TrafficInfoDetail(
    @SerializedName("A") var a: TrafficInfoDetailIdRef,
    var railCompany: String,
    var lineName: String,
    var uniLineCodeList: UniLineCodeList,
    var infoDetailList: InfoDetailList
) : Serializable {
    inner class TrafficInfoDetailIdRef(
        var id: String
    ) : Serializable
}
