/*
 * Gson model of a line timetable response, grouping line info, the line list and train data, each
 * left null when its JSON key is missing.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class LineTimetableDTO(
    @SerializedName("lineTimetableInfo")
    val lineTimetableInfo: LineTimetableInfoDTO? = null,
    @SerializedName("timetableLineInfoList")
    val timetableLineInfoList: TimetableLineInfoListDTO? = null,
    @SerializedName("timetableTrainDataList")
    val timetableTrainDataList: TimetableTrainDataListDTO? = null
)
