package com.altezo.android.model

/**
 * 迂回ルート表示
 */
data class DataReroute(
    val stationCode: String, // 駅コード
    val stationName: String, // 駅名前
    val type: Int,  // タイプIDルート
    val value: Int // ルートID
)
