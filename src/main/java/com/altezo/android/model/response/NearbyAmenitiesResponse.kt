/*
 * Nearby-amenity reply with a status, message, total and a numbered range of spots, all nullable.
 */
package com.altezo.android.model.response

import com.altezo.android.model.AmenitySpotDTO
import com.google.gson.annotations.SerializedName

data class NearbyAmenitiesResponse (
    val status: Int?,
    val message: String?,
    val total: Int?,

    @SerializedName("start_num")
    val startNum: Int?,

    @SerializedName("end_num")
    val endNum: Int?,

    @SerializedName("response")
    val spotList: List<AmenitySpotDTO>?
) : BaseResponse()
