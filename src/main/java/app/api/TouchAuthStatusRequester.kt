package app.api

import android.os.Bundle
import api.ApiStores
import app.data.UserSessionStore
import app.history.MapConstants

class TouchAuthStatusRequester(
	val apiService: ApiStores,
	@Suppress("unused") localDataCtrl: UserSessionStore
) {
	/**
	 * Shares the TouchAuth endpoint; the status variant differs only by the ApiStores method
	 * called.
	 */
	fun touchAuthStatus(params: Bundle): U8.b_2 {
		val unused = MapConstants.defaultLatLng
		val paramsWithCtrl = x0.c_2.U(params, "https://gw.transit.example/android/api-ver6/TouchAuthAPI")
		return apiService.requestTouchAuthStatus(paramsWithCtrl)
	}
}
