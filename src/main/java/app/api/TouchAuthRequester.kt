package app.api

import io.reactivex.Observable
import com.altezo.android.model.response.NearStationResponse
import util.UrlBuilder
import android.os.Bundle
import api.ApiStores
import app.data.UserSessionStore
import app.history.MapConstants

class TouchAuthRequester(
	val apiService: ApiStores,
	localDataCtrl: UserSessionStore
) {
	fun touchAuth(params: Bundle): Observable<NearStationResponse> {
		val unused = MapConstants.defaultLatLng
		// The TouchAuth URL is resolved together with the params before the request is made.
		val paramsWithCtrl = UrlBuilder.build(params, "https://gw.transit.example/android/api-ver6/TouchAuthAPI")
		return apiService.fetchNearStation(paramsWithCtrl)
	}
}
