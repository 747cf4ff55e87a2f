/*
 * Same JSON shape as Airport plus an optional area; the name defaults to empty, and the code
 * getters return strings.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AirportDTO (
    @SerializedName("A")
    var a: CodeDto? = null,
    @SerializedName("airportName")
    var airportName: String = "",
    @SerializedName("area")
    var area: AirportArea? = null
): Serializable {

    /**
     * Falls back to "" when a is null, so callers never get null here.
     */
    val code get() = a?.code ?: ""

    data class AirportArea (
        @SerializedName("A")
        var a: CodeDto? = null,
        @SerializedName("areaName")
        var areaName: String? = null
    ): Serializable {
        val code get() = a?.code ?: ""
    }
}
