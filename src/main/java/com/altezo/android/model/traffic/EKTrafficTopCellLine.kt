/*
 * Line row for the service-status screen. The full constructor sets name, ID, status and report
 * count. The short constructor, for a no-information row, leaves lineId empty, status null and the
 * count at zero. Only lineName has a private setter; lineId, status and buzzCount can be changed
 * after creation.
 */
package com.altezo.android.model.traffic

/**
 * 路線セルクラス
 *
 */
class EKTrafficTopCellLine : EKTrafficTopCell {

    // 路線名
    var lineName: String = ""
        private set

    // 路線ID
    var lineId: String = ""

    // 運行状況 正常/運休/遅延等
    var status: String?

    // 口コミの数
    var buzzCount: Int

    // 運行の有無
    val isTraffic: Boolean

    /**
     * 路線セルを作成
     */
    constructor(
        cellType: Int,
        lineName: String, lineId: String,
        status: String,
        buzzCount: Int, traffic: Boolean
    ) : super() {
        this.cellType = cellType
        this.lineName = lineName
        this.lineId = lineId
        this.status = status
        this.buzzCount = buzzCount
        isTraffic = traffic
    }

    /**
     * 情報なしセルを作成
     */
    constructor(
        cellType: Int,
        lineName: String,
        traffic: Boolean
    ) : super() {
        this.cellType = cellType
        this.lineName = lineName
        isTraffic = traffic
        status = null
        buzzCount = 0
    }
}
