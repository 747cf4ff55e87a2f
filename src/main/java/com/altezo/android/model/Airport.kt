/*
 * Airport record whose code object maps from JSON key "A" and name from "airportName", both
 * nullable.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Airport (
        @SerializedName("A")
        var a: CodeDto? = null,
        @SerializedName("airportName")
        var airportName: String? = null
): Serializable
