/*
 * Stores coordinates as strings and converts them to a Maps LatLng when asked.
 */
package com.altezo.android.model

import com.google.android.gms.maps.model.LatLng

data class LocationDTO(
    val latitude: String = "",
    val longitude: String = ""
) {
    /**
     * Commas become dots, so "35,68" parses as 35.68; an empty or non-numeric string throws
     * NumberFormatException.
     */
    fun toLatLng(): LatLng {
        return LatLng(
            latitude.replace(",", ".").toDouble(),
            longitude.replace(",", ".").toDouble()
        )
    }
}
