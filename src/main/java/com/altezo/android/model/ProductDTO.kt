/*
 * Product record parsed from JSON; isExpiry treats a null, empty or "0" expiry as expired, and
 * isActive needs service_flg to be exactly "1".
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class ProductDTO(
    val expiry: String? = null, // 期限
    @SerializedName("service_flg")
    val isService: String? = null, // 発行状況 1:発行
    @SerializedName("product_id")
    val productId: String? = null, // 商品ID
) {
    /**
     * 利用期限切れ
     */
    fun isExpiry() = expiry.isNullOrEmpty() || expiry == "0"

    /**
     * 発行状況が発行中
     */
    fun isActive() = isService == "1"
}
