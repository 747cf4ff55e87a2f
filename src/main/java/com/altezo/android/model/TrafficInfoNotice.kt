/*
 * Gson-mapped notice: a dateTime string plus the JSON "trafficInfoList" array, which is read into
 * trafficMap.
 */
package com.altezo.android.model

import com.altezo.android.model.route.TrafficInfo
import com.google.gson.annotations.SerializedName

data class TrafficInfoNotice(
    @SerializedName("dateTime")
    var dateTime: String? = null,
    @SerializedName("trafficInfoList")
    var trafficMap: List<TrafficInfo>? = null
)
