package com.altezo.android.model

/**
 * モデルクラス
 */
data class PayloadData(
    val sizeList: Int,
    val isMore: Boolean
)
