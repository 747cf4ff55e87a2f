/*
 * Holiday check response; success means a numeric status of 0.
 */
package com.altezo.android.model.response

import com.altezo.android.model.HolidayDTO

data class CheckHolidayResponse(
    val status: Int,
    val condition: Any? = null,
    val response: HolidayDTO? = null
) : BaseResponse() {

    fun isResultOk(): Boolean = status == 0
}
