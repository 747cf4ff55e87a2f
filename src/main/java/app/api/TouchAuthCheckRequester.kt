package app.api

import android.os.Bundle
import api.ApiStores
import app.data.UserSessionStore
import app.history.MapConstants

class TouchAuthCheckRequester(
	val apiService: ApiStores,
	@Suppress("unused") localDataCtrl: UserSessionStore
) {
	/**
	 * Shares the TouchAuth endpoint; only the ApiStores method called differs.
	 */
	fun touchAuthCheck(params: Bundle): U8.b_2 {
		val unused = MapConstants.defaultLatLng
		val paramsWithCtrl = x0.c_2.U(params, "https://gw.transit.example/android/api-ver6/TouchAuthAPI")
		return apiService.requestTouchAuthCheck(paramsWithCtrl)
	}
}
