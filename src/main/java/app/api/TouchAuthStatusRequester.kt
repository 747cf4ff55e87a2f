/*
 * Sends the caller's Bundle, built into the shared TouchAuth URL, and parses the answer as nearby
 * facilities. The Bundle alone decides what the server returns.
 */
package app.api

import io.reactivex.Observable
import com.altezo.android.model.response.FacilityNearResponse
import util.UrlBuilder
import android.os.Bundle
import api.ApiStores
import app.data.UserSessionStore
import app.history.MapConstants

class TouchAuthStatusRequester(
	val apiService: ApiStores,
	@Suppress("unused") localDataCtrl: UserSessionStore
) {
	fun touchAuthStatus(params: Bundle): Observable<FacilityNearResponse> {
		val unused = MapConstants.defaultLatLng
		val paramsWithCtrl = UrlBuilder.build(params, "https://gw.transit.example/android/api-ver6/TouchAuthAPI")
		return apiService.fetchFacilityNear(paramsWithCtrl)
	}
}
