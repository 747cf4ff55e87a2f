/*
 * Charge type and amount, plus a nested DefaultDto that Gson reads from the JSON key "A".
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class ChargeInfoDTO(
    @SerializedName("A")  var a: DefaultDto? = null,
    var chargeType: String? = null,
    var charge: String? = null
)
