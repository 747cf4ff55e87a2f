/*
 * Account check response; the status, email, carrier flag and course come from the matching JSON
 * keys.
 */
package com.altezo.android.model.response

import com.google.gson.annotations.SerializedName

class CheckAccountResponse : BaseResponse() {

    /**
     * The Kotlin name differs from the JSON key "status".
     */
    @SerializedName("status")
    var statusCode: String? = null
    /**
     * Read-only outside this class; statusCode alone stays publicly writable.
     */
    @SerializedName("email")
    var email: String? = null
        private set
    @SerializedName("carrier_flag")
    var carrierFlag: String? = null
        private set
    @SerializedName("course")
    var course: Int? = null
        private set
    override fun toString(): String {
        return "CheckAccountResponse(statusCode=$statusCode, email=$email, carrierFlag=$carrierFlag, course=$course)"
    }

}
