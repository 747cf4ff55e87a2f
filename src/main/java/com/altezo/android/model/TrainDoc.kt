/*
 * Gson maps a response document onto TrainDoc: a status under key "A", the search condition, the
 * route list, and optional notice, station-search and arrival/departure data.
 */
package com.altezo.android.model

import com.altezo.android.model.report.SearchStationData
import com.altezo.android.model.route.ArrivalDepartureInfoList
import com.google.gson.annotations.SerializedName

/**
 * Kotlin code that builds a TrainDoc must pass condition, routeList and arrivalDepartureInfoList,
 * because they have no defaults.
 */
data class TrainDoc(
    @SerializedName("A")
    var a: StatusDto? = null,

    @SerializedName("condition")
    var condition: Condition,

    @SerializedName("routeList")
    var routeList: RouteList,

    @SerializedName("trafficInfoNotice")
    var trafficInfoNotice: TrafficInfoNotice? = null,

    @SerializedName("SearchStationData")
    var searchStationData : SearchStationData? = null,

    @SerializedName("arrivalDepartureInfoList")
    var arrivalDepartureInfoList : ArrivalDepartureInfoList?
)
