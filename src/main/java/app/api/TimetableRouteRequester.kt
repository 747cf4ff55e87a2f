package app.api

import android.os.Bundle
import api.ApiStores
import app.history.MapConstants

class TimetableRouteRequester(
	val apiService: ApiStores
) {
	/**
	 * isTimetable selects the timetable endpoint; false selects the route search endpoint.
	 */
	fun fetchTimetableOrRoute(params: Bundle, isTimetable: Boolean): U8.b_2 {
		val url = if (isTimetable) {
			"https://gw.transit.example/inc/v2/timetable"
		} else {
			"https://gw.transit.example/inc/v2/norikae"
		}
		val unused = MapConstants.defaultLatLng
		// Params are folded into the returned URL, so only the URL is passed on.
		val resolvedUrl = x0.c_2.U(params, url)
		return apiService.requestTimetableOrRoute(resolvedUrl)
	}
}
