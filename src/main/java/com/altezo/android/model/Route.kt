/*
 * Holds one route result read from JSON through Gson. Each property is bound to the JSON key named
 * in its SerializedName annotation. Transfer, fare and distance figures are kept as strings, not
 * numbers. Timing details and the line list are nested model types.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

/**
 * suggestInfo and previousnextTrainKey are nullable but have no default. Time, departureTime,
 * arrivalTime and lineList are non-null with no default. Kotlin callers must therefore pass all
 * six. The remaining strings default to null, and commuterFareList defaults to a new empty list.
 */
data class Route(
    @SerializedName("suggestInfo")
    var suggestInfo: SuggestInfo?,
    @SerializedName("time")
    var time: Time,
    @SerializedName("departureTime")
    var departureTime: DepartureTime,
    @SerializedName("arrivalTime")
    var arrivalTime: ArrivalTime,
    @SerializedName("transfer")
    var transfer: String? = null,
    @SerializedName("fare")
    var fare: String? = null,
    @SerializedName("fareIc")
    var fareIc: String? = null,
    @SerializedName("basicFare")
    var basicFare: String? = null,
    @SerializedName("basicFareIc")
    var basicFareIc: String? = null,
    @SerializedName("fareChild")
    var fareChild: String? = null,
    @SerializedName("fareChildIc")
    var fareChildIc: String? = null,
    @SerializedName("basicFareChild")
    var basicFareChild: String? = null,
    @SerializedName("basicFareChildIc")
    var basicFareChildIc: String? = null,
    @SerializedName("charge")
    var charge: String? = null,
    @SerializedName("exceptCommuterFare")
    var exceptCommuterFare: String? = null,
    @SerializedName("exceptCommuterFareIc")
    var exceptCommuterFareIc: String? = null,
    @SerializedName("exceptCommuterBasicFare")
    var exceptCommuterBasicFare: String? = null,
    @SerializedName("exceptCommuterBasicFareIc")
    var exceptCommuterBasicFareIc: String? = null,
    @SerializedName("exceptCommuterCharge")
    var exceptCommuterCharge: String? = null,
    @SerializedName("commuterFareList")
    var commuterFareList: ArrayList<CommuterFareList> = arrayListOf(),
    @SerializedName("previousnextTrainKey")
    var previousnextTrainKey: String?,
    @SerializedName("distance")
    var distance: String? = null,
    @SerializedName("lineList")
    var lineList: LineList
)
