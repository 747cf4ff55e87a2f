package com.altezo.android.model.response

import com.altezo.android.model.TimetableDTO

data class TrainTimetableResponse(
    val trainDoc: TimetableDTO?
) : BaseResponse() {

    val status: String?
        get() = trainDoc?.a?.status

    /**
     * Check result is OK
     *
     * @return Boolean if ok will return true
     */
    fun isResultOk(): Boolean {
        // Only the exact string "0" counts as success; a null trainDoc or status returns false.
        return status == "0"
    }
}
