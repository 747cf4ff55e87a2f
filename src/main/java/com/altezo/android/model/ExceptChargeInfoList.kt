/*
 * Gson-mapped holder that pairs a GroupIdDto under key "A" with a ChargeInfo list, both null when
 * absent.
 */
package com.altezo.android.model

import com.altezo.android.model.route.ChargeInfo
import com.google.gson.annotations.SerializedName

data class ExceptChargeInfoList(
    @SerializedName("A")
    var a: GroupIdDto? = null,
    @SerializedName("chargeInfo")
    var chargeInfo: List<ChargeInfo>? = null
) {

}
