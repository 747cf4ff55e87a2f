/*
 * Wraps a nearby-hotel reply whose status code and hotel list may be absent.
 */
package com.altezo.android.model.response

import androidx.annotation.Keep
import com.altezo.android.model.HotelDTO

@Keep
data class NearHotelResponse(
	val status: Int? = null,
	val response: List<HotelDTO>? = null,
) : BaseResponse() {

	fun isResultOk(): Boolean {
		// Only status 0 is success; a null status fails.
		return status != null && status == 0
	}
}
