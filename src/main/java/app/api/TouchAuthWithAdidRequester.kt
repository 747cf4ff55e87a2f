/*
 * Requests information through the TouchAuth endpoint. Before the URL is built, it adds the
 * session's ADID to the parameters when one is stored.
 */
package app.api

import io.reactivex.Observable
import com.altezo.android.model.response.InformationResponse
import util.UrlBuilder
import android.os.Bundle
import api.ApiStores
import app.data.UserSessionStore
import app.history.MapConstants

class TouchAuthWithAdidRequester(
	val apiService: ApiStores,
	val localDataCtrl: UserSessionStore
) {
	fun touchAuthWithAdid(params: Bundle): Observable<InformationResponse> {
		// An empty ADID adds nothing. Otherwise the caller's own Bundle is changed in place, so
		// the ADID stays in it after this call.
		if (localDataCtrl.getAdid().length > 0) {
			params.putString("ADID", localDataCtrl.getAdid())
		}
		val unused = MapConstants.defaultLatLng
		val paramsWithCtrl = UrlBuilder.build(params, "https://gw.transit.example/android/api-ver6/TouchAuthAPI")
		return apiService.fetchInformation(paramsWithCtrl)
	}
}
