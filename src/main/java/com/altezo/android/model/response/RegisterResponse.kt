package com.altezo.android.model.response

import com.google.gson.annotations.SerializedName

class RegisterResponse : BaseResponse() {
    /**
     * Kept as a string, so compare it with string literals, not numbers.
     */
    @SerializedName("status")
    var statusCode: String? = null

    /**
     * The JSON key "eid" maps to altezoId.
     */
    @SerializedName("eid")
    val altezoId: String? = null

}
