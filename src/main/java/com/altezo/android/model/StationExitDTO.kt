package com.altezo.android.model

import com.google.gson.annotations.SerializedName

/**
 *
 * 駅出口API関連のモデルクラス
 *
 */
data class StationExitDTO(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("latitude")
    val latitude: String? = null,
    @SerializedName("longitude")
    val longitude: String? = null,
    @SerializedName("exits")
    val exits: ArrayList<ExitDTO> = arrayListOf()
)
