/*
 * Billing reply model: the fields mapped from eid, key, status and expiry_date, plus a product
 * list that starts empty.
 */
package com.altezo.android.model.response

import com.altezo.android.model.ProductDTO
import com.google.gson.annotations.SerializedName

class BillingResponse : BaseResponse() {
    @SerializedName("eid")
    var altezoId: String? = null
    var key: String? = null
    var status: String? = null
    @SerializedName("expiry_date")
    var expiryDate: String? = null
    var products: List<ProductDTO> = emptyList()

    /**
     * Only a status of exactly "0" passes; null or empty fails.
     */
    fun isBillingSuccessful(): Boolean {
        return status.isNullOrEmpty().not() && status == "0"
    }
}
