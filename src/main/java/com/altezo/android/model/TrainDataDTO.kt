/*
 * Gson maps train JSON onto these nested, mutable classes by their @SerializedName keys. A train
 * carries a Kind, a SectionFare whose ChargeInfoList wraps the ChargeInfo entries, and its dates
 * as plain strings.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists and any key missing from the
 * JSON keeps its default.
 */
data class TrainDataDTO(
    @SerializedName("trainIndex") var trainIndex: String? = null,
    @SerializedName("kind") var kind: Kind? = Kind(),
    @SerializedName("seatClassCodeList") var seatClassCodeList: String? = null,
    @SerializedName("sectionFare") var sectionFare: SectionFare? = SectionFare(),
    @SerializedName("stdDate") var stdDate: String? = null,
    @SerializedName("depDate") var depDate: String? = null,
    @SerializedName("arrDate") var arrDate: String? = null
)
{
    data class Kind(
        @SerializedName("code"   ) var code: String? = null,
        @SerializedName("name"   ) var name: String? = null,
        @SerializedName("trainGo") var trainGo: String? = null
    )

    data class SectionFare(
        @SerializedName("basicFare"      ) var basicFare: String? = null,
        @SerializedName("chargeInfoList" ) var chargeInfoList: ChargeInfoList? = ChargeInfoList()
    )

    data class ChargeInfo(
        @SerializedName("seatClassCode" ) var seatClassCode: String? = null,
        @SerializedName("charge"        ) var charge: String? = null
    )

    /**
     * The charges sit one level below a chargeInfo key, so code reads them as
     * sectionFare.chargeInfoList.chargeInfo.
     */
    data class ChargeInfoList(
        @SerializedName("chargeInfo" ) var chargeInfo: ArrayList<ChargeInfo> = arrayListOf()
    )
}
