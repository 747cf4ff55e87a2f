/*
 * Gson fills result with StationDTO items, leaving it null if the key is absent, and more stays
 * false unless the JSON sets it.
 */
package com.altezo.android.model.response

import com.altezo.android.model.StationDTO
import com.google.gson.annotations.SerializedName

class StationSearchResponse: BaseResponse() {
    @SerializedName("more")
    var more: Boolean = false
    @SerializedName("result")
    var result: MutableList<StationDTO>? = null
}
