package app.api

import io.reactivex.Observable
import com.altezo.android.model.response.NearStationResponse
import com.altezo.android.model.response.NearbyAmenitiesResponse
import com.altezo.android.model.response.SearchStationExitResponse
import util.UrlBuilder
import android.os.Bundle
import api.ApiStores
import app.data.UserSessionStore
import app.history.MapConstants

class TouchAuthRequester(
	val apiService: ApiStores,
	localDataCtrl: UserSessionStore
) {
	/** The API store, under the name the map screen reads it by. */
	val repository: ApiStores get() = apiService

	fun touchAuth(params: Bundle): Observable<NearStationResponse> {
		val unused = MapConstants.defaultLatLng
		// The TouchAuth URL is resolved together with the params before the request is made.
		val paramsWithCtrl = UrlBuilder.build(params, "https://gw.transit.example/android/api-ver6/TouchAuthAPI")
		return apiService.fetchNearStation(paramsWithCtrl)
	}

	/** Spots near a station (FC 9004) through the same TouchAuth endpoint. */
	fun getNearbyAmenities(params: Bundle): Observable<NearbyAmenitiesResponse> =
		apiService.fetchNearbyAmenities(UrlBuilder.build(params, "https://gw.transit.example/android/api-ver6/TouchAuthAPI"))

	/** A station's exits (FC 401) through the same TouchAuth endpoint. */
	fun searchStationExit(params: Bundle): Observable<SearchStationExitResponse> =
		apiService.fetchSearchStationExit(UrlBuilder.build(params, "https://gw.transit.example/android/api-ver6/TouchAuthAPI"))
}
