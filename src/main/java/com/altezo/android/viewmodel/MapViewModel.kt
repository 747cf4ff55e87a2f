/*
 * Requests a walking route between two coordinates and publishes it as a list of points in
 * locationList. searchWalkRoute formats both ends with formatDecimal, turns the bundle into a
 * request URL and subscribes through the inherited addSubscription. On a successful response with
 * points, the start and end coordinates are placed around the returned points, so the list begins
 * and ends at the two given positions. An unsuccessful response sets a fixed error string, and
 * failures reported by the subscription go to setError.
 */
package com.altezo.android.viewmodel

import api.BaseResponseCallback
import app.api.TouchAuthRequester
import app.data.UserSessionStore
import ext.formatDecimal
import app.history.CommonUtils as RequestUtils
import app.history.ResourceStrings
import app.transit.ui.BaseViewModel
import util.UrlBuilder
import com.altezo.android.R
import com.altezo.android.model.LocationDTO
import com.altezo.android.model.response.MapDataResponse
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MapViewModel(
    private val useCase: TouchAuthRequester,
    private val localDataCtrl: UserSessionStore,
    resProvider: ResourceStrings
) : BaseViewModel(null, resProvider) {

    private val _locationList = MutableStateFlow<List<LocationDTO>?>(emptyList())
    val locationList: StateFlow<List<LocationDTO>?> get() = _locationList
    /**
     * This is a public, mutable holder that none of this class's methods read or write.
     */
    var station : Int? = null

    fun searchWalkRoute(stationFrom: LatLng, stationTo: LatLng) {
        // Coordinates pass through formatDecimal. The request values and the endpoint LocationDTOs
        // built on success therefore use the same formatting.
        val params = RequestUtils.buildAnalyticsBundle(localDataCtrl).apply {
            putString("FC", "410")
            putString("stalati", stationFrom.latitude.formatDecimal())
            putString("stalong", stationFrom.longitude.formatDecimal())
            putString("endlati", stationTo.latitude.formatDecimal())
            putString("endlong", stationTo.longitude.formatDecimal())
        }

        addSubscription(
            useCase.repository.getMapData(
                UrlBuilder.build(params, "https://gateway.transit.example/android/api-ver6/TouchAuthAPI")
            ),
            object : BaseResponseCallback<MapDataResponse> {
                override fun onSuccess(response: MapDataResponse) {
                    if(response.isSuccessful()) {
                        // When points is null, the list keeps its previous value and no error is
                        // set, even though the response was successful.
                        response.points?.let {
                            // Example: with three returned points, the list holds five entries:
                            // the start, the three points, then the end.
                            val locationList = mutableListOf<LocationDTO>()
                            locationList.add(
                                LocationDTO(
                                    stationFrom.latitude.formatDecimal(),
                                    stationFrom.longitude.formatDecimal()
                                )
                            )
                            locationList.addAll(it)
                            locationList.add(
                                LocationDTO(
                                    stationTo.latitude.formatDecimal(),
                                    stationTo.longitude.formatDecimal()
                                )
                            )
                            _locationList.value = locationList
                        }
                    } else {
                        // This covers only the unsuccessful-response case. Failures reported by
                        // the subscription arrive in onFailure instead.
                        setErrorValue(R.string.search_walk_route_error)
                    }
                }
                override fun onFailure(throwable: Throwable) {
                    setError(throwable)
                }
                override fun onLoading(isLoading: Boolean) {
                    setLoading(isLoading)
                }
            },
        )
    }
}
