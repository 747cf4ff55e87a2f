/*
 * Cache API response whose payload callers can read but not reassign.
 */
package com.altezo.android.model.response

class CacheApiResponse : BaseResponse() {
    var response: ResponseDataGson? = null
        private set
}
