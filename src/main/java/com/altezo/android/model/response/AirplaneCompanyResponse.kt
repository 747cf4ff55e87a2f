/*
 * Wraps a status code and a nested list of air company entries with an update time, all parsed by
 * Gson.
 */
package com.altezo.android.model.response

import com.altezo.android.model.AirCompanyDTO
import com.google.gson.annotations.SerializedName

data class AirplaneCompanyResponse(
    val status: Int? = null,
    val response: AirCompanyResponse? = null
) : BaseResponse() {
    /**
     * Only a status of exactly 0 counts as success; a null status fails.
     */
    fun isResultOk(): Boolean {
        return status != null && status == 0
    }

    class AirCompanyResponse(
        @SerializedName("airComapny") val airCompany: List<AirCompanyDTO>? = null,
        val updateTime: String? = null
    )
}
