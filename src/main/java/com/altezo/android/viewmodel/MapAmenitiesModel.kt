/*
 * Loads map points into one Compose snapshot list that the screen observes. searchNearbyAmenities
 * fills it with spots of one category near a station, and searchStationExit fills it with that
 * station's exits, converted to the same spot type. Each request starts from an analytics bundle
 * built from the session store, adds its function code and station code, and runs through
 * addSubscription, with loading state passed to the base view model. Category pairs come from two
 * parallel string arrays.
 */
package com.altezo.android.viewmodel

import app.history.CommonUtils as RequestParamsUtils
import app.history.ResourceStrings
import app.data.UserSessionStore
import app.api.TouchAuthRequester
import app.transit.ui.BaseViewModel
import api.BaseResponseCallback
import com.altezo.android.R
import com.altezo.android.model.AmenitySpotDTO
import com.altezo.android.model.response.NearbyAmenitiesResponse
import com.altezo.android.model.response.SearchStationExitResponse
import androidx.compose.runtime.snapshots.SnapshotStateList

class MapAmenitiesModel(
    private val useCase: TouchAuthRequester,
    private val localDataCtrl: UserSessionStore,
    private val resProvider: ResourceStrings
) : BaseViewModel(localDataCtrl, resProvider) {

    /**
     * A SnapshotStateList, so Compose recomposes on clear and addAll; both getters below return
     * this same instance.
     */
    private val _amenities = SnapshotStateList<AmenitySpotDTO>()
    val amenities: SnapshotStateList<AmenitySpotDTO>
        get() = _amenities

    /**
     * Pairs the i-th code with the i-th name. The loop walks the name array's indices, so extra
     * entries in a longer code array are dropped, and a shorter code array throws
     * IndexOutOfBoundsException.
     */
    fun getAmenityCategories(): List<Pair<String, String>> {
        val names = resProvider.getStringArray2(R.array.amenity_categories_name)
        val codes = resProvider.getStringArray2(R.array.amenity_categories_code)
        val categories = mutableListOf<Pair<String, String>>()
        for (i in names.indices) {
            categories.add(Pair(codes[i], names[i]))
        }
        return categories
    }

    /** The category chips of the station info screen: (name shown, code sent), from [getAmenityCategories]. */
    val amenityCategories: List<Pair<String, String>>
        /**
         * The JvmName keeps this getter from clashing with getAmenityCategories, which would
         * otherwise be its default JVM name with the same signature. The pairs are swapped to name
         * first.
         */
        @JvmName("getAmenityCategoryChips") get() = getAmenityCategories().map { (code, name) -> name to code }

    /** The station info screen's name for [amenities]. */
    val amenitySpots: SnapshotStateList<AmenitySpotDTO>
        get() = _amenities

    /** The station info screen's chip choice: the spots of [category] near the station [stationCode]. */
    fun loadAmenities(context: android.content.Context, stationCode: String, lat: Double, lng: Double, category: String) =
        searchNearbyAmenities(stationCode, category)

    fun searchNearbyAmenities(stationCode: String, category: String) {
        val requestInfo = RequestParamsUtils.buildAnalyticsBundle(localDataCtrl).apply {
            putString("FC", "9004")
            putString("stCode", stationCode)
            // An empty category leaves categoryCode out of the request rather than sending an
            // empty value.
            if (category.isNotEmpty()) {
                putString("categoryCode", category)
            }
        }

        addSubscription(useCase.getNearbyAmenities(requestInfo), object : BaseResponseCallback<NearbyAmenitiesResponse> {
            override fun onSuccess(response: NearbyAmenitiesResponse) {
                val status = response.status
                // Only a status of exactly 0 counts as success; null or any other code empties the
                // list and shows the no-spot message. A null spot list on success gives an empty
                // list with no error.
                if (status == null || status != 0) {
                    _amenities.clear()
                    setErrorValue(resProvider.getString2(R.string.there_is_no_applicable_spot))
                } else {
                    _amenities.clear()
                    _amenities.addAll(response.spotList ?: emptyList())
                }
            }

            override fun onFailure(throwable: Throwable) {
                // A failed call is treated like a bad status: the list is emptied and the same
                // message is shown.
                _amenities.clear()
                setErrorValue(resProvider.getString2(R.string.there_is_no_applicable_spot))
            }

            override fun onLoading(isLoading: Boolean) {
                setLoading(isLoading)
            }
        })
    }

    fun searchStationExit(stationCode: String) {
        val requestInfo = RequestParamsUtils.buildAnalyticsBundle(localDataCtrl).apply {
            putString("FC", "401")
            putString("ST", stationCode)
        }

        addSubscription(useCase.searchStationExit(requestInfo), object : BaseResponseCallback<SearchStationExitResponse> {
            override fun onSuccess(response: SearchStationExitResponse) {
                // An unsuccessful response changes nothing: the previous list stays and no error
                // is set.
                if (response.isSuccessful()) {
                    val responseBody = response.station
                    val exits = responseBody?.exits ?: emptyList()

                    // Each exit becomes a spot with its code as the id and coordinates in
                    // longitude, latitude order; a missing coordinate becomes 0.0.
                    val amenities = exits.map { it ->
                        AmenitySpotDTO(
                            spotId = it.code,
                            loc = AmenitySpotDTO.Loc(
                                coordinates = listOf(it.longitude?.toDouble() ?: 0.0, it.latitude?.toDouble() ?: 0.0)
                            ),
                            name = it.name,
                        )
                    }
                    _amenities.clear()
                    _amenities.addAll(amenities)
                }
            }

            override fun onFailure(throwable: Throwable) {
                // Unlike the nearby search, a failure here keeps the current list and passes the
                // throwable itself to the error state.
                setError(throwable)
            }

            override fun onLoading(isLoading: Boolean) {
                setLoading(isLoading)
            }
        })
    }
}
