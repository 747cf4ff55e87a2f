/*
 * Gson fills this reply model from the JSON keys DetailCode and Result, and each stays null when
 * its key is absent.
 */
package com.altezo.android.model.response

import com.google.gson.annotations.SerializedName

class BrisavioAuthResponse: BaseResponse() {
    @SerializedName("DetailCode")
    var detailCode: String? = null
    @SerializedName("Result")
    var result: String? = null
}
