/*
 * Gson-mapped train formation entry: a car-count string plus nested objects for numbered cars,
 * named cars and complementary positions.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

/**
 * The nested objects default to new empty instances when built without arguments, but each can
 * still be set to null.
 */
data class TrainFormationInfoItem(
    @SerializedName("numberOfCarInfo")
    var numberOfCarInfo: String? = null,

    @SerializedName("numberOfCarWithNumberInfo")
    var numberOfCarWithNumberInfo: NumberOfCarWithNumberInfo? = NumberOfCarWithNumberInfo(),

    @SerializedName("numberOfCarWithName")
    var numberOfCarWithName: NumberOfCarWithName? = NumberOfCarWithName(),

    @SerializedName("complementaryPosInfoList")
    var complementaryPosInfoList: ComplementaryPosInfoList? = ComplementaryPosInfoList()
)
