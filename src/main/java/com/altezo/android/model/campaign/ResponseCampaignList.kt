/*
 * Models a campaign list reply as a status string plus an array of Data entries.
 */
package com.altezo.android.model.campaign

import java.io.Serializable

class ResponseCampaignList constructor(
    val status: String,
    val data: Array<Data>
) {
    /**
     * Each entry supports Java serialization, which the outer class lacks; isOpen is false unless
     * set.
     */
    class Data constructor(
        var campaignId: String, //キャンペーンID
        var campaignName: String, //キャンペーン名
        val startTime: String, //キャンペーン開始時刻
        var endTime: String, //キャンペーン終了時刻
        var token: String, //トークン
        var isOpen: Boolean = false
    ) : Serializable
}
