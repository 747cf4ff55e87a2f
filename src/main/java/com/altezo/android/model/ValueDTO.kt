package com.altezo.android.model

import com.google.gson.annotations.SerializedName

/**
 * 項目DTO
 */
data class ValueDTO(

    /** 値DTOタイプ */
    @SerializedName("A")
    val a: DefaultDto? = null,

    /** ヘッダーラベル */
    @SerializedName("T")
    val t: String? = null
)
