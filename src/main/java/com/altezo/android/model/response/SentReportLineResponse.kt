/*
 * Reports success only when the string status equals "1"; null or any other value counts as
 * failure.
 */
package com.altezo.android.model.response

class SentReportLineResponse : BaseResponse() {
    companion object {
        const val statusOk = "1"
    }

    val status: String? = null

    fun isStatusSuccessful(): Boolean = (status == statusOk)

}
