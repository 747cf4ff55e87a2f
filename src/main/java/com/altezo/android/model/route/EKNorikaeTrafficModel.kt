/*
 * Flattens a TrafficInfoNotice into a map from each detail's ID to its TrafficInfoDetail, so
 * getTrafficInfoDetail can look up details by ID. Init fills the map once by walking every group
 * in the notice and every detail inside each group. A null trafficMap leaves the map empty.
 */
package com.altezo.android.model.route

import com.altezo.android.model.TrafficInfoNotice

import java.io.Serializable

/**
 * 乗換案内の運行情報を扱いやすいModelに。
 */
class EKNorikaeTrafficModel(info: TrafficInfoNotice) :
    Serializable {

    /*******************
     * 運行情報の日付時刻
     */
    val dateTime: String
    private val trafficMap = HashMap<String, TrafficInfoDetail>()

    /********************
     * 路線IDから、時刻毎のTrafficを取得。
     */
    fun getTrafficInfoDetail(id: String): TrafficInfoDetail? {
        return trafficMap[id]
    }

    init {

        dateTime = info.dateTime.orEmpty()

        val trafficInfo = info.trafficMap
        trafficInfo?.apply {
            val trafficIt = this.iterator()
            while (trafficIt.hasNext()) {

                val it = trafficIt.next()

                val detailinfoIt =
                    it.trafficInfoDetail.iterator()

                // 路線IDごとに詳細を関連付けする。
                while (detailinfoIt.hasNext()) {
                    val detailinfo = detailinfoIt.next()

                    // If two details share an ID, the one reached later replaces the earlier one.
                    trafficMap[detailinfo.a.id] = detailinfo
                }
            }
        }
    }
}
