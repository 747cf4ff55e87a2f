/*
 * Holds one nearby station record parsed from JSON by Gson, with every field nullable and mutable,
 * so absent values stay null.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class NearStationDTO(
    @SerializedName("code")
    var code: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("transportation")
    var transportation: Int? = null,

    @SerializedName("fare")
    var fare: String? = null,

    @SerializedName("time")
    var time: String? = null
)
