/*
 * Holds a place's name, code, address and text coordinates plus nearby stations, and turns those
 * coordinates into a map position on demand. The search input method overwrites the location
 * fields and turns on the automatic search flag.
 */
package com.altezo.android.model

import app.ui2.AppUiUtils
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

data class SpotDTO (
    var stationName   : String                  = "",
    var stationCode   : String?                 = null,
    var address       : String?                 = null,
    var latitude      : String?                 = null,
    var longitude     : String?                 = null,
    var autoSearch    : Boolean                 = false,
    var nearStations  : MutableList<NearStationDTO>? = null
): Serializable
{

    // Returns null when either coordinate is null, empty or not a number; a comma counts as a
    // decimal point, so "35,68" becomes 35.68.
    val latLng: LatLng?
        get() {
            latitude ?: return null
            longitude ?: return null

            if (latitude!!.isEmpty() || longitude!!.isEmpty()) {
                return null
            }

            try {
                // Replace , => .
                val lat = if (latitude != null && latitude!!.indexOf(",") == -1) {
                    latitude?.toDouble()
                } else {
                    latitude?.replace(",", ".")?.toDouble()
                }

                val lng = if (longitude != null && longitude!!.indexOf(",") == -1) {
                    longitude?.toDouble()
                } else {
                    longitude?.replace(",", ".")?.toDouble()
                }

                return LatLng(lat!!, lng!!)
            } catch (e : Exception) {
                // On a parse failure the exception message is passed here, then the getter falls
                // through to return null.
                AppUiUtils.requireObjectSelf("Exception " + e.message)
            }
            return null
        }

    // Leaves stationCode and nearStations as they were.
    fun inputSearchSpot(stationName  : String, address : String, latitude  : String, longitude : String) {
        this.stationName    = stationName
        this.address        = address
        this.latitude       = latitude
        this.longitude      = longitude

        this.autoSearch     = true
    }
}
