/*
 * Wraps one station exit record read from the JSON key station, left null when absent.
 */
package com.altezo.android.model.response

import com.altezo.android.model.StationExitDTO
import com.google.gson.annotations.SerializedName

class SearchStationExitResponse : BaseResponse() {
    @SerializedName("station")
    val station: StationExitDTO? = null
}
