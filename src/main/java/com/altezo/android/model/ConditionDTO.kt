/*
 * Gson-mapped transfer form of a search condition, in which every field is nullable and defaults
 * to null.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

/**
 * Compared with Condition, this has no date-select type and adds dividePageNumber. Because every
 * parameter has a default, Kotlin also generates a no-argument constructor.
 */
data class ConditionDTO(
    @SerializedName("stationFrom")
    val stationFrom: StationInfoDTO? = null,
    @SerializedName("stationTo")
    val stationTo: StationInfoDTO? = null,
    @SerializedName("date")
    val date: DateDTO? = null,
    @SerializedName("time")
    val time: TimeDTO? = null,
    @SerializedName("priorityOption")
    val priorityOption: PriorityOptionDTO? = null,
    @SerializedName("dividePageNumber")
    val dividePageNumber: DividePageNumberDTO? = null
)
