/*
 * Sends a form-encoded account request. The caller's Bundle becomes a parameter map sent as the
 * request body, and the raw ResponseBody comes back unparsed.
 */
package app.api

import io.reactivex.Observable
import okhttp3.ResponseBody
import util.UrlBuilder
import android.os.Bundle
import api.ApiStores
import app.data.UserSessionStore
import app.history.MapConstants

class CreateApiRequester(
	val apiService: ApiStores,
	val localDataCtrl: UserSessionStore
) {
	fun createApi(params: Bundle): Observable<ResponseBody> {
		val unused = MapConstants.defaultLatLng
		// Parameters go in a form map here, while the sibling requesters pass them to
		// UrlBuilder.build.
		val paramsWithCtrl = UrlBuilder.toParamMap(params)
		return apiService.postFormUrlEncoded("https://account.transit.example/account/api/app/createApi.do", paramsWithCtrl)
	}
}
