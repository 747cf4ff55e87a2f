/*
 * Areas reply: the JSON "response" array lands in areas, beside a numeric status.
 */
package com.altezo.android.model.response

import com.altezo.android.model.AreaDTO
import com.google.gson.annotations.SerializedName

data class AreasResponse(
    @SerializedName("response")
    val areas: List<AreaDTO>?,
    val status: Int?
) : BaseResponse()
