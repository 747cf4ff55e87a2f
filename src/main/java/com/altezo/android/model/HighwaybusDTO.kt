/*
 * Gson model for a highway bus search: departure date, departure and arrival names with their
 * parameters, and a segment.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

/**
 * Each serialized name equals its property name, and since every field defaults to null, a key
 * missing from the JSON leaves that field null.
 */
data class HighwaybusDTO(
    @SerializedName("departureDate")
    val departureDate: String? = null,

    @SerializedName("departureName")
    val departureName: String? = null,

    @SerializedName("departureParameter")
    val departureParameter: String? = null,

    @SerializedName("arrivalName")
    val arrivalName: String? = null,

    @SerializedName("arrivalParameter")
    val arrivalParameter: String? = null,

    @SerializedName("segment")
    val segment: SegmentDTO? = null
)
