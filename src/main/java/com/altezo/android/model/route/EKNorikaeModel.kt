/*
 * Turns a route-search response (TrainDoc) into display cell lists and keeps them for the route
 * screens. setNorikaeData builds one EKNorikaeRouteModel per non-"sub" route: a header cell, an
 * optional line-message cell, station or riding cells alternating with line cells, a closing
 * station cell, and commuter-fare cells. It then writes the lowest transfer count, fare, IC fare
 * and best arrival of those routes into every header. updateRoute swaps in one refreshed route and
 * recomputes those values. Request parameters are stored as string maps so the model stays
 * Serializable, and are copied in and out as Bundles.
 */
package com.altezo.android.model.route

import app.data.PreferenceStore
import android.content.Context
import android.os.Bundle
import com.altezo.android.R
import com.altezo.android.model.ArrivalTime
import com.altezo.android.model.Guide
import com.altezo.android.model.Line
import com.altezo.android.model.Route
import com.altezo.android.model.StationDTO
import com.altezo.android.model.Time
import com.altezo.android.model.TrainDoc
import app.history.AltezoUtils
import app.history.NtpTimeCache
import java.io.Serializable
import java.util.Calendar

/**
 * stations is keyed 1 for the origin and 2 for the destination, as read by getStationFrom and
 * getStationTo. trainRouteKeyList holds distinct, non-empty departure train keys in the order
 * their station cells were created. paramMap holds the current search parameters, and
 * paramMapForPrice holds the parameters used for fares.
 */
data class EKNorikaeModel(
    val norikaeRouteList: ArrayList<EKNorikaeRouteModel> = ArrayList(),
    var arrivalDepartureInfoList: List<ArrivalDepartureInfo>? = null,
    var prevNextTime: Time? = null,
    var isDeparture: Boolean = true,
    var transitDate: String? = null,
    var traffic: EKNorikaeTrafficModel? = null,
    val trainRouteKeyList: ArrayList<String> = ArrayList(),
    var isShowSuggest: Boolean = true,
    var suggestAll: Boolean = false,
    var suggestAllNumber: Int = 0,
    private val paramMap: MutableMap<String, String> = mutableMapOf(),
    private val paramMapForPrice: MutableMap<String, String> = mutableMapOf(),
    var stations: HashMap<Int, StationDTO> = HashMap(),
    var advices: HashMap<Int, Guide> = HashMap(),
    var key: Long = 0L,
    var dateSearch: Long = 0L
) : Serializable {

    /**
     * Skips null and empty keys and keeps the first occurrence only, so the list has no duplicates
     * and keeps its insertion order.
     */
    private fun addTrainRouteKeyList(key: String?) {
        if (key != null && key != "") {
            if (!trainRouteKeyList.contains(key)) {
                trainRouteKeyList.add(key)
            }
        }
    }

    /**
     * 指定された交通コードに対して、関連する実際のコードから適切なマッチングを見つける
     */
    private fun findRelatedCodeForList(trafficCode: String, actualCodes: Set<String>): String? {
        // A traffic code that is not an integer matches nothing; actual codes that are not
        // integers are skipped rather than failing the search.
        val trafficCodeInt = trafficCode.toIntOrNull() ?: return null
        
        for (actualCode in actualCodes) {
            val actualCodeInt = actualCode.toIntOrNull() ?: continue
            // The first code in the set's iteration order that fits a rule wins. For traffic
            // "100", the set {"250"} returns "250". For traffic "210", the set {"100"} returns
            // "100". For traffic "100", the set {"310"} returns "100", the traffic code itself
            // rather than the actual one.
            when {
                trafficCodeInt == 100 && actualCodeInt in 200..299 -> return actualCode
                trafficCodeInt in 200..299 && actualCodeInt == 100 -> return actualCode
                trafficCodeInt == 100 && actualCodeInt in 300..399 -> return "100"
            }
        }
        
        return null
    }

    /**
     * Unlike getRoute there is no fallback, so an index outside norikaeRouteList throws.
     */
    fun getCurrentIndex(index: Int): Int {
        return norikaeRouteList[index].current
    }

    fun updateCurrent(index: Int, current: Int) {
        norikaeRouteList[index].current = current
    }

    /**
     * Returns one uni line code for each line cell with traffic details, without repeats, joined
     * by ":". The result is "" when nothing matches. Example: two line cells resolving to "100"
     * and "250" give "100:250".
     */
    fun getLineCodeListTraffic(indexTab: Int): String {
        val list = ArrayList<String>()
        for (cell in norikaeRouteList[indexTab].cellList) {
            // 路線セルのみ対象
            if (cell.cellType == 4) {
                // Cells of type 4 are expected to be EKNorikaeRouteCellLine; any other class at
                // this type would fail the cast.
                val line = cell as EKNorikaeRouteCellLine
                if (line.trafficList != null) {
                    // This set holds the cell's own section codes in order. It is what traffic
                    // codes are matched against, directly or through findRelatedCodeForList.
                    val set = LinkedHashSet<String>()
                    line.uniLineSectionCode?.forEach { code ->
                        code.uniLineCode?.let { set.add(it) }
                    }
                    // These are the traffic-info ids of the line currently selected by idx. Only
                    // details carrying one of these ids are considered.
                    val id = line.lineList[line.idx].trafficInfo?.id ?: emptyList()
                    val trafficList = line.trafficList ?: emptyList()
                    var relatedCode: String? = null
                    for (detail in trafficList) {
                        if (id.contains(detail.a.id)) {
                            val uniLineCode = detail.uniLineCodeList?.uniLineCode ?: emptyList()
                            // 一致するコードを優先し、なければ関連コードを探す
                            relatedCode = uniLineCode.firstOrNull { set.contains(it) }
                                ?: uniLineCode.firstNotNullOfOrNull { findRelatedCodeForList(it, set) }
                            // The first detail that yields a code ends the search, so later
                            // matching details for the same cell are ignored.
                            if (relatedCode != null) break
                        }
                    }
                    if (relatedCode != null && !list.contains(relatedCode)) {
                        list.add(relatedCode)
                    }
                }
            }
        }
        return list.joinToString(":")
    }

    /**
     * 経路件数
     */
    fun routeSize() = norikaeRouteList.size

    /**
     * An index past the end falls back to the first route. An empty list makes first() throw, and
     * a negative index throws as well.
     */
    fun getRoute(i: Int) = if (i < routeSize()) {
        norikaeRouteList[i]
    } else {
        norikaeRouteList.first()
    }

    fun getTransitDate(i: Int) = if (i < routeSize()) {
        norikaeRouteList[i].transitDate
    } else {
        norikaeRouteList.first().transitDate
    }

    fun getTrainRouteKeyList(): List<String> = trainRouteKeyList

    fun getStationFrom(): StationDTO? {
        return stations[1]
    }

    fun getStationTo(): StationDTO? {
        return stations[2]
    }

    /**
     * Each call builds a new Bundle, so changes to the returned Bundle do not reach paramMap.
     */
    fun getTransitParam(): Bundle {
        val bundle = Bundle()
        for (key in paramMap.keys) {
            bundle.putString(key, paramMap[key])
        }
        return bundle
    }

    /**
     * Replaces every stored entry. Values that Bundle.getString cannot return as a String, and
     * null values, are stored as "".
     */
    fun setTransitParam(value: Bundle) {
        paramMap.clear()
        for (key in value.keySet()) {
            paramMap[key] = value.getString(key) ?: ""
        }
    }

    /**
     * Same copy rule as getTransitParam, applied to the fare parameters.
     */
    fun getTransitParamForPrice(): Bundle {
        val bundle = Bundle()
        for (key in paramMapForPrice.keys) {
            bundle.putString(key, paramMapForPrice[key])
        }
        return bundle
    }

    /**
     * Same replace-all rule as setTransitParam. setNorikaeData only calls this while the fare map
     * is still empty.
     */
    fun setTransitParamForPrice(value: Bundle) {
        paramMapForPrice.clear()
        for (key in value.keySet()) {
            paramMapForPrice[key] = value.getString(key) ?: ""
        }
    }

    /**
     * An unknown or empty pass type gives "", so that commuter-fare header shows no label.
     */
    private fun getCommuterTypeString(type: String, context: Context): String {
        return when (type) {
            "businessOffPeak" -> context.getString(R.string.business_off_peak)
            "handicapped" -> context.getString(R.string.handicapped)
            "business" -> context.getString(R.string.business)
            "businessHandicapped" -> context.getString(R.string.business_handicapped)
            "highSchool" -> context.getString(R.string.high_school)
            "businessHandicappedChild" -> context.getString(R.string.business_handicapped_child)
            "handicappedChild" -> context.getString(R.string.handicapped_child)
            "businessChild" -> context.getString(R.string.business_child)
            "college" -> context.getString(R.string.college)
            "elementarySchool" -> context.getString(R.string.elementary_school)
            "juniorHighSchool" -> context.getString(R.string.junior_high_school)
            else -> ""
        }
    }

    /**
     * Fares arrive as nullable numbers and are turned into ints, with null read as 0. The
     * transferCount argument goes straight into the header; setNorikaeData passes 0 and overwrites
     * it afterwards.
     */
    private fun getEKNorikaeRouteCellHeader(
            context: Context, route: Route,
            transferCount: Int,
    ): EKNorikaeRouteCellHeader {
        val preferences = context.getSharedPreferences("com.altezo.android.prefs", Context.MODE_PRIVATE)
        val prefs = PreferenceStore(preferences)
        val ntpCache = NtpTimeCache(context)
        val settingsPreferences = context.getSharedPreferences("general_settings_ver4", Context.MODE_PRIVATE)
        val settingsPairList = context.resources.getStringArray(R.array.setting_walk_speed)
        val settingPairList = context.resources.getStringArray(R.array.setting_display_order)
        val settingPairList2 = context.resources.getStringArray(R.array.setting_general)
        val settingAirPairList = context.resources.getStringArray(R.array.setting_airlines_order)
        val settingPairList3 = context.resources.getStringArray(R.array.setting_seat_price_order)
        val settingPairList4 = context.resources.getStringArray(R.array.setting_ic_ticket)
        val settingPairList5 = context.resources.getStringArray(R.array.setting_transportation_order)
        val settingPairList6 = context.resources.getStringArray(R.array.setting_general)
        val settingPairList7 = context.resources.getStringArray(R.array.setting_search_number)
        val settingPairList8 = context.resources.getStringArray(R.array.setting_general)
        val settingPairList9 = context.resources.getStringArray(R.array.setting_general)
        val settingPairList10 = context.resources.getStringArray(R.array.setting_display)
        val settingPairList11 = context.resources.getStringArray(R.array.setting_general)
        val settingPairList12 = context.resources.getStringArray(R.array.setting_general)
        val settingPairList13 = context.resources.getStringArray(R.array.setting_shake)
        val settingPairList14 = context.resources.getStringArray(R.array.setting_shake_select)
        val settingPairList15 = context.resources.getStringArray(R.array.setting_fcm_push)

        val basicFare = route.basicFare?.toInt() ?: 0
        val basicFareIc = route.basicFareIc?.toInt() ?: 0
        val exceptCommuterFare = route.exceptCommuterFare?.toInt() ?: 0
        val exceptCommuterFareIc = route.exceptCommuterFareIc?.toInt() ?: 0
        var resultBasicFare = basicFare
        var resultBasicFareIc =  basicFareIc
        var commuterUse = false
        var exceptUse = false
        // The commuter-aware fare is only chosen when the stored "auth" value is 2, the
        // commuter_flag setting is on, and the route has exceptCommuterBasicFare. In every other
        // case the charge is route.charge and both flags stay false.
        val resultCharge = if (prefs.getInt("auth", 0) == 2 && settingsPreferences.getBoolean("commuter_flag", false)) {
            if (route.exceptCommuterBasicFare != null) {
                val exceptFare = route.exceptCommuterBasicFare?.toInt() ?: 0
                val exceptFareIc = route.exceptCommuterBasicFareIc?.toInt() ?: 0
                // Example: basicFare 500 and exceptFare 300 make exceptUse true; the header then
                // shows 300 and its IC fare, and the charge comes from exceptCommuterCharge. If
                // basicFare is 300 or less, commuterUse is set and route.charge is kept.
                if (basicFare > exceptFare) {
                    exceptUse = true;
                    resultBasicFare = exceptFare
                    resultBasicFareIc = exceptFareIc

                    route.exceptCommuterCharge?.toInt() ?: 0
                } else {
                    commuterUse = true
                    route.charge?.toInt() ?: 0
                }
            } else {
                route.charge?.toInt() ?: 0

            }
        } else {
            route.charge?.toInt() ?: 0
        }

        val departureTime = route.departureTime
        val arrivalTime = route.arrivalTime
        val time = route.time
        val fareIc = route.fareIc?.toInt() ?: 0
        val fare = route.fare?.toInt() ?: 0
        val distance = route.distance?.toFloat() ?: 0f

        // The constructor arguments are positional, so their order must follow the
        // EKNorikaeRouteCellHeader parameter order.
        return EKNorikaeRouteCellHeader(
                transferCount, departureTime, arrivalTime, time, resultBasicFare, resultBasicFareIc,
                fareIc, fare, exceptCommuterFare, exceptCommuterFareIc, exceptUse, resultCharge, commuterUse, distance
        )
    }

    /**
     * Rebuilds the model from a response. It appends to norikaeRouteList and writes minimum values
     * over the whole list, so it expects a fresh model. It also expects arrivalDepartureInfoList,
     * when present, to hold at least one entry per route, indexed by position.
     */
    fun setNorikaeData(
            context: Context,
            trainDoc: TrainDoc,
            transitParam: Bundle,
            stations: HashMap<Int, StationDTO>
    ) {
        val norikaeModel = NorikaeModel(trainDoc)
        // Each load gets a new time-based key; two loads in the same millisecond share a key.
        genKey()
        setTransitParam(transitParam)
        // The fare parameters are only filled the first time, so later loads keep the original
        // fare parameters.
        if (getTransitParamForPrice().isEmpty) setTransitParamForPrice(transitParam)
        this.stations = stations
        val calendar = Calendar.getInstance()
        // Calendar months start at 0, hence the -1: month "4" becomes Calendar.APRIL (3). Hour,
        // minute, second and millisecond keep the current time until they are set below.
        calendar.set(norikaeModel.trainDoc.condition.date.year.toInt(), norikaeModel.trainDoc.condition.date.month.toInt() - 1, norikaeModel.trainDoc.condition.date.day.toInt())
        // Formatted before the hour and minute are set, since only the date part is shown.
        transitDate = AltezoUtils.formatCalendar(calendar, "yyyy年M月d日(%)", true)
        norikaeModel.trainDoc.condition.time?.hour?.let { calendar.set(Calendar.HOUR_OF_DAY, it.toInt()) }
        norikaeModel.trainDoc.condition.time?.min?.let { calendar.set(Calendar.MINUTE, it.toInt()) }
        // Holds the searched date plus the hour and minute, when given. Seconds and milliseconds
        // still come from the current time.
        dateSearch = calendar.timeInMillis

        // Only line messages whose type appears in this resource array are collected.
        val arrayLine =  context.resources.getStringArray(R.array.line_message_types)

        // 乗車時間
        if (norikaeModel.trainDoc.arrivalDepartureInfoList != null) {
            arrivalDepartureInfoList = norikaeModel.trainDoc.arrivalDepartureInfoList!!.arrivalDepartureInfo
        }

        // These act as "no value yet" sentinels. If every route is a "sub" route, the headers
        // receive 1000, 999999 and a null arrival.
        var minTransfer = 1000
        var minFare = 999999
        var minFareIc = 999999
        var minArrival: ArrivalTime? = null

        // The position of each route in the response, sub routes included. It indexes
        // arrivalDepartureInfoList and is passed to each line cell.
        var indexTab = 0
        for (route in norikaeModel.trainDoc.routeList.route) {

            val lineMessages = ArrayList<LineMsg>()
            val lineMessagesLineName = ArrayList<String>()

            // 経路別の発着時刻
            val cellArrivalDepartureInfoList = arrivalDepartureInfoList
            if (cellArrivalDepartureInfoList != null) {
                // Writes this route's travel time into the shared entry, so the stored list is
                // changed in place.
                cellArrivalDepartureInfoList[indexTab].time = route.time
                // Only a "current" entry sets prevNextTime: the first arrival time when searching
                // by arrival, the first departure time otherwise. A later route overwrites the
                // value from an earlier one.
                if (cellArrivalDepartureInfoList[indexTab].a.type == "current") {
                    for (timeInfo in cellArrivalDepartureInfoList[indexTab].arrivalDepartureTime) {
                        if (timeInfo.a.type == "arrival") {
                            if (!isDeparture) {
                                prevNextTime = timeInfo.time
                                break
                            }
                        } else if (timeInfo.a.type == "departure" && isDeparture) {
                            prevNextTime = timeInfo.time
                            break
                        }
                    }
                }
            }

            // The header is built with 0 transfers; the real count is set just below.
            val cellHeader = getEKNorikaeRouteCellHeader(context, route, 0)
            val routeModel: EKNorikaeRouteModel
            val cellLineList = route.lineList.line

            // 乗り換え数
            cellHeader.transferCount = (route.transfer?.toInt() ?: 0).coerceAtLeast(0)

            val challengePassbookEnable = cellHeader.isCommuter && !cellHeader.isExpensiveCommuter

            // For each line, a cell for where it is boarded is added: a station cell, or a riding
            // cell when the train group continues. The line cell follows it. A final station cell
            // uses index cellLineList.size for the arrival stop.
            val cellList2 = ArrayList<EKNorikaeRouteCell>().apply {

                val blLineList = ArrayList<String>()

                for (i in cellLineList.indices) {

                    // Lines that have a block status are listed by name on the header.
                    if (cellLineList[i].blockLineStatus != null) {
                        blLineList.add(cellLineList[i].lineName)
                    }

                    // A line sharing the previous line's groupId counts as staying aboard and gets
                    // a riding cell, with no new train route key. Two missing groupIds are equal
                    // too, so they also produce a riding cell.
                    if (i > 0 && cellLineList[i].a?.groupId == cellLineList[i - 1].a?.groupId) {
                        add(
                                EKNorikaeRouteCellRiding(
                                        cellLineList,
                                        i,
                                        challengePassbookEnable
                                )
                        )

                        // 乗り継ぎ編成情報
                        if (cellLineList[i].transferPositionInfo != null) {
                            // Walks back to the nearest station cell and attaches this line's
                            // transfer-position data to it. The status is "arrival" for the last
                            // line; otherwise it is "transfer" with the next line's name and stop.
                            var j = this.size - 1

                            if (j >= 0) {

                                do {
                                    val cellStation: EKNorikaeRouteCell = this[j]
                                    if (cellStation is EKNorikaeRouteCellStation) {
                                        cellStation.trainFormationInfoList = cellLineList[i].transferPositionInfo?.trainFormationInfo
                                        if (i + 1 == cellLineList.size) {
                                            cellStation.transferPositionStatus = "arrival"
                                        } else {
                                            cellStation.transferPositionStatus = "transfer"
                                            cellStation.transferPositionNextLine = cellLineList[i + 1].lineName
                                            cellStation.transferPositionStationTo = cellLineList[i + 1].stationTo.stationNameString

                                        }
                                        cellStation.transferPositionStationFrom = cellLineList[i].stationTo.stationNameString
                                        break
                                    }
                                    --j
                                } while (j >= 0)
                            }
                        }

                    } else {

                        // Only station cells contribute departure train keys to trainRouteKeyList.
                        val newlyCreatedCell =
                                EKNorikaeRouteCellStation(
                                        cellLineList,
                                        i,
                                        challengePassbookEnable
                                )
                        add(newlyCreatedCell)
                        addTrainRouteKeyList(newlyCreatedCell.departureTrainRouteKey)
                    }

                    // This is the cellType of the cell added just above, either station or riding,
                    // so the line cell knows what precedes it.
                    val internalIndex = if (this.isNotEmpty()) this.last().cellType else 0

                    add(
                            EKNorikaeRouteCellLine(
                                    cellLineList, i, challengePassbookEnable,
                                    norikaeModel.trainDoc.trafficInfoNotice, indexTab,internalIndex
                            )
                    )

                    // Messages are de-duplicated by id across the whole route, not just this line.
                    // The line name is still added for a duplicate, so the name list can be longer
                    // than the message list.
                    if (cellLineList[i].lineMsgList?.lineMsg != null) {
                        var isDuplicate = false
                        cellLineList[i].lineMsgList?.lineMsg?.onEach { gtfsLineMsg ->
                            if (arrayLine.any { it == gtfsLineMsg.a.type }) {
                                if (lineMessages.isNotEmpty())
                                    lineMessages.any { it.a.id == gtfsLineMsg.a.id }.let { isExist ->
                                        isDuplicate = isExist
                                    }
                                if (!isDuplicate){
                                    lineMessages.add(gtfsLineMsg)
                                }
                                lineMessagesLineName.add(cellLineList[i].lineName)
                            }
                        }
                    }
                }

                // end station cell
                add(
                        EKNorikaeRouteCellStation(
                                cellLineList,
                                cellLineList.size,
                                challengePassbookEnable
                        )
                )

                if (blLineList.isNotEmpty()) {
                    cellHeader.blLineList = blLineList
                }

            }

            // The header must stay at index 0: the loops that set and update headers cast element
            // 0 of each cell list.
            cellList2.add(0, cellHeader)

            if (lineMessages.size > 0) {
                // The message cell, when present, always sits at index 1, directly after the
                // header.
                cellList2.add(1, EKNorikaeRouteCellLineMessage(lineMessages, lineMessagesLineName))
            }


            // A "sub" route is merged into the last model in the list. This needs a non-sub route
            // before it; with an empty list the index is -1 and the call throws.
            routeModel = if (route.suggestInfo?.position == "sub") {
                // サブ経路は直前の経路に追加する
                norikaeRouteList[norikaeRouteList.size - 1].also {
                    it.setCellList(cellList2, route.suggestInfo)
                }
            } else {
                EKNorikaeRouteModel(cellList2, route.suggestInfo)
            }

            // アドバイス有りかチェック
            if (route.suggestInfo?.position != "main" && route.suggestInfo?.position != "sub") {
                suggestAll = true
                suggestAllNumber = route.suggestInfo?.routeGroup?.t?.toInt() ?: 0
            }


            // 経路ごとの乗車日付を追記
            val cal = Calendar.getInstance()
            // The indexed set with two indices calls Calendar.set(year, month, date); the month
            // again drops by 1 to start at 0.
            cal[route.departureTime.date.year.toInt(), route.departureTime.date.month.toInt() - 1] = route.departureTime.date.day.toInt()
            // For a sub route, routeModel is the previous model, so this and the following
            // assignments overwrite that model's values.
            routeModel.transitDate = AltezoUtils.formatCalendar(cal, "yyyy年M月d日(%)", true)

            // 前か次か
            val previousnextTrainKey = route.previousnextTrainKey ?: ""
            routeModel.previousnextTrainKey = previousnextTrainKey

            // 定期代
            val cellCommuterFareList = ArrayList<EKCommuterFareCell>()
            // One key a route, null without a business pass, so the keys stay in step with the routes.
            routeModel.commuterRegistKey = route.commuterFareList.lastOrNull { it.a?.type == "business" }?.commuterRegistKey
            // Each pass type gets a header, its fare rows and then its advice rows. The labels
            // come from getCommuterTypeString.
            for (commuterFareList in route.commuterFareList) {
                val commuterHeader = EKCommuterFareCellHeader(getCommuterTypeString(commuterFareList.a?.type ?: "", context))

                val cellCommuterAdviceList = commuterFareList.commuterAdviceList?.commuterAdvice
                // A pass type is skipped only when it has no fares and its advice list exists but
                // is empty. If the advice list is missing, the header is still added.
                if (commuterFareList.commuterFare.isNotEmpty() || (cellCommuterAdviceList == null || cellCommuterAdviceList.isNotEmpty())) {
                    // ヘッダー追加
                    cellCommuterFareList.add(commuterHeader)
                    // 金額追加
                    for (fare in commuterFareList.commuterFare) {
                        // A fare without a term or an amount throws here.
                        cellCommuterFareList.add(EKCommuterFareCellFare(fare.term!!, fare.fare!!))
                    }
                    // アドバイス追加
                    if (commuterFareList.commuterAdviceList != null) {
                        for (cellCommuterAdvice in commuterFareList.commuterAdviceList!!.commuterAdvice) {
                            cellCommuterFareList.add(EKCommuterFareCellAdvice(cellCommuterAdvice))
                        }
                    }
                }

            }
            // With no commuter cells, the model's commuter-fare list is left unchanged.
            if (cellCommuterFareList.size > 0) routeModel.setCommuterFareCellList(cellCommuterFareList)

            // Only non-sub routes count toward the minimums. Example: fares 200+0 and 180+30 give
            // minFare 200.
            if (route.suggestInfo?.position != "sub") {
                // 乗り換え回数
                if (minTransfer > cellHeader.transferCount) {
                    minTransfer = cellHeader.transferCount
                }

                // 運賃
                if (minFare > cellHeader.basicFare + cellHeader.charge) {
                    minFare = cellHeader.basicFare + cellHeader.charge
                }

                // IC運賃
                if (minFareIc > cellHeader.basicFareIc + cellHeader.charge) {
                    minFareIc = cellHeader.basicFareIc + cellHeader.charge
                }

                // 所要時間
                if (null != minArrival) {
                    // The stored arrival is kept while minArrival.isFast(route.arrivalTime)
                    // returns true; otherwise this route's arrival replaces it.
                    if (!(minArrival?.isFast(route.arrivalTime) ?: false)) {
                        minArrival = route.arrivalTime
                    }
                } else {
                    minArrival = route.arrivalTime
                }
            }

            if (route.suggestInfo?.position != "sub") {
                // Sub routes are not added, since they were merged into the previous model above.
                norikaeRouteList.add(routeModel)

                // アドバイス
                if (route.suggestInfo?.position == "bottom") {
                    if (route.suggestInfo?.guide != null) {
                        // The advice key is the index of the route just added, so it points at
                        // that route in norikaeRouteList.
                        advices.put(norikaeRouteList.size - 1, route.suggestInfo!!.guide!!)
                    }
                }
            }

            indexTab++
        }

        // Every cell list in each model, sub lists included, gets the same minimums, even though
        // sub routes were not counted.
        for (routeModel in norikaeRouteList) {
            for (cellList in routeModel.routeList) {
                (cellList[0] as EKNorikaeRouteCellHeader).also {
                    it.easyCount = minTransfer
                    it.lowFare = minFare
                    it.lowFareIc = minFareIc
                    it.fastTime = minArrival
                }
            }
        }

        // 運行情報
        if (norikaeModel.trainDoc.trafficInfoNotice != null) {
            // With no notice in the response, any earlier traffic value stays as it was.
            traffic = EKNorikaeTrafficModel(norikaeModel.trainDoc.trafficInfoNotice!!)
        }
    }

    fun genKey() {
        key = System.currentTimeMillis()
    }

    /**
     * An index out of range is ignored. The replacement is the first route of data, so an empty
     * data throws in getRoute.
     */
    fun updateRoute(index: Int, data: EKNorikaeModel) {
        if (index < routeSize()) {
            // 対象のルートを更新
            norikaeRouteList[index] = data.getRoute(0)

            // cellHeaderに反映
            norikaeRouteList.also {
                // These are the same sentinels and comparison rules as in setNorikaeData. They are
                // read from each model's cellList header, so the values reflect the new route.
                var minTransfer = 1000
                var minFare = 999999
                var minFareIc = 999999
                var minArrival: ArrivalTime? = null
                for (route in it) {
                    (route.cellList[0] as EKNorikaeRouteCellHeader).also { cellHeader ->
                        // 乗り換え回数
                        if (minTransfer > cellHeader.transferCount) {
                            minTransfer = cellHeader.transferCount
                        }

                        // 運賃
                        if (minFare > cellHeader.basicFare + cellHeader.charge) {
                            minFare = cellHeader.basicFare + cellHeader.charge
                        }

                        // IC運賃
                        if (minFareIc > cellHeader.basicFareIc + cellHeader.charge) {
                            minFareIc = cellHeader.basicFareIc + cellHeader.charge
                        }

                        // 所要時間
                        if (null != minArrival) {
                            // The header's own arrivalTime is compared here, because the original
                            // Route objects are not kept.
                            if (!(minArrival?.isFast(cellHeader.arrivalTime) ?: false)) {
                                minArrival = cellHeader.arrivalTime
                            }
                        } else {
                            minArrival = cellHeader.arrivalTime
                        }
                    }
                }

                // ヘッダを全て更新
                for (i in 0 until it.size) {
                    // Every model's header is refreshed, not only the replaced one, because its
                    // arrival can change the shared minimums.
                    it[i].cellList[0].updateHeader(minTransfer, minFare, minFareIc, minArrival)
                }
            }
        }
    }

}
