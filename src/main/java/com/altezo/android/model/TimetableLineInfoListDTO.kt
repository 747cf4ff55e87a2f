/*
 * Wraps the timetableLineInfo list, which defaults to empty rather than null.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class TimetableLineInfoListDTO(
        @SerializedName("timetableLineInfo")
        val timetableLineInfo: ArrayList<TimetableLineInfoDTO> = ArrayList()
        )
