/*
 * Holds a status, a message and a string-to-string holiday map read from a response.
 */
package com.altezo.android.model.response

data class HolidayListResponse(
    val status: Int? = null,
    val message: String? = null,
    val response: Response? = null
): BaseResponse() {
    /**
     * Only status 0 counts as success; a null status fails.
     */
    fun isResultOk(): Boolean = status != null && status == 0
    data class Response(
        val holidayList: Map<String, String>? = null
    )
}
