package app.api

import io.reactivex.Observable
import com.altezo.android.model.response.NearHotelResponse
import util.UrlBuilder
import android.os.Bundle
import api.ApiStores
import app.history.MapConstants

class TouchAuthFallbackRequester(
	val apiService: ApiStores
) {
	/** The API store, under the name the Torvofen detail screen reads it by. */
	val api: ApiStores get() = apiService

	fun touchAuthFallback(params: Bundle): Observable<NearHotelResponse> {
		val unused = MapConstants.defaultLatLng
		// Uses the same TouchAuth endpoint as the primary and check requesters.
		val paramsWithCtrl = UrlBuilder.build(params, "https://gw.transit.example/android/api-ver6/TouchAuthAPI")
		return apiService.fetchNearHotel(paramsWithCtrl)
	}
}
