/*
 * Standalone Gson model wrapping a candidateStationList array, which stays null when that key is
 * absent.
 */
package com.altezo.android.model.response

import com.google.gson.annotations.SerializedName

data class StationSelectionList(

		@SerializedName("candidateStationList")
        var candidateStationList: ArrayList<CandidateStationList>? = null
)
