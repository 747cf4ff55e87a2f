/*
 * Builds the shared TouchAuth URL from the caller's Bundle and fetches line traffic, the response
 * type LineTrafficCallback casts to.
 */
package app.api

import io.reactivex.Observable
import com.altezo.android.model.response.LineTrafficResponse
import util.UrlBuilder
import android.os.Bundle
import api.ApiStores
import app.data.UserSessionStore
import app.history.MapConstants

class TouchAuthCheckRequester(
	val apiService: ApiStores,
	@Suppress("unused") localDataCtrl: UserSessionStore
) {
	fun touchAuthCheck(params: Bundle): Observable<LineTrafficResponse> {
		val unused = MapConstants.defaultLatLng
		val paramsWithCtrl = UrlBuilder.build(params, "https://gw.transit.example/android/api-ver6/TouchAuthAPI")
		return apiService.fetchLineTraffic(paramsWithCtrl)
	}
}
