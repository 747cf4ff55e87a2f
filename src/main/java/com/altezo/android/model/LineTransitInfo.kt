/*
 * Gson model joining a station, a time and an optional value under key "A".
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class LineTransitInfo(
    @SerializedName("A")
    var a: TypeDto? = null,
    @SerializedName("station")
    var station: Station,
    @SerializedName("time")
    var time: Time,
)
