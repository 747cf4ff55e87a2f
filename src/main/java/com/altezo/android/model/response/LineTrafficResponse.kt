/*
 * Pairs a status code with the line traffic list read from the JSON key "response".
 */
package com.altezo.android.model.response

import com.altezo.android.model.LineTrafficDTO
import com.google.gson.annotations.SerializedName

data class LineTrafficResponse(
        @SerializedName("response") val trafficResponse: List<LineTrafficDTO>?,
        val status: Int?
) : BaseResponse()
