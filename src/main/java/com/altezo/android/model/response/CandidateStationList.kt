/*
 * Holds candidate stations parsed from the JSON key "station", defaulting to an empty list.
 */
package com.altezo.android.model.response

import com.altezo.android.model.EKStationDTO
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class CandidateStationList(
    @SerializedName("station")
    var station: ArrayList<EKStationDTO> = arrayListOf()
)
