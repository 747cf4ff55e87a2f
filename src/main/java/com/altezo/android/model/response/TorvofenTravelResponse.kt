package com.altezo.android.model.response

import com.google.gson.annotations.SerializedName

// 新幹線特急券API レスポンス
class TorvofenTravelResponse : BaseResponse() {
    // レスポンス詳細
    val response: TicketSelesInfo? = null // 新幹線特急券情報

    // ステータス
    @SerializedName("status")
    var status: Int? = null

    // 新幹線特急券詳細
    inner class SelesInfo(
        // 駅名
        val name: String,
        // 駅ID
        val eki_id: String,
    )

    // 新幹線特急券情報
    inner class TicketSelesInfo(
        val ticketSelesInfo: Map<String, SelesInfo>,
    )
}
