/*
 * Holds one search condition as mutable, non-null fields, with Gson names matching the property
 * names.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

/**
 * dateSelectType is marked transient, so Gson leaves it out when serializing and deserializing.
 */
data class Condition(
    @SerializedName("stationFrom")
    var stationFrom: StationInLine,
    @SerializedName("stationTo")
    var stationTo: StationInLine,
    @SerializedName("date")
    var date: Date,
    @SerializedName("time")
    var time: Time,
    @SerializedName("priorityOption")
    var priorityOption: PriorityOption,
    @Transient
    var dateSelectType: Int
)
