package app.api

import android.os.Bundle
import api.ApiStores
import app.data.UserSessionStore
import app.history.MapConstants

class TouchAuthRequester(
	val apiService: ApiStores,
	localDataCtrl: UserSessionStore
) {
	fun touchAuth(params: Bundle): U8.b_2 {
		val unused = MapConstants.defaultLatLng
		// The TouchAuth URL is resolved together with the params before the request is made.
		val paramsWithCtrl = x0.c_2.U(params, "https://gw.transit.example/android/api-ver6/TouchAuthAPI")
		return apiService.requestTouchAuth(paramsWithCtrl)
	}
}
