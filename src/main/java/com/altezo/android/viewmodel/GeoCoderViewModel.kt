/*
 * Turns a position or a search text into spot objects through the platform Geocoder, and publishes
 * them as state flows for the UI to observe. loadCurrentSpot reverse-geocodes one position into
 * onGetSpotSuccess, and searchSpot forward-geocodes text into the onSearchSpotSuccess list. On API
 * 33 and above both go through the listener-based GeocoderCompat calls. Below that they call the
 * blocking Geocoder methods on the calling thread. Each result passes through importOneAddress or
 * importAddressToSpotList, which name the spot from its first address line and format coordinates
 * to six decimals with a dot.
 */
package com.altezo.android.viewmodel

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import app.data.UserSessionStore
import app.history.ResourceStrings
import app.transit.ui.BaseViewModel
import app.util.GeocoderCompat
import com.altezo.android.R
import com.altezo.android.model.SpotDTO
import com.google.android.gms.maps.model.LatLng
import java.text.DecimalFormat
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

open class GeoCoderViewModel(
    private val resProvider: ResourceStrings,
    localDataCtrl: UserSessionStore
) :
    BaseViewModel(localDataCtrl, resProvider) {

    /**
     * Splits the first address line on single spaces, drops trailing empty pieces and returns the
     * last word, so "A B C" gives "C". A line of only spaces leaves an empty array, and indexing
     * it at -1 throws, which the catch below turns into the designated-location string.
     */
    private fun handleNameStation(address: Address): String {
        try {
            val arrayAddress =
                address.getAddressLine(0).split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            // An empty line, or one equal to this fixed literal, has no usable word, so the
            // generic designated-location label is used instead.
            if (address.getAddressLine(0) != "日本" && address.getAddressLine(0) != "") {
                return arrayAddress[arrayAddress.size - 1]
            } else {
                return resProvider.getString2(R.string.designated_location)
            }
        } catch (ex: Exception) {
            // Any failure while reading or splitting the line falls back to the same label rather
            // than propagating.
            return resProvider.getString2(R.string.designated_location)
        }

    }

    /**
     * Converts every address in order into a SpotDTO and replaces the search list wholesale. An
     * empty input still publishes an empty list, which clears any earlier results.
     */
    private fun importAddressToSpotList(listAddress: List<Address>) {
        var x: DecimalFormat
        var y: DecimalFormat
        val dataTemp = ArrayList<SpotDTO>()
        if (listAddress.isNotEmpty()) {
            run {
                var i = 0
                val spotSize = listAddress.size
                while (i < spotSize) {
                    val objectSpot = listAddress.get(i)
                    val spotTemp = SpotDTO()
                    // Pattern "0" with exactly six fraction digits renders 35.681236 as
                    // "35.681236" and 139.7 as "139.700000". The separator follows the default
                    // locale, and as in importOneAddress a comma is replaced with a dot.
                    val geocoder = DecimalFormat().apply {
                        applyPattern("0")
                        maximumFractionDigits = 6
                        minimumFractionDigits = 6
                    }
                    // Save single spot
                    x = geocoder
                    y = x
                    val spotNameTemp = handleNameStation(objectSpot)
                    val spotSubTemp = handleNameStation(objectSpot)
                    val spotLatTemp = y.format(objectSpot.latitude).replace(",", ".")
                    val spotLngTemp = x.format(objectSpot.longitude).replace(",", ".")
                    spotTemp.inputSearchSpot(spotNameTemp, spotSubTemp, spotLatTemp, spotLngTemp)

                    // Save to list
                    dataTemp.add(spotTemp)
                    i++
                    continue
                }
            }
        }
        // Publish the search results
        _dataSearch.value = dataTemp
    }

    /**
     * Latest search results. They are replaced as a whole list, never appended to.
     */
    private val _dataSearch = MutableStateFlow<List<SpotDTO>>(listOf())
    /**
     * Spot for the current position. Null means nothing was found, the lookup failed, or
     * removeSpotData cleared it.
     */
    private val _spot = MutableStateFlow<SpotDTO?>(null)

    /* Set data for spot successful */
    val onGetSpotSuccess: StateFlow<SpotDTO?> get() = _spot
    val onSearchSpotSuccess: StateFlow<List<SpotDTO>> get() = _dataSearch

    /**
     * Builds one SpotDTO with the same name and six-decimal formatting as importAddressToSpotList,
     * and publishes it as the current spot.
     */
    private fun importOneAddress(address: Address) {
        var x: DecimalFormat
        var y: DecimalFormat
        val spotTemp = SpotDTO()
        val geocoder = DecimalFormat().apply {
            applyPattern("0")
            maximumFractionDigits = 6
            minimumFractionDigits = 6
        }
        // Save single spot
        x = geocoder
        y = x
        val spotNameTemp = handleNameStation(address)
        val spotSubTemp = handleNameStation(address)
        val spotLatTemp = y.format(address.latitude).replace(",", ".")
        val spotLngTemp = x.format(address.longitude).replace(",", ".")

        spotTemp.inputSearchSpot(spotNameTemp, spotSubTemp, spotLatTemp, spotLngTemp)
        _spot.value = spotTemp
    }

    /**
     * Clears only the search list. The current spot in _spot is left untouched.
     */
    fun clearData() {
        _dataSearch.value = listOf()
    }

    /* Reverse-geocode the current position into a single spot */
    fun loadCurrentSpot(currentPos: LatLng, context: Context) {
        // Loading is switched off on every exit path below: error, empty result, success, or
        // exception.
        setLoading(true)
        // Locale.JAPAN makes the geocoder return its address lines in Japanese, which is what
        // handleNameStation splits.
        val geocoder = Geocoder(context, Locale.JAPAN)
        // API 33++
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            GeocoderCompat.getFromLocation(
                geocoder,
                currentPos.latitude,
                currentPos.longitude,
                object : Geocoder.GeocodeListener {
                    // A failed lookup clears the spot, so observers never keep showing the
                    // previous one.
                    override fun onError(errorMessage: String?) {
                        setLoading(false)
                        _spot.value = null
                    }

                    override fun onGeocode(addresses: MutableList<Address>) {
                        setLoading(false)
                        if (addresses.isNotEmpty()) {
                            importOneAddress(addresses.first())
                        } else _spot.value = null
                    }
                })
        } else {
            try {
                // Asks for at most one address, since only the first is used.
                val addresses = geocoder.getFromLocation(
                    currentPos.latitude,
                    currentPos.longitude,
                    1
                )
                // Loading ends before the result is processed. If getFromLocation throws, the
                // catch below ends it instead.
                setLoading(false)
                if (addresses != null && addresses.isNotEmpty()) {
                    importOneAddress(addresses.first())
                } else _spot.value = null
            } catch (ex: Exception) {
                setLoading(false)
                _spot.value = null
            }
        }
    }

    fun removeSpotData() {
        _spot.value = null
    }

    /**
     * Any failure or empty result clears the search list, so stale results are never left showing.
     * An answer that comes in once [isLatest] is false, for a text no longer searched, is dropped.
     */
    fun searchSpot(txt: String, context: Context, isLatest: () -> Boolean) {
        // Unlike loadCurrentSpot, this does not touch the loading flag.
        val geocoder = Geocoder(context, Locale.JAPAN)
        // API 33++
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            GeocoderCompat.getFromLocationName(geocoder, txt, object : Geocoder.GeocodeListener {
                override fun onError(errorMessage: String?) {
                    // Only the newest search may clear the list. An error from an outdated text is
                    // ignored.
                    if (isLatest()) _dataSearch.value = listOf()
                }

                override fun onGeocode(addresses: MutableList<Address>) {
                    if (!isLatest()) return
                    if (addresses.isNotEmpty()) {
                        importAddressToSpotList(addresses)
                    } else _dataSearch.value = listOf()
                }

            })
        } else {
            // API 33--
            try {
                // Requests up to 20 matches. The four numbers are the lower-left and upper-right
                // latitude and longitude of the bounding box that results are limited to.
                val addresses = geocoder.getFromLocationName(
                    txt, 20, 20.2531, 122.5601, 45.3328, 153.5911
                )
                // The check runs after the blocking call returns, so a text replaced while the
                // call was waiting publishes nothing.
                if (!isLatest()) return
                if (addresses != null && addresses.isNotEmpty()) {
                    importAddressToSpotList(addresses)
                } else _dataSearch.value =  listOf()
            } catch (ex: Exception) {
                if (isLatest()) _dataSearch.value =  listOf()
            }
        }
    }
}
