/*
 * Gson-mapped timetable station entry whose nested fields may all be null; highlighted is a
 * mutable flag that starts false.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class TimetableStationInfoDTO(
    @SerializedName("A")
    val a: GroupIdDto? = null,
    val groupId: String? = null,
    @SerializedName("station")
    val station: StationInfoDTO? = null,
    @SerializedName("timetableLinkInfo")
    val timetableLinkInfo: TimetableLinkInfoDTO? = null,
    var highlighted: Boolean = false
)
