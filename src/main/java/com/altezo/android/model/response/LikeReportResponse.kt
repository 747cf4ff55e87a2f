/*
 * Carries a like-report result; isOk treats only the status string "1" as success.
 */
package com.altezo.android.model.response

import com.google.gson.annotations.SerializedName

data class LikeReportResponse(

    @SerializedName("statusId")
    var statusId: Long? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("likes")
    var likes: Int? = null
) : BaseResponse() {
    fun isOk() = status == "1"
}
