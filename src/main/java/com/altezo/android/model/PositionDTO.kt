package com.altezo.android.model

/**
 * 位置情報のモデル
 */
data class PositionDTO(
    val position: DataDTO? = null,
    val remarks: String? = null
)
