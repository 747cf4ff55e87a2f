/*
 * Timetable response that derives its status from the nested document.
 */
package com.altezo.android.model.response

import com.altezo.android.model.TimetableDTO

data class BusTimetableResponse(
    val trainDoc: TimetableDTO? = null
) : BaseResponse() {

    val status: String?
        get() = trainDoc?.a?.status

    /**
     * A null document or status gives false.
     */
    fun isResultOk(): Boolean = status == "0"
}
