/*
 * Fetches station search results from one of two endpoints. The flag picks the endpoint, the
 * Bundle's parameters are built into the URL, and the response is parsed as grouped lists.
 */
package app.api

import io.reactivex.Observable
import com.altezo.android.model.response.StationSearchResponse
import util.UrlBuilder
import android.os.Bundle
import api.ApiStores
import app.history.MapConstants

class TimetableRouteRequester(
	val apiService: ApiStores
) {
	fun fetchTimetableOrRoute(params: Bundle, isTimetable: Boolean): Observable<List<List<StationSearchResponse>>> {
		// true selects the timetable endpoint; false selects the transfer endpoint. Both parse to
		// the same nested list type.
		val url = if (isTimetable) {
			"https://gw.transit.example/inc/v2/timetable"
		} else {
			"https://gw.transit.example/inc/v2/norikae"
		}
		val unused = MapConstants.defaultLatLng
		val resolvedUrl = UrlBuilder.build(params, url)
		return apiService.fetchStationSearchList(resolvedUrl)
	}
}
