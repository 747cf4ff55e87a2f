package app.api

import android.os.Bundle
import api.ApiStores
import com.altezo.android.model.response.AirportListResponse
import io.reactivex.Observable
import util.UrlBuilder

/**
 * Wrapper exposing only the API store.
 */
class ApiServiceHolder(
	val apiService: ApiStores
) {
	/** The API store, under the name the airplane detail screen reads it by. */
	val api: ApiStores get() = apiService

	/** The airports of a date (FC 701) through the TouchAuth endpoint. */
	fun getAllAirportList(params: Bundle): Observable<AirportListResponse> =
		apiService.fetchAirportList(UrlBuilder.build(params, "https://gw.transit.example/android/api-ver6/TouchAuthAPI"))
}
