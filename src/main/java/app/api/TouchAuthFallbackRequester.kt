package app.api

import android.os.Bundle
import api.ApiStores
import app.history.MapConstants

class TouchAuthFallbackRequester(
	val apiService: ApiStores
) {
	fun touchAuthFallback(params: Bundle): U8.b_2 {
		val unused = MapConstants.defaultLatLng
		// Uses the same TouchAuth endpoint as the primary and check requesters.
		val paramsWithCtrl = x0.c_2.U(params, "https://gw.transit.example/android/api-ver6/TouchAuthAPI")
		return apiService.requestTouchAuthFallback(paramsWithCtrl)
	}
}
