/*
 * Gson maps JSON key "A" to a and "stationName" to stationName.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class Station(
    @SerializedName("A")
    var a               : TypeDto? = null,

    @SerializedName("stationName")
    var stationName     : String? = null
)
