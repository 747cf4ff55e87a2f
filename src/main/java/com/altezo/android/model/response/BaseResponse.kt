/*
 * Common error fields that reply models inherit.
 */
package com.altezo.android.model.response

import com.google.gson.annotations.SerializedName

open class BaseResponse {
    @SerializedName("errorCode")
    var errorCode: String = ""
    var code: String = ""

    /**
     * An empty errorCode, the initial value, counts as success.
     */
    fun isSuccessful(): Boolean {
        return errorCode.isEmpty()
    }
}
