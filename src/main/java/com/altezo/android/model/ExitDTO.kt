/*
 * Gson-mapped exit record whose coordinates arrive as strings and are converted by toLatLng for
 * map use. Absent scalar fields stay null, and the two lists default to empty.
 */
package com.altezo.android.model

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

data class ExitDTO(
        @SerializedName("condition")
        val condition: String? = null,
        @SerializedName("code")
        val code: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("latitude")
        val latitude: String? = null,
        @SerializedName("longitude")
        val longitude: String? = null,
        @SerializedName("destinations")
        val destinations: ArrayList<String?> = arrayListOf(),
        @SerializedName("notices")
        val notices: ArrayList<String> = arrayListOf()
) {

    fun toLatLng(): LatLng = LatLng(latitude?.toDouble() ?: 0.0, longitude?.toDouble() ?: 0.0)
}
