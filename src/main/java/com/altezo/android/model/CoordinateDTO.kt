/*
 * Gson-mapped latitude and longitude, kept as nullable strings.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

/**
 * Either value stays null when absent.
 */
data class CoordinateDTO(
    @SerializedName("latitude")
    val latitude: String? = null,
    @SerializedName("longitude")
    val longitude: String? = null
)
