/*
 * Groups traffic details under a company reference read from JSON key A, with the list of IDs read
 * from key ID.
 */
package com.altezo.android.model.route

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TrafficInfo(
    @SerializedName("A") var a: TrafficInfoCompanyRef,
    var trafficInfoDetail: List<TrafficInfoDetail>,
    @SerializedName("ID") var id: List<String>
) : Serializable {
    inner class TrafficInfoCompanyRef(
        var company: String
    ) : Serializable
}
