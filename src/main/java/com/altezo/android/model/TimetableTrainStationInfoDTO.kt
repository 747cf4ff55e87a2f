/*
 * Holds one station entry with its time rows. Only `highlighted` is mutable, so it can be toggled
 * after the entry is built.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class TimetableTrainStationInfoDTO (
    @SerializedName("A")
    val a: GroupType? = null,
    val groupId: String? = null,
    val type: String? = null,
    val arrivalDepartureTime: ArrayList<DATimeDTO> = ArrayList(),
    var highlighted: Boolean = false
)
