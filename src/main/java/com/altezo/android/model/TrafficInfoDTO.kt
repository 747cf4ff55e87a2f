/*
 * Gson-mapped holder: the "A" object, the "ID" string list, and trafficInfoDetail, matched by
 * property name.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class TrafficInfoDTO(
    @SerializedName("A")
    var a: TrafficCompany? = null,
    var trafficInfoDetail: List<TrafficInfoDetailDTO> = emptyList(),
    @SerializedName("ID")
    var id: List<String> = emptyList()

)
