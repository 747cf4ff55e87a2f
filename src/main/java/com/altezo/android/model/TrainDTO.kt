/*
 * Holds one train's data as parsed from JSON by Gson. Each property binds to the key named in its
 * SerializedName, nested classes mirror nested objects, and amounts stay strings. Since every
 * parameter has a default, Kotlin emits a no-arg constructor, so missing keys keep their defaults.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class TrainDTO(
    @SerializedName("trainIndex")
    var trainIndex: String? = null,

    @SerializedName("kind")
    var kind: Kind? = Kind(),

    @SerializedName("seatClassCodeList")
    var seatClassCodeList: String? = null,

    @SerializedName("sectionFare")
    var sectionFare: SectionFare? = SectionFare(),
) {
    /**
     * Holds a seat class code with its charge; SectionFare reaches these through chargeInfoList.
     */
    data class ChargeInfo(
        @SerializedName("seatClassCode")
        var seatClassCode: String? = null,

        @SerializedName("charge")
        var charge: String? = null,
    )

    /**
     * Starts as an empty list, so iterating needs no null check when the key is absent.
     */
    data class ChargeInfoList(
        @SerializedName("chargeInfo")
        var chargeInfo: ArrayList<ChargeInfo> = arrayListOf(),
    )

    data class Kind(
        @SerializedName("code")
        var code: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("trainGo")
        var trainGo: String? = null,
    )

    data class SectionFare(
        @SerializedName("basicFare")
        var basicFare: String? = null,

        @SerializedName("chargeInfoList")
        var chargeInfoList: ChargeInfoList? = ChargeInfoList(),
    )

}
