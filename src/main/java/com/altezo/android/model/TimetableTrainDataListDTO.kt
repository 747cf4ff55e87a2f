/*
 * Holds the list of train records read from the `timetableTrainData` key; the list defaults to
 * empty.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class TimetableTrainDataListDTO (
    @SerializedName("timetableTrainData") val timetableTrainData: ArrayList<TimetableTrainDataDTO> = ArrayList<TimetableTrainDataDTO>()
)
