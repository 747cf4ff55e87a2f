/*
 * Turns a timetable JSON response (bus or train form) into per-group display lists keyed by
 * direction/week group id: one list of cells and one list of hour headers with their positions,
 * plus a list of filter cells built from the train data. Either setBusTimetableListToGson or
 * setTimetableListToGson must run first, because every group-keyed getter uses !! on these maps
 * and throws for an unknown id. filterReflect then rebuilds each group's cells from a snapshot it
 * takes on its first call, using the check state that filterClear and the filter cells hold.
 * getPosition and getHourPosition use the hour lists to find the cell nearest to the current time.
 */
package com.altezo.android.model.timetable

import logging.AppLogger
import android.annotation.SuppressLint
import android.os.Bundle
import com.altezo.android.R
import com.altezo.android.model.timetable.busmultitimetable.BusMultiTimeTableModel
import com.altezo.android.model.timetable.timetableall.TimeTableAllModel
import com.altezo.android.model.transit.norikae.Date
import com.google.gson.Gson
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale

// 時刻表のデータとステータスを保持する
class EKTimeTableListModel : Serializable {
    var stationName: String? = null
        private set
    var stationCode: String? = null
        private set
    var status: String? = null
        private set
    var lineName: String? = null
        private set
    var lineCode: String? = null
        private set
    var direction: EKTimeTableDirectionCellDirection? = null
    var companyName: String? = null
        private set
    /**
     * Group id to display cells; a LinkedHashMap, so getGroupId can turn a page index into a group
     * id by insertion order.
     */
    private var cellListHashMap =
        LinkedHashMap<String, ArrayList<EKTimeTableListCell>>()
    /**
     * Stays null until the first filterReflect call, which fills it with copies of the unfiltered
     * lists; later calls restore from it, so filters never stack on already filtered data.
     */
    private var backupCellList: LinkedHashMap<String, ArrayList<EKTimeTableListCell>>? = null
    /**
     * Group id to hour headers, each holding the index of its hour cell in the matching cell list;
     * filterReflect rebuilds it whenever it moves cells.
     */
    private val hourListHashMap =
        LinkedHashMap<String, ArrayList<EKTimetableHour>>()
    /**
     * Only string values are kept here, copied in and out through Bundles.
     */
    private val param = HashMap<String, String>()
    /**
     * Saved scroll position per page index; nothing else in this class reads it.
     */
    @SuppressLint("UseSparseArrays")
    private val firstVisiblePositions = HashMap<Int, Int>()
    /**
     * Direction name, week pattern and dates per group id, in the same key order as the cell map;
     * size() counts its entries.
     */
    private val directionWeekHashMap =
        LinkedHashMap<String, EKTimeTableDirectionWeek>()
    var currentPosition = 0
    /**
     * Filter rows in display order: header, then rows of type 1 (first train only), 3 (train kind)
     * or 2 (destination).
     */
    private val timeTableFilterCells =
        ArrayList<EKTimeTableFilterCell>()

    private class EKTimeTableDirectionWeek(val directionName: String, val weekPattern: String) :
        Serializable {
        internal var genDate: Date? = null
        internal var revisionDate: Date? = null
    }

    fun putFirstVisiblePosition(page: Int, position: Int) {
        firstVisiblePositions[page] = position
    }

    fun getFirstVisiblePosition(page: Int): Int? {
        return firstVisiblePositions[page]
    }

    fun clearFirstVisiblePositions() {
        firstVisiblePositions.clear()
    }

    /**
     * A parse failure or a missing trainDoc sets status "200" and leaves every map unchanged; a
     * status other than "0" is stored and the method returns before reading any data.
     */
    fun setBusTimetableListToGson(string: String) {

        var timetable: BusMultiTimeTableModel? = null
        try {
            timetable = Gson().fromJson(string, BusMultiTimeTableModel::class.java)
        } catch (e: Exception) {
            AppLogger.error(string)
        }

        if (timetable?.trainDoc == null) {
            status = "200"
            return
        }
        status = timetable.trainDoc.statusInfo.status

        // Statusにより処理分岐
        if (status != "0") {
            AppLogger.info("setBusTimetableListToGson Error. status:" + status!!)
            return
        }

        val basicData = timetable.trainDoc.timetableListInfo
        lineName = basicData.line.name
        lineCode = basicData.line.code
        stationName = basicData.stationFrom.name
        stationCode = basicData.stationFrom.code
        companyName = basicData.companyList.company[0].name

        // 時刻表基本データ生成
        val directionWeek =
            timetable.trainDoc.timetableListInfo.timetableDirectionWeekList.timetableDirectionWeek
        // Each group starts with an empty cell list, or with a single "no diagram" cell when that
        // group's own status is not "0".
        for (week in directionWeek) {
            val dw = EKTimeTableDirectionWeek(
                week.direction.name, week.weekPattern
            )
            directionWeekHashMap[week.groupId] = dw
            val cell = ArrayList<EKTimeTableListCell>()
            if (week.status != "0") {
                cell.add(EKTimeTableListCellNone(R.string.ek_timetable_bus_cell_diagram_none))
            }
            cellListHashMap[week.groupId] = cell
            hourListHashMap[week.groupId] = ArrayList()
        }

        // セルへのデータ投入
        for (table in timetable.trainDoc.timetableList.timetable) {
            val cell = cellListHashMap[table.groupId]!!
            val hourList = hourListHashMap[table.groupId]!!
            // 時刻表の作成日修正日を設定する。
            directionWeekHashMap[table.groupId]!!.genDate = table.timetableInfo.revisionDate
            directionWeekHashMap[table.groupId]!!.revisionDate = table.timetableInfo.revisionDate
            var hour = "0"
            // Departures come in list order, and an hour cell is added whenever the hour differs
            // from the previous one. Example: starting from an empty list, 5:10, 5:40, 6:05 give
            // cells [Hour 5, d, d, Hour 6, d] and hour entries (5,0) and (6,3).
            for (departure in table.timetableDataList.timetableData) {
                if (departure.stationTo.time.hour != hour) {
                    cell.add(EKTimeTableListCellHour(departure.stationTo.time.hour))
                    hour = departure.stationTo.time.hour
                    hourList.add(EKTimetableHour(hour, cell.size - 1))
                }
                cell.add(EKTimeTableListCellBusDetail(departure, table.timetableInfo))
            }
        }

        // 方向・曜日ごとに最後にセルを追加する
        for (week in directionWeek) {
            val cell = EKTimeTableListCell(6)
            val calenderCell = cellListHashMap[week.groupId]
            calenderCell?.add(cell)
        }
        AppLogger.info("getStatus gson " + timetable.trainDoc.statusInfo.status)
    }

    // JSONからArrayListへのデータ登録
    fun setTimetableListToGson(string: String) {

        var timetable: TimeTableAllModel? = null
        try {
            val gson = Gson()
            timetable = gson.fromJson(string, TimeTableAllModel::class.java)
        } catch (e: Exception) {
            AppLogger.error(string)
        }

        // These collect the filter choices during the departure loop: whether any train is marked
        // as starting here, and the distinct kinds and destinations in first-seen order.
        var stationToFilter = false
        val kindFilter: MutableList<String> = ArrayList()
        val terminalFilter: MutableList<String> = ArrayList()

        if (timetable?.trainDoc == null) {
            status = "200"
            return
        }

        status = timetable.trainDoc.status.status

        // Statusにより処理分岐
        if (status != "0") {
            AppLogger.info("setTimetableListToGson Error. status:" + status!!)
            return
        }

        val basicData = timetable.trainDoc.timetableListInfo
        lineName = basicData.line.lineName
        stationName = basicData.station.stationName as String
        // The station code is read from a different child object than the station name.
        stationCode = timetable.trainDoc.timetableListInfo.station.a.code

        // 時刻表基本データ生成
        val directionWeek =
            timetable.trainDoc.timetableListInfo.timetableDirectionWeekList.timetableDirectionWeek
        for (week in directionWeek) {
            val dw = EKTimeTableDirectionWeek(
                week.directionName, week.weekPattern
            )
            directionWeekHashMap[week.groupStatus.groupId] = dw
            val cell = ArrayList<EKTimeTableListCell>()
            // A group whose own status is not "0" starts with a "no timetable" cell, but its
            // departures are still added after it if any refer to its group id.
            if (week.groupStatus.status != "0") {
                cell.add(EKTimeTableListCellNone(R.string.ek_timetable_none))
            }
            cellListHashMap[week.groupStatus.groupId] = cell
            hourListHashMap[week.groupStatus.groupId] = ArrayList()
        }

        // セルへのデータ投入
        val timetableList = timetable.trainDoc.timetableList.timetable
        // With no timetable list, groups keep only their opening cells plus the trailing cells
        // added below.
        if (timetableList != null) {
            for (table in timetableList) {
                val cell = cellListHashMap[table.groupRef.groupId]!!
                val hourList = hourListHashMap[table.groupRef.groupId]!!

                // 時刻表の作成日修正日を設定する。
                directionWeekHashMap[table.groupRef.groupId]?.genDate = table.timetableInfo.genDate
                directionWeekHashMap[table.groupRef.groupId]?.revisionDate =
                    table.timetableInfo.revisionDate

                var hour = "0"
                for (departure in table.timetableDataList.timetableData) {
                    if (departure.stationTo.time.hour != hour) {
                        cell.add(EKTimeTableListCellHour(departure.stationTo.time.hour))
                        hour = departure.stationTo.time.hour
                        hourList.add(EKTimetableHour(hour, cell.size - 1))
                    }
                    cell.add(EKTimeTableListCellDetail(departure, table.timetableInfo))

                    // フィルター項目用始発
                    if (!stationToFilter) {
                        if (departure.trainNote != null) {
                            if (departure.trainNote == "始発") {
                                stationToFilter = true
                            }
                        }
                    }

                    // フィルター項目用種別リスト
                    if (departure.kind != null) {
                        if (!kindFilter.contains(departure.kind)) {
                            kindFilter.add(departure.kind)
                        }
                    }

                    // フィルター終着リスト
                    if (!terminalFilter.contains(departure.stationTo.stationName.toString())) {
                        terminalFilter.add(departure.stationTo.stationName.toString())
                    }
                }
            }
        }

        // 方向・曜日ごとに最後にセルを追加する
        for (week in directionWeek) {
            val cell = EKTimeTableListCell(6)
            val calenderCell = cellListHashMap[week.groupStatus.groupId]
            calenderCell?.add(cell)
            if (week.groupStatus.status == "0") {
                val normalCell = EKTimeTableListCell(4)
                val normalCells = cellListHashMap[week.groupStatus.groupId]
                normalCells?.add(normalCell)
            }
        }

        // The first-train filter starts unchecked, so nothing is hidden until the user turns it
        // on.
        if (stationToFilter) {
            val headerCell = EKTimeTableFilterCellHeader("当駅始発")
            timeTableFilterCells.add(headerCell)
            val normalCell = EKTimeTableFilterCellNormal(
                1,
                "当駅始発のみ"
            )
            normalCell.isCheck = false
            timeTableFilterCells.add(normalCell)
        }

        // A kind or destination section appears only when there are at least two distinct values,
        // since one value leaves nothing to choose; its "all" row is created with the extra true
        // argument, and each value gets its own row of the same type.
        if (kindFilter.size > 1) {
            val headerCell = EKTimeTableFilterCellHeader("列車種別")
            timeTableFilterCells.add(headerCell)
            val allCell = EKTimeTableFilterCellNormal(
                3,
                "すべての種別", true
            )
            timeTableFilterCells.add(allCell)
            for (name in kindFilter) {
                val normalCell =
                    EKTimeTableFilterCellNormal(3, name)
                timeTableFilterCells.add(normalCell)
            }
        }

        if (terminalFilter.size > 1) {
            val headerCell = EKTimeTableFilterCellHeader("行き先")
            timeTableFilterCells.add(headerCell)
            val allCell = EKTimeTableFilterCellNormal(
                2,
                "すべての行き先", true
            )
            timeTableFilterCells.add(allCell)
            for (name in terminalFilter) {
                val normalCell =
                    EKTimeTableFilterCellNormal(2, name)
                timeTableFilterCells.add(normalCell)
            }
        }
        AppLogger.info("getStatus gson " + timetable.trainDoc.status.status)
    }

    // 現在時刻に対応するセルの位置を返す
    fun getPosition(dw: String): Int {
        val cellList = cellListHashMap[dw]!!
        val date = java.util.Date()
        val calStr = SimpleDateFormat("mm", Locale.JAPANESE).format(date)
        val minInt = calStr.toInt()
        val calHorStr = SimpleDateFormat("HH", Locale.JAPANESE).format(date)
        val hourInt = calHorStr.toInt()
        val hourByPosition = getHourPosition(dw, hourInt)
        var cell: EKTimeTableListCell = cellList[hourByPosition]
        // Here the found hour cell is a later hour than now (or getHourPosition fell back to 0),
        // so that hour cell itself is the answer and no minute check applies.
        if (cell.cellType == 0 && (cell as EKTimeTableListCellHour).hour != hourInt.toString()) {
            return hourByPosition
        }
        for (i in hourByPosition + 1 until cellList.size) {
            cell = cellList[i]
            when (cell.cellType) {
                1 -> {
                    val cellDetail = cell as EKTimeTableListCellDetail
                    if (minInt <= cellDetail.time.min.toInt()) {
                        return i
                    }
                }
                2 -> {
                    val cellBusDetail = cell as EKTimeTableListCellBusDetail
                    if (minInt <= cellBusDetail.time.min.toInt()) {
                        return i
                    }
                }
                0 -> return i + 1
            }
        }
        // Past the last departure, the list size is returned, one beyond the last index.
        return cellList.size
    }

    // 保持しているパラメータをBundleにして返す
    fun getTimetableParam(): Bundle {
        val bundle = Bundle()
        for (key in param.keys) {
            bundle.putString(key, param[key])
        }
        return bundle
    }

    /**
     * Existing values are dropped first; a key whose value is not a String makes getString return
     * null and the !! throw.
     */
    fun setTimetableParam(tParam: Bundle) {
        param.clear()
        for (key in tParam.keySet()) {
            param[key] = tParam.getString(key)!!
        }
    }

    fun getHourList(dw: String): List<EKTimetableHour> {
        return hourListHashMap[dw]!!
    }

    operator fun get(dw: String, position: Int): EKTimeTableListCell {
        return cellListHashMap[dw]!![position]
    }

    fun getRevisionDate(dw: String): String? {
        if (directionWeekHashMap[dw]!!.revisionDate == null) {
            return null
        }
        else {
            // Returned in the Date's own dateFormat string form; unlike getGenDate, an unknown
            // group id throws here.
            return directionWeekHashMap[dw]!!.revisionDate!!.dateFormat
        }
    }

    fun getGenDate(dw: String): Date? {
        return directionWeekHashMap[dw]?.genDate
    }

    fun getDirectionName(dw: String): String {
        return directionWeekHashMap[dw]!!.directionName
    }

    fun getWeekPattern(dw: String): String {
        return directionWeekHashMap[dw]!!.weekPattern
    }

    /**
     * A departure is hidden if "first train only" is checked and it is not a first train, or if an
     * unchecked kind or destination row's text equals its kind or destination. The "all" rows take
     * part only through that same text comparison.
     */
    private fun checkFilter(cellDetail: EKTimeTableListCellDetail): Boolean {

        for (cell in timeTableFilterCells) {
            when (cell.cellType) {
                1 -> if ((cell as EKTimeTableFilterCellNormal).isCheck) {
                    if (!cellDetail.isFirstTrain) {
                        return false
                    }
                }
                3 -> {
                    val selectKind = cell as EKTimeTableFilterCellNormal
                    if (!selectKind.isCheck) {
                        if (selectKind.text == cellDetail.kind) {
                            return false
                        }
                    }
                }
                2 -> {
                    val selectStationTo = cell as EKTimeTableFilterCellNormal
                    if (!selectStationTo.isCheck) {
                        if (selectStationTo.text == cellDetail.stationToName) {
                            return false
                        }
                    }
                }
            }
        }

        return true
    }

    /**
     * Must be called once before any filter changes so the unfiltered snapshot is taken; each
     * later call applies the current checks to a fresh copy of that snapshot.
     */
    fun filterReflect() {
        // フィルタ結果の反映処理。バックアップがnullの場合は最初の時刻表読みだしとしてバックアップも初期状態を保持する。
        if (backupCellList == null) {
            backupCellList = LinkedHashMap()
            for (key in cellListHashMap.keys) {
                backupCellList!![key] = ArrayList(cellListHashMap[key]!!)
            }
        } else {
            cellListHashMap = LinkedHashMap()
            for (key in backupCellList!!.keys) {
                cellListHashMap[key] = ArrayList(backupCellList!![key]!!)
            }
        }

        for (key in cellListHashMap.keys) {
            // ホーポジ再構成の為、一旦リストをクリアする
            val leftHour = hourListHashMap[key]
            leftHour!!.clear()
            val cellList = ArrayList<EKTimeTableListCell>()
            val cells = cellListHashMap[key]
            // 不要セル消し
            if (cells!!.size != 0) {
                cells.removeAt(cells.size - 1)
                cells.removeAt(cells.size - 1)
            }
            // Detail cells (type 1) are kept only if checkFilter passes; hour cells are always
            // added, replacing an earlier hour cell that got no departures; type 3 cells are
            // dropped; all other types, such as bus details, are kept as they are.
            for (cell in cells) {
                when (cell.cellType) {
                    1 -> {
                        val cellDetail = cell as EKTimeTableListCellDetail
                        if (checkFilter(cellDetail)) {
                            cellList.add(cellDetail)
                        }
                    }
                    0 -> {
                        // 前のセルがHourは不要なので削除
                        if (cellList.size != 0) {
                            if (cellList[cellList.size - 1].cellType == 0) {
                                cellList.removeAt(cellList.size - 1)
                                leftHour.removeAt(leftHour.size - 1)
                            }
                        }
                        cellList.add(cell)
                        // The hour entry points at the new position, so jump-to-hour targets match
                        // the filtered list.
                        leftHour.add(EKTimetableHour((cell as EKTimeTableListCellHour).hour, cellList.size - 1))
                    }
                    3 -> {
                    }
                    else -> cellList.add(cell)
                }
            }

            // 前のセルがHourは不要なので削除
            if (cellList.size != 0) {
                if (cellList[cellList.size - 1].cellType == 0) {
                    cellList.removeAt(cellList.size - 1)
                    leftHour.removeAt(leftHour.size - 1)
                }
            }

            // Example: [H5, kind A, H6, kind B] with B unchecked keeps H5, A and H6, drops the
            // trailing H6, and ends as [H5, A, 6, 4] with a single hour entry (5,0).
            if (cellList.size == 0) {
                // 何もデータがないためNoneを追加
                cellList.add(EKTimeTableListCellNone(R.string.ek_timetable_none))
            } else {
                cellList.add(EKTimeTableListCell(6))
                cellList.add(EKTimeTableListCell(4))
            }

            // セルの入れ替え作業
            cells.clear()
            cells.addAll(cellList)
        }
    }

    /**
     * Restores the defaults, with first-train only off and every kind and destination row checked;
     * the lists change only when filterReflect is called next.
     */
    fun filterClear() {
        for (cell in timeTableFilterCells) {
            when (cell.cellType) {
                1 -> (cell as EKTimeTableFilterCellNormal).isCheck = false
                3, 2 -> (cell as EKTimeTableFilterCellNormal).isCheck =
                    true
            }
        }
    }

    fun filterGet(i: Int): EKTimeTableFilterCell {
        return timeTableFilterCells[i]
    }

    fun filterSize(): Int {
        return timeTableFilterCells.size
    }

    /**
     * True only when, for each of the kind and destination sections that exist, at least one row
     * of that type is checked; the "all" row counts as well, and a missing section counts as
     * satisfied.
     */
    val isFilterValid: Boolean
        get() {
            val defaultError = false
            var kindError = false
            var terminalError = false
            var kindCheck = false
            var terminalCheck = false

            for (cell in timeTableFilterCells) {
                when (cell.cellType) {
                    3 -> {
                        kindError = true
                        if ((cell as EKTimeTableFilterCellNormal).isCheck) {
                            kindCheck = true
                        }
                    }
                    2 -> {
                        terminalError = true
                        if ((cell as EKTimeTableFilterCellNormal).isCheck) {
                            terminalCheck = true
                        }
                    }
                }
            }

            // 種別または終着駅が一種類しかないものはチェックしない
            if (!kindError) {
                kindCheck = true
            }

            if (!terminalError) {
                terminalCheck = true
            }

            var valid = defaultError
            if (kindCheck && terminalCheck) {
                valid = true
            }

            return valid
        }

    fun size(): Int {
        return directionWeekHashMap.size
    }

    @Suppress("unused")
    fun cellSize(dw: String): Int {
        val cellList = cellListHashMap[dw]!!
        return cellList.size
    }

    /**
     * Returns the key at index pos in the cell map's insertion order, or null when pos is negative
     * or not less than the number of groups.
     */
    fun getGroupId(pos: Int): String? {
        var position = pos
        val iterator: MutableIterator<String> = cellListHashMap.keys.iterator()
        var key = ""
        while (iterator.hasNext()) {
            key = iterator.next()
            if (position == 0) {
                AppLogger.info("key : $key position : $pos")
                return key
            }
            position--
        }
        return null
    }

    /**
     * Hours 0 to 3 count as 24 to 27 on both sides, so a timetable's late-night hours sort after
     * 23. Example: at 0:30 the target is 24, so an hour cell "23" is skipped and "0" (24) matches.
     */
    private fun getHourPosition(dw: String, period: Int): Int {
        var hour = period

        if (hour < 4) hour = period + 24

        val hourList = hourListHashMap[dw]!!
        var cellHour = 0
        for (timetableHour in hourList) {
            cellHour = timetableHour.hour.toInt()
            if (cellHour < 4) {
                cellHour += 24
            }
            if (hour == cellHour || hour < cellHour) {
                return timetableHour.position
            }
        }
        // When no hour cell is at or after the target, position 0 is returned, which is the first
        // cell of the list.
        return 0
    }
}
