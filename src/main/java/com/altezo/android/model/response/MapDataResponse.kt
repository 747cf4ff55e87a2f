/*
 * Holds a format descriptor and a list of location points read from a map data response.
 */
package com.altezo.android.model.response

import com.altezo.android.model.LocationDTO
import com.google.gson.annotations.SerializedName

class MapDataResponse : BaseResponse() {
    @SerializedName("format")
    var format: FormatDTO? = null

    @SerializedName("points")
    var points: List<LocationDTO>? = null

}
