/*
 * Holds Gson-mapped transit data whose three fields are all nullable and default to null.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class LineTransitInfoDTO(
    @SerializedName("A") var a: TypeDto? = null,
    var station: StationInfoDTO? = null,
    var time: TimeDTO? = null
)
