/*
 * Groups one line's timetable data: its name and station info list from JSON, plus a required line
 * entry and optional company and office lists.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class TimetableLineInfoDTO(
        @SerializedName("lineName")
        val lineName: String? = null,

        @SerializedName("timetableStationInfoList")
        val timetableStationInfoList: TimetableStationInfoListDTO? = null,

        val line: BusLinesDTO.LineList.Line,

        val companyList: BusLinesDTO.CompanyList? = null,

        val officeList: TimetableDTO.TimetableList.Timetable.OfficeList? = null)
