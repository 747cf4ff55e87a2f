/*
 * Builds a flat list of line rows and direction rows from one of two JSON responses: a bus
 * direction search or a per-line station timetable list. It also records the nearest station name
 * and a status string. Each setter parses with Gson, sets status, and on status "0" appends to the
 * shared cell list. Each line row is followed by its own direction rows, and callers read them
 * back by position through cellSize and get. The list is only ever added to, so calling a setter
 * twice on one instance appends a second set of rows.
 */
package com.altezo.android.model.timetable

import logging.AppLogger

import com.altezo.android.model.timetable.busdirectionsearch.BusDirectionSearchModel
import com.altezo.android.model.timetable.busdirectionsearch.BusStop
import com.altezo.android.model.timetable.busdirectionsearch.Direction
import com.altezo.android.model.timetable.busdirectionsearch.Line
import com.altezo.android.model.timetable.timetablesldlist.LineStationInfo
import com.altezo.android.model.timetable.timetablesldlist.TimeTableSLDListModel
import com.altezo.android.model.timetable.timetablesldlist.TimetableStationInfo
import com.altezo.android.model.timetable.timetablesldlist.TimetableStationInfoList
import com.google.gson.Gson

import java.io.Serializable

/**
 *
 * 路線方向モデルクラス
 * バス（路線がない）の場合はバスの路線方向検索
 * バス以外の路線（路線がある）の場合は線路別駅時刻表リスト検索
 */
class EKTimeTableDirectionModel : Serializable {

    // 路線方向セルリスト
    private val direlctionCellList: MutableList<EKTimeTableDirectionCell> = mutableListOf()

    // 直近駅名
    var stationName: String? = null
        private set

    // ステータス
    var status: String? = null
        private set

    /**
     * セルサイズを取得
     */
    fun cellSize(): Int = direlctionCellList.size

    /**
     * モデルクラスを取得
     */
    operator fun get(index: Int): EKTimeTableDirectionCell = direlctionCellList[index]

    /**
     * バス路線方向検索の取得データをセット
     * @param string 受け取ったjsonデータ
     */
    fun setBusDirectionToGson(string: String) {
        // Malformed JSON is logged and turned into a null model, so it reaches the same branch as
        // a response with no trainDoc.
        val model: BusDirectionSearchModel? = try {
            Gson().fromJson(string, BusDirectionSearchModel::class.java)
        } catch (e: Exception) {
            AppLogger.error(string)
            null
        }
        // bodyステータスを取得 エラーの場合はページエラー
        if (model?.trainDoc == null) {
            // A missing model or body gives status "200", which callers see as not "0".
            // stationName and the list are left as they were.
            status = "200"
            return
        }
        status = model.trainDoc.statusInfo.status
        // 取得ステータスが "0" の場合成功
        if (status != "0") {
            return
        }
        // 直近駅の駅名を取得
        val trainDoc = model.trainDoc
        // Only the first bus stop is used, so the response must hold at least one; an empty list
        // throws here.
        stationName = trainDoc.condition.busstopList.busstop[0].name

        // 路線モデルクラス
        val lineList: List<Line> = trainDoc.lineList.line
        // 駅モデルクラス
        val station: BusStop = trainDoc.condition.busstopList.busstop[0]
        for (line in lineList) {
            // 路線セル
            direlctionCellList.add(
                EKTimeTableDirectionCellLine(
                    line.name,
                    line.code
                )
            )
            // 方向セルリストへ　路線名をセット
            val directionList: List<Direction> = line.directionList.direction
            // Each direction row repeats the bus stop's name and code, with an empty kana name,
            // plus its line's name and code. For example, a line with two directions adds three
            // rows: line, direction, direction.
            for (directionCell in directionList) {
                // 方向セル
                direlctionCellList.add(
                    EKTimeTableDirectionCellDirection(
                        station.name,
                        "",
                        station.code,
                        directionCell.name,
                        directionCell.code,
                        line.name,
                        line.code
                    )
                )
            }
        }
        // Logs the raw status from the body, which here is always "0".
        AppLogger.info("getStatus gson " + model.trainDoc.statusInfo.status)
    }

    /**
     * 線路別駅時刻表リストの取得データをセット
     * @param string 受け取ったjsonデータ
     */
    fun setDirectionToGson(string: String) {
        val model: TimeTableSLDListModel? = try {
            Gson().fromJson(string, TimeTableSLDListModel::class.java)
        } catch (e: Exception) {
            AppLogger.error(string)
            null
        }
        // bodyステータスを取得 エラーの場合はページエラー
        if (model?.trainDoc == null) {
            // Same error handling as the bus setter: no body means status "200" and nothing else
            // changes.
            status = "200"
            return
        }
        status = model.trainDoc.trainDocStatus.status
        // 取得ステータスが "0" の場合成功
        if (status != "0") {
            return
        }

        // 次駅情報を取得
        val timeTableStationInfoList: TimetableStationInfoList =
            model.trainDoc.timetableStationInfoList
        // 直近駅名を取得
        stationName = timeTableStationInfoList.nearStationInfo.nearStationName
        val infoList: List<TimetableStationInfo> = timeTableStationInfoList.timetableStationInfo
        // Only the station entry whose name equals the nearest station name produces rows. If none
        // matches, the list stays unchanged even though status is "0".
        for (info in infoList) {
            // 現在地から近い駅と合致する場合
            if (info.station.stationName == stationName) {
                val lineInfoList: List<LineStationInfo> = info.lineStationInfoList.lineStationInfo
                // 路線情報をループ
                for (lineInfo in lineInfoList) {
                    // 路線セル
                    direlctionCellList.add(
                        EKTimeTableDirectionCellLine(
                            lineInfo.line.lineName,
                            lineInfo.line.lineCode.code
                        )
                    )
                    // 方向セルリストへ　路線名をセット
                    val directionList: List<com.altezo.android.model.timetable.timetablesldlist.Direction> =
                        lineInfo.direction
                    for (directionCell in directionList) {
                        // 方向セル
                        direlctionCellList.add(
                            EKTimeTableDirectionCellDirection(
                                lineInfo.station.stationName as String,
                                lineInfo.station.stationKanaName,
                                lineInfo.station.a.code,
                                directionCell.directionName,
                                directionCell.directionCode.code,
                                lineInfo.line.lineName,
                                lineInfo.line.lineCode.code
                            )
                        )
                    }
                }
                // Stops at the first matching station, so later entries with the same name add no
                // rows.
                break
            }
        }
        AppLogger.info("getStatus gson " + model.trainDoc.trainDocStatus.status)
    }

}
