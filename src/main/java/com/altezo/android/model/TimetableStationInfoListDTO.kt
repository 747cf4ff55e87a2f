/*
 * Wraps the timetable station entries for Gson; built without arguments, the list starts empty.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class TimetableStationInfoListDTO(
    @SerializedName("timetableStationInfo")
    val timetableStationInfo: ArrayList<TimetableStationInfoDTO> = arrayListOf()
)
