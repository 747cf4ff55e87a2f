package com.altezo.android.model

import com.google.gson.annotations.SerializedName

/**
 * 項目
 */
data class Value(

    /** 値タイプ */
    @SerializedName("A")
    var a: DefaultDto? = null,

    /** ヘッダーラベル */
    @SerializedName("T")
    var T: String? = null
)
