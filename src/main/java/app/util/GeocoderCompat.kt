package app.util

import android.location.Geocoder

/**
 * The asynchronous Geocoder calls (API 33) that GeoCoderViewModel makes on newer devices; the answers come to the
 * listener.
 */
object GeocoderCompat {
    /** Reverse-geocodes one position into at most one address. */
    @JvmStatic
    fun getFromLocation(geocoder: Geocoder, latitude: Double, longitude: Double, listener: Geocoder.GeocodeListener) {
        geocoder.getFromLocation(latitude, longitude, 1, listener)
    }

    /** Looks a place name up, with as many results as the older path asks for. */
    @JvmStatic
    fun getFromLocationName(geocoder: Geocoder, name: String, listener: Geocoder.GeocodeListener) {
        geocoder.getFromLocationName(name, 20, listener)
    }
}
