/*
 * Gson-mapped timetable data for one line between two stations: date, time, remaining-train
 * entries and a previous-or-next train key.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and absent JSON
 * keys keep these defaults.
 */
data class LineTimetableInfoDTO (
	@SerializedName("stationFrom")	val stationFrom : StationInfoDTO? = null,
	@SerializedName("stationTo")	val stationTo : StationInfoDTO? = null,
	@SerializedName("date")	val date : DateDTO? = null,
	@SerializedName("time")	val time : TimeDTO? = null,
	@SerializedName("trainRemainNumber")	val trainRemainNumber : ArrayList<TrainRemainNumberDTO> = arrayListOf(),
	@SerializedName("previousnextTrainKey")	val previousNextTrainKey : String? = null
)
