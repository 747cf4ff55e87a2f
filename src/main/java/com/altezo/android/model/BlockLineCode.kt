package com.altezo.android.model

import com.google.gson.annotations.SerializedName

/**
 * [a] 対象のライン中、駅すぱあと独自の路線判別コード.
 * [T] 途中停車駅コード
 */
data class BlockLineCode(
        @SerializedName("A") var a: FieldFlgDto? = null,
        @SerializedName("T") var T: String? = null)
