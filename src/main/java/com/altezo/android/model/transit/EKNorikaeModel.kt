/*
 * Turns a transit route-search JSON response into display cell lists for each route and keeps
 * summary values shared across routes. setNorikaeToGson, optionally called through the overload
 * that derives isDeparture from a time string, parses the JSON with Gson and checks the response
 * status. For each route it builds a header cell, alternating station or riding cells and line
 * cells, an optional message cell and commuter fare cells, and it merges "sub" routes into the
 * route model before them. Once every route is read, the lowest fares, fewest transfers and
 * fastest arrival among "main" routes are copied into every header. setBusFacilitiesToGson belongs
 * after parsing, because it attaches bus facility data to station cells that already exist.
 */
package com.altezo.android.model.transit

import logging.AppLogger
import A1.FcmRequestFactory
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.altezo.android.R
import com.altezo.android.model.busfacility.EKBusFacilitiesModel
import com.altezo.android.model.mydata.EKStationBookMarkModel
import com.altezo.android.model.transit.norikae.ArrivalDepartureInfo
import com.altezo.android.model.transit.norikae.DATime
import com.altezo.android.model.transit.norikae.EKNorikaeTrafficModel
import com.altezo.android.model.transit.norikae.LineMsg
import com.altezo.android.model.transit.norikae.NorikaeModel
import com.altezo.android.model.transit.norikae.Route
import com.altezo.android.model.transit.norikae.Time
import com.google.gson.Gson
import java.io.Serializable
import java.util.Calendar
import n1.PreferenceStore

/**
 * 経路一覧のメインデータモデル。
 */
class EKNorikaeModel : Serializable {

    // ── Properties ────────────────────────────────────────────────────────────

    var status: String? = null
        /**
         * Set by setNorikaeToGson. It is "200" when no trainDoc could be read, and otherwise the
         * response's own status, where only "0" lets parsing continue.
         */
        private set

    /** ルートモデルのリスト */
    private val norikaeRouteList: MutableList<EKNorikaeRouteModel> = ArrayList()

    /**
     * Departure or arrival time from a "current" arrival/departure entry, chosen by isDeparture.
     * When several routes have such an entry, the last route read wins.
     */
    val prevNextTime: Time? get() = prevNextTime_
    private var prevNextTime_: Time? = null

    /**
     * Replaced only when the response carries an arrival/departure list. Entries are looked up by
     * route position, so the list must hold at least as many entries as there are routes.
     */
    private var _arrivalDepartureInfoList: MutableList<ArrivalDepartureInfo>? = null
    val arrivalDepartureInfoList: MutableList<ArrivalDepartureInfo>? get() = _arrivalDepartureInfoList

    /**
     * Departure train-route keys taken from station cells in first-seen order, with no null, empty
     * or repeated keys.
     */
    private val _trainRouteKeyList = ArrayList<String>()

    fun getTrainRouteKeyList(): List<String> = _trainRouteKeyList

    /**
     * True unless the overload given tl finds "02" at characters 4 and 5. It decides whether
     * prevNextTime takes a departure time or an arrival time.
     */
    var isDeparture: Boolean = true
        private set

    /**
     * Set to true, together with suggestAllNumber, when a route's suggest position is neither
     * "main" nor "sub". Nothing here resets it to false.
     */
    var suggestAll = false

    var suggestAllNumber: Int = 0

    /**
     * Starts as an empty model and is created again by setBusFacilitiesToGson if it has become
     * null.
     */
    var busFacilitiesModel: EKBusFacilitiesModel? = EKBusFacilitiesModel()
        private set

    /**
     * Backing store for transitParam, holding string values only.
     */
    private val paramMap = HashMap<String, String>()

    /**
     * Each read builds a new Bundle from paramMap, so edits to the returned Bundle are not kept.
     * The setter replaces every entry and needs each value to be a non-null String, because
     * getString returns null otherwise and !! then throws.
     */
    var transitParam: Bundle
        get() {
            val bundle = Bundle()
            for (key in paramMap.keys) {
                bundle.putString(key, paramMap[key])
            }
            return bundle
        }
        set(bundle) {
            paramMap.clear()
            for (key in bundle.keySet()) {
                paramMap[key] = bundle.getString(key)!!
            }
        }

    /**
     * Replaced as a whole by setNorikaeToGson when the status is "0".
     */
    @SuppressLint("UseSparseArrays")
    var stations: HashMap<Int, EKStationBookMarkModel> = HashMap()

    var currentPosition: Int = 0

    /**
     * Formatted from the search condition date. Each route model also keeps its own transitDate.
     */
    var transitDate: String? = null
        private set

    /**
     * Built from the response's traffic notice. It keeps its previous value when a response has no
     * notice.
     */
    var traffic: EKNorikaeTrafficModel? = null
        private set

    // ── Public methods ────────────────────────────────────────────────────────

    fun setBusFacilitiesToGson(json: String?) {
        // A null JSON leaves everything unchanged. Otherwise the parsed data lives in one model
        // instance that every matching station cell points to.
        json ?: return
        if (busFacilitiesModel == null) {
            busFacilitiesModel = EKBusFacilitiesModel()
        }
        busFacilitiesModel!!.setBusFacilitiesToGson(json)

        // Gathers cells from the routes built so far, so calling this before setNorikaeToGson
        // attaches nothing. Any cell whose type is 1 to 3 must be a station cell, or the cast
        // throws.
        val cellList = ArrayList<EKNorikaeRouteCell>()
        for (model in norikaeRouteList) {
            cellList.addAll(model.cellList)
        }

        // 駅を表すセル (cellType 1〜3) にバス施設情報を設定
        val tmpCellList = cellList.filter { cell ->
            cell.cellType == 1 ||
            cell.cellType == 2 ||
            cell.cellType == 3
        }.map { it as EKNorikaeRouteCellStation }

        tmpCellList.forEach { it.busFacility = busFacilitiesModel!! }
    }

    fun setNorikaeToGson(context: Context, string: String, tl: String, transitParam: Bundle, stations: HashMap<Int, EKStationBookMarkModel>) {
        // Reads characters 4 and 5 of tl, so tl needs at least six characters. "02" there makes
        // isDeparture false, and any other pair makes it true, before the main overload runs.
        isDeparture = !(tl.substring(4, 6) == "02")
        setNorikaeToGson(context, string, transitParam, stations)
    }

    /**
     * routeIndex counts only non-sub routes, because sub routes are merged into the model before
     * them. An out-of-range index throws.
     */
    fun getTransitDate(routeIndex: Int): String = norikaeRouteList[routeIndex].transitDate

    fun getRoute(index: Int): EKNorikaeRouteModel = norikaeRouteList[index]

    /**
     * One model per non-sub route.
     */
    fun routeSize(): Int = norikaeRouteList.size

    // ── Parsing ───────────────────────────────────────────────────────────────

    private fun getCellHeader(context: Context, route: Route, transferCount: Int): EKNorikaeRouteCellHeader {
        // Fares and charges arrive as strings, and Integer.valueOf throws on non-numeric text.
        // When the except-commuter preference is on and an except-commuter fare exists, the lower
        // fare wins. For example, 500 against 300 gives 300 with the except-commuter IC fare and
        // charge, and isExpensiveCommuter is true. 300 against 500 keeps 300 and the regular
        // charge, and isCommuter is true. In every other case both flags stay false.
        val preferenceStore = PreferenceStore.get(context)

        var basicFare: Int = Integer.valueOf(route.basicFare)
        var basicFareIc: Int = Integer.valueOf(route.basicFareIc)
        val basicFareExpCommuter = route.exceptCommuterBasicFare
        var charge: Int
        var isExpensiveCommuter = false
        var isCommuter = false
        if (preferenceStore.isExceptCommuterEnabled() && basicFareExpCommuter != null) {
            val basicFareExpCommuterInt: Int = Integer.valueOf(basicFareExpCommuter)
            val basicFareIcExpCommuterInt: Int = Integer.valueOf(route.exceptCommuterBasicFareIc)
            if (basicFare > basicFareExpCommuterInt) {
                basicFare = basicFareExpCommuterInt
                basicFareIc = basicFareIcExpCommuterInt
                charge = Integer.valueOf(route.exceptCommuterCharge)
                isExpensiveCommuter = true
            } else {
                charge = Integer.valueOf(route.charge)
                isCommuter = true
            }
        } else {
            charge = Integer.valueOf(route.charge)
        }

        val header = EKNorikaeRouteCellHeader(
            transferCount,
            route.departureTime,
            route.arrivalTime,
            route.time,
            basicFare,
            basicFareIc,
            isExpensiveCommuter,
            charge,
            isCommuter,
            java.lang.Float.valueOf(route.distance)
        )
        return header
    }

    fun setNorikaeToGson(context: Context, string: String?, transitParam: Bundle, stations: HashMap<Int, EKStationBookMarkModel>) {
        // A parse failure only logs the raw string. norikaeModel stays null, so the status becomes
        // "200".
        var norikaeModel: NorikaeModel? = null
        try {
            val gson = Gson()
            norikaeModel = gson.fromJson(string, NorikaeModel::class.java)
        } catch (e: Exception) {
            AppLogger.logError(string!!)
        }

        val trainDoc = norikaeModel?.trainDoc
        if (trainDoc == null) {
            status = "200"
        } else {
            status = trainDoc.a.status
            // Any status other than "0" returns here, before transitParam, stations or any route
            // state changes.
            if (status != "0") return
            this.transitParam = transitParam
            this.stations = stations

            val date = Calendar.getInstance()
            // Calendar months start at zero, so a month of "3" becomes 2.
            date.set(
                Integer.valueOf(trainDoc.condition.date.year),
                Integer.valueOf(trainDoc.condition.date.month) - 1,
                Integer.valueOf(trainDoc.condition.date.day)
            )
            transitDate = FcmRequestFactory.formatDate(date, "yyyy年M月d日(%)", true)

            // Only line messages whose type appears in this resource array are kept.
            val lineMessageTypes = context.resources.getStringArray(R.array.line_message_types)

            val routeArrivalDeparture = trainDoc.arrivalDepartureInfoList
            if (routeArrivalDeparture != null) {
                _arrivalDepartureInfoList = routeArrivalDeparture.arrivalDepartureInfo
            }

            // Starting values for the minimums over "main" routes. If there is no main route,
            // every header receives these values and a null fastTime.
            var lowFare = 999999
            var lowTransNum = 1000
            var lowFareIc = 999999
            var fastTime: DATime? = null
            // Routes are appended to norikaeRouteList, which is never cleared here, so a second
            // successful call adds to the earlier routes.
            for ((index, r) in trainDoc.routeList.route.withIndex()) {
                val lineMessageList = ArrayList<LineMsg>()

                // Copies the route's time into the entry at the same index. For a "current" entry
                // it takes the first departure time when isDeparture is true, and the first
                // arrival time otherwise.
                _arrivalDepartureInfoList?.let {
                    it[index].time = r.time
                    if (it[index].a.type == "current") {
                        for (item in it[index].arrivalDepartureTime) {
                            if (item.a.type == "arrival") {
                                if (!isDeparture) {
                                    prevNextTime_ = item.time
                                    break
                                }
                            } else if (item.a.type == "departure") {
                                if (isDeparture) {
                                    prevNextTime_ = item.time
                                    break
                                }
                            }
                        }
                    }
                }

                // transferCount is passed as 0 and then replaced by the route's parsed transfer
                // value.
                val cellHeader = getCellHeader(context, r, 0)
                cellHeader.transferCount = Integer.parseInt(r.transfer)
                // getCellHeader never sets both flags together, so this is true only when the
                // except-commuter preference kept the regular fare.
                val isCommuter = cellHeader.isCommuter && !cellHeader.isExpensiveCommuter
                val cellList = ArrayList<EKNorikaeRouteCell>()
                val lineList = r.lineList.line
                val blLineList = ArrayList<String>()
                // Each line adds a riding cell when it shares the previous line's groupId, and a
                // station cell otherwise, and then a line cell. Lines marked with blockLineStatus
                // are also collected by name.
                for (lineIndex in lineList.indices) {
                    if (lineList[lineIndex].blockLineStatus != null) {
                        blLineList.add(lineList[lineIndex].lineName)
                    }
                    if (lineIndex > 0 && lineList[lineIndex].a.groupId == lineList[lineIndex - 1].a.groupId) {
                        cellList.add(EKNorikaeRouteCellRiding(lineList, lineIndex, isCommuter))
                        if (lineList[lineIndex].transferPositionInfo != null) {
                            // Walks back to the nearest station cell and gives it this line's
                            // transfer-position data. The status is "arrival" when this is the
                            // last line; otherwise it is "transfer", with the next line's name and
                            // its stationTo name.
                            for (i in cellList.indices.reversed()) {
                                val cell = cellList[i]
                                if (cell is EKNorikaeRouteCellStation) {
                                    cell.trainFormationInfoList = lineList[lineIndex].transferPositionInfo!!.trainFormationInfo
                                    if (lineIndex + 1 == lineList.size) {
                                        cell.transferPositionStatus = "arrival"
                                    } else {
                                        cell.transferPositionStatus = "transfer"
                                        cell.transferPositionNextLine = lineList[lineIndex + 1].lineName
                                        cell.transferPositionStationTo = lineList[lineIndex + 1].stationTo.stationNameString
                                    }
                                    cell.transferPositionStationFrom = lineList[lineIndex].stationTo.stationNameString
                                    break
                                }
                            }
                        }
                    } else {
                        val cellStation = EKNorikaeRouteCellStation(lineList, lineIndex, isCommuter, transitParam)
                        cellList.add(cellStation)
                        // Only station cells built in this branch add keys; the closing station
                        // cell does not.
                        addTrainRouteKeyList(cellStation.getDepartureTrainRouteKey())
                    }

                    val info = trainDoc.trafficInfoNotice
                    cellList.add(EKNorikaeRouteCellLine(lineList, lineIndex, isCommuter, info, index))

                    if (lineList[lineIndex].lineMsgList != null && lineList[lineIndex].lineMsgList!!.lineMsg != null) {
                        // Keeps each message of an allowed type once per id across all lines of
                        // the route. The inner break stops at the first matching type.
                        for (lineMsg in lineList[lineIndex].lineMsgList!!.lineMsg) {
                            for (messageType in lineMessageTypes) {
                                if (lineMsg.a.type == messageType) {
                                    var create = true
                                    for (showMessage in lineMessageList) {
                                        if (showMessage.a.id == lineMsg.a.id) {
                                            create = false
                                            break
                                        }
                                    }
                                    if (create) {
                                        lineMessageList.add(lineMsg)
                                    }
                                    break
                                }
                            }
                        }
                    }
                }
                // The closing station cell uses lineList.size as its index, one past the last
                // line. The header is inserted at index 0 last, so it always comes first.
                cellList.add(EKNorikaeRouteCellStation(lineList, lineList.size, isCommuter, transitParam))
                if (lineMessageList.size > 0) cellList.add(EKNorikaeRouteCellLineMessage(lineMessageList))
                if (blLineList.isNotEmpty()) cellHeader.blLineList = blLineList
                cellList.add(0, cellHeader)

                val norikaeRouteModel: EKNorikaeRouteModel
                // A "sub" route's cells go into the most recently stored model. A non-sub route
                // must come before it, or the index -1 throws.
                if (r.suggestInfo.position == "sub") {
                    norikaeRouteModel = norikaeRouteList[norikaeRouteList.size - 1]
                    norikaeRouteModel.setCellList(cellList, r.suggestInfo)
                } else {
                    norikaeRouteModel = EKNorikaeRouteModel(cellList, r.suggestInfo)
                }
                var date1: Calendar
                // Any position other than "main" or "sub" turns on suggestAll, and the number from
                // the last such route is kept.
                if (r.suggestInfo.position != "main" && r.suggestInfo.position != "sub") {
                    suggestAll = true
                    suggestAllNumber = Integer.parseInt(r.suggestInfo.routeGroup.t)
                }

                date1 = Calendar.getInstance()
                date1.set(
                    Integer.valueOf(r.departureTime.date.year),
                    Integer.valueOf(r.departureTime.date.month) - 1,
                    Integer.valueOf(r.departureTime.date.day)
                )

                // Each route's date comes from its own departure time, in the same format as the
                // search date. For a sub route, this overwrites the date already set on the shared
                // model.
                norikaeRouteModel.transitDate = FcmRequestFactory.formatDate(date1, "yyyy年M月d日(%)", true)
                norikaeRouteModel.previousnextTrainKey = r.previousnextTrainKey

                if (r.commuterFareList != null) {
                    val commuterFareCellList = ArrayList<EKCommuterFareCell>()
                    // Each fare group that has fares adds a header named after its type, one cell
                    // per term and fare, and then any advice cells. Only the "business" group's
                    // regist key is kept, and the list is set only when something was added.
                    for (commuterFareList in r.commuterFareList) {
                        commuterFareList.commuterFare?.let {
                            // 通勤のregistKeyを保存
                            if (commuterFareList.a.type == "business") {
                                norikaeRouteModel.commuterRegistKey = commuterFareList.commuterRegistKey
                            }
                            val name = getCommuterTypeString(commuterFareList.a.type)
                            commuterFareCellList.add(EKCommuterFareCellHeader(name))
                            for (commuterFare in commuterFareList.commuterFare!!) {
                                commuterFareCellList.add(EKCommuterFareCellFare(commuterFare.term, commuterFare.fare))
                            }
                            commuterFareList.commuterAdviceList?.let {
                                for (advice in commuterFareList.commuterAdviceList!!.commuterAdvice) {
                                    commuterFareCellList.add(EKCommuterFareCellAdvice(advice))
                                }
                            }
                        }
                    }
                    if (commuterFareCellList.size > 0) norikaeRouteModel.commuterFareCellList = commuterFareCellList
                }

                // Only "main" routes feed the minimums, and each fare includes the charge, so a
                // basic fare of 500 with a charge of 300 counts as 800. fastTime stays when its
                // isFast returns true for the new arrival time; otherwise the new arrival time
                // replaces it.
                if (r.suggestInfo.position == "main") {
                    lowTransNum = minOf(lowTransNum, cellHeader.transferCount)
                    lowFare = minOf(lowFare, cellHeader.basicFare + cellHeader.charge)
                    lowFareIc = minOf(lowFareIc, cellHeader.basicFareIc + cellHeader.charge)
                    fastTime = if (fastTime != null) {
                        if (fastTime.isFast(r.arrivalTime)) {
                            fastTime
                        } else {
                            r.arrivalTime
                        }
                    } else {
                        r.arrivalTime
                    }
                }

                if (r.suggestInfo.position != "sub") {
                    norikaeRouteList.add(norikaeRouteModel)
                }
            }

            // 最安値等の調整
            for (route in norikaeRouteList) {
                // Each cell list built above has its header at index 0, so every header receives
                // the same summary values.
                for (routeCell in route.routeList) {
                    val header = routeCell[0] as EKNorikaeRouteCellHeader
                    header.apply {
                        easyCount = lowTransNum
                        this.lowFare = lowFare
                        this.lowFareIc = lowFareIc
                        this.fastTime = fastTime
                    }
                }
            }

            trainDoc.trafficInfoNotice?.let {
                traffic = EKNorikaeTrafficModel(it)
            }

            AppLogger.logInfo("getStatus gson " + trainDoc.a.status)
        }
    }

    private fun getCommuterTypeString(str: String): String {
        // Maps commuter fare type codes to display labels. Unknown types give an empty label.
        return when (str) {
            "business" -> "通勤"
            "businessChild" -> "通勤小児"
            "businessOffPeak" -> "通勤(オフピーク)　※IC定期のみ"
            "businessHandicapped" -> "通勤身障者"
            "businessHandicappedChild" -> "通勤身障者小児"
            "college" -> "通学(大学)"
            "elementarySchool" -> "通学(小学)"
            "handicapped" -> "通学身障者"
            "handicappedChild" -> "通学身障者小児"
            "highSchool" -> "通学(高校)"
            "juniorHighSchool" -> "通学(中学)"
            else -> ""
        }
    }

    private fun addTrainRouteKeyList(key: String?) {
        // Keeps the key list free of null, empty and repeated entries while preserving the order
        // in which keys first appear.
        if (key == null || key == "" || _trainRouteKeyList.contains(key)) return
        _trainRouteKeyList.add(key)
    }
}
