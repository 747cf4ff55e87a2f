/*
 * Gson-parsed document; each of its three fields stays null when its JSON key is missing.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class ExtTimetableTrainDocDTO(
        @SerializedName("A") val a: StatusDto? = null,
        @SerializedName("condition") val condition: ConditionDTO? = null,
        @SerializedName("lineTimetable") val lineTimetable: LineTimetableDTO? = null
)
