package com.altezo.android.model

/**
 * プッシュ通知対応タブのモデル
 */
data class PushSupportTabDTO(
    val type: Int,
    val id: String? = null
)
