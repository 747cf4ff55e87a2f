/*
 * Company list response that also carries the condition, message and status fields.
 */
package com.altezo.android.model.response

import com.altezo.android.model.CompanyDTO
import com.google.gson.annotations.SerializedName

data class CompaniesAreaResponse(

    val condition: Condition,
    val message: String,
    @SerializedName("response")
    val companies: List<CompanyDTO>,
    val status: Int

) : BaseResponse() {

    /**
     * Seven string fields of the condition object.
     */
    data class Condition(
        val area: String,
        val company: String,
        val companyName: String,
        val lineCode: String,
        val lineName: String,
        val pref: String,
        val torvofen: String
    )

}
