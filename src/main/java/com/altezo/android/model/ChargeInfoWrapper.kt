package com.altezo.android.model

import com.altezo.android.model.route.ChargeInfo
import com.google.gson.annotations.SerializedName

/**
 * JSON keys "A" and "T" map to a and t; chargeInfo may be null, not empty.
 */
data class ChargeInfoWrapper(
    @SerializedName("A")
    var a: IcCardGroup? = null,
    @SerializedName("T")
    var t: String? = null,
    @SerializedName("chargeInfo")
    var chargeInfo: List<ChargeInfo>? = null
) {
    /** The fare text ("T") under the name the route cells read it by. */
    val label: String? get() = t
}
