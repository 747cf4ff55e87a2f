/*
 * Holds one segment as parsed from JSON by Gson. Departure and arrival fields come in matching
 * pairs, followed by price, duration and stock. Every field is a nullable value with no logic, so
 * callers must null-check each read.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin generates a no-argument constructor. Gson calls it,
 * and any field whose key is missing from the JSON stays null. The SerializedName keys match the
 * property names, so renaming a property alone keeps the JSON mapping.
 */
data class SegmentDTO(

    @SerializedName("departureTime")
    val departureTime: String? = null,

    @SerializedName("departureTimeInMinutes")
    val departureTimeInMinutes: Int? = null,

    @SerializedName("departureBusStopShortName")
    val departureBusStopShortName: String? = null,

    @SerializedName("departureBusStopLongName")
    val departureBusStopLongName: String? = null,

    @SerializedName("departureHighwayBusStopCode")
    val departureHighwayBusStopCode: String? = null,

    @SerializedName("departurePrefCode")
    val departurePrefCode: String? = null,

    @SerializedName("departureRegionCode")
    val departureRegionCode: String? = null,

    @SerializedName("departureRegionGroupCode")
    val departureRegionGroupCode: String? = null,

    @SerializedName("arrivalTime")
    val arrivalTime: String? = null,

    @SerializedName("arrivalTimeInMinutes")
    val arrivalTimeInMinutes: Int? = null,

    @SerializedName("arrivalBusStopShortName")
    val arrivalBusStopShortName: String? = null,

    @SerializedName("arrivalBusStopLongName")
    val arrivalBusStopLongName: String? = null,

    @SerializedName("arrivalHighwayBusStopCode")
    val arrivalHighwayBusStopCode: String? = null,

    @SerializedName("arrivalPrefCode")
    val arrivalPrefCode: String? = null,

    @SerializedName("arrivalRegionCode")
    val arrivalRegionCode: String? = null,

    @SerializedName("arrivalRegionGroupCode")
    val arrivalRegionGroupCode: String? = null,

    @SerializedName("price")
    val price: Int? = null,

    @SerializedName("durationMinutes")
    val durationMinutes: Int? = null,

    @SerializedName("stock")
    val stock: Int? = null
)
