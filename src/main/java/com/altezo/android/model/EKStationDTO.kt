/*
 * Holds a station entry that Gson fills from the JSON keys in its annotations, and derives values
 * from it: a code string, an icon drawable chosen by isBus, a plain StationDTO, and a map LatLng
 * parsed from dotted coordinate strings. The getters recompute on each access from the mutable
 * fields, so they reflect later field changes.
 */
package com.altezo.android.model

import com.altezo.android.R
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

data class EKStationDTO(
    @SerializedName("A")
    var a: CodeDto? = null,
    @SerializedName("stationName")
    var stationName: String? = null,
    @SerializedName("stationKanaName")
    var stationKanaName: String? = null,
    @SerializedName("coordinate")
    var coordinate: CoordinateDTO? = null,
    @SerializedName("timeToStation")
    var timeToStation: String? = null,
    @SerializedName("distance")
    var distance: String? = null,
    @SerializedName("stationExitInfoList")
    var stationExitInfoList: StationExitInfoList
) {

    /**
     * Declared inner, so each instance keeps a reference to an enclosing EKStationDTO.
     */
    inner class StationExitInfoList(
        val stationExitInfo: List<StationExitInfoDTO>
    )

    val code: String
        get() = this.a?.code ?: ""
    val icon: Int
        get() = if (isBus) R.drawable.ic_bus_stop_black else R.drawable.ic_spot_train

    /**
     * Copies code and kana name unchanged; a null station name becomes an empty string, and
     * payload defaults to 0.
     */
    fun toStationDTO(payload: Int = 0): StationDTO =
        StationDTO(
            code = this.code,
            name = this.stationName ?: "",
            ruby = this.stationKanaName,
            payload = payload
        )

    val latLng: LatLng?
        get() {
            // Yields null when coordinate, latitude or longitude is null.
            return this.coordinate?.let {
                this.coordinate?.latitude?.let { tLat ->
                    this.coordinate?.longitude?.let { tLon ->
                        var data: LocationData? = null
                        val myLocTempLat = tLat.split(".")
                        val myLocTempLon = tLon.split(".")
                        if (myLocTempLat.isNotEmpty() && myLocTempLon.isNotEmpty()) {
                            // degrees.minutes.seconds.fraction -> decimal degrees, then datum correction
                            data = if (myLocTempLat.size < 4 || myLocTempLon.size < 4) {
                                // Fewer than four dot-separated parts in either value yields null
                                // instead of a LatLng.
                                null
                            } else {
                                val lat = (myLocTempLat.first().toInt().toFloat() + myLocTempLat[1].toInt()
                                    .toFloat() / 60 + "${myLocTempLat[2]}.${myLocTempLat.last()}".toFloat() / 3600).toDouble()
                                val lng = (myLocTempLon.first().toInt().toFloat() + myLocTempLon[1].toInt()
                                    .toFloat() / 60 + "${myLocTempLon[2]}.${myLocTempLon.last()}".toFloat() / 3600).toDouble()
                                LocationData(
                                    lat = 0.000017464 * lng + (lat - 0.00010695 * lat) + 0.0046017,
                                    lng = lng - lat * 0.000046038 - lng * 0.000083043 + 0.01004
                                )
                            }
                        }

                        data?.let { nnData ->
                            LatLng(nnData.lat, nnData.lng)
                        }
                    }
                }
            }
        }

    /**
     * A null code interpolates as the four-character text "null", so it counts as not a bus;
     * "1234567" counts as one.
     */
    val isBus: Boolean
        get() = "${this.a?.code}".length >= 7
}
