/*
 * Holds the state of a route result screen. setDataCells publishes a list of route cells through
 * StateFlows. It derives the fare total, the low-fare flag and the commuter-pass flag from the
 * first header cell, and the hotel flag from the line cells. The settings manager's commuter and
 * IC-fare flags decide which fare fields each fare helper reads. The other methods read the
 * current cells or a single cell to build display strings and booking or feedback links.
 * updateFare and updateFareItem edit that state and assume setDataCells has already filled it.
 */
package com.altezo.android.viewmodel

import android.content.Context
import app.data.HotelPackStore
import app.data.TorvofenSelesTable
import app.data.TicketLinkHelper
import app.data.UserSessionStore
import app.history.CommonUtils as LinkUtils
import app.history.ResourceStrings
import app.history.TransitHistoryStore
import app.history.TransitSettingsManager
import app.text.SearchUiHelpers
import app.transit.ui.BaseViewModel
import com.altezo.android.R
import com.altezo.android.model.LineTransitInfo
import com.altezo.android.model.StationInLine
import com.altezo.android.model.route.EKNorikaeRouteCell
import com.altezo.android.model.route.EKNorikaeRouteCellHeader
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import com.altezo.android.model.route.EKNorikaeRouteCellRiding
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.model.route.EKNorikaeRouteModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.net.URLEncoder
import java.util.Locale

class TransitResultPageViewModel(
        private val generalSettingsManager: TransitSettingsManager,
        private val resourceProvider: ResourceStrings,
        private val localDataCtrl: UserSessionStore
) : BaseViewModel(
        localDataCtrl = localDataCtrl,
        resProvider = resourceProvider,
) {

    var keyModel: Long = 0
    /**
     * With the commuter flag on, the except-commuter fare's t text is used (IC or not per the
     * fare-ID flag); otherwise the plain basic fare or its IC form. Any missing value gives "0".
     */
    fun getFareItem(item: EKNorikaeRouteCellLine): String = when {
        generalSettingsManager.isCommuterFlagOn() -> {
            if (generalSettingsManager.isFareIdEnabled())
                    item.exceptCommuterBasicFareIc?.t
                            ?: "0"
            else item.exceptCommuterBasicFare?.t ?: "0"
        }
        generalSettingsManager.isFareIdEnabled() -> {
            item.basicFareIc ?: "0"
        }
        else -> {
            item.basicFare ?: "0"
        }
    }

    var previousnextTrainKey: String = ""
    /**
     * Compares the except-commuter fare with the basic fare of the same kind. A lower
     * except-commuter fare gives the weekly pass label, e.g. "150" against "200" gives -1. An
     * equal or higher one gives the ticket label, e.g. "200" against "200" gives 1. A missing or
     * non-numeric fare gives "".
     */
    fun getTypeTicket(cellModel: EKNorikaeRouteCellLine): String = when {
        generalSettingsManager.isFareIdEnabled() -> {
            when (compareTicketFare(
                    cellModel.exceptCommuterBasicFareIc?.t,
                    cellModel.basicFareIc
            )) {
                -1 -> resourceProvider.getString(R.string.weekly_pass)
                1 -> resourceProvider.getString(R.string.ic_ticket)

                else -> ""
            }
        }
        else -> {
            when (compareTicketFare(cellModel.exceptCommuterBasicFare?.t, cellModel.basicFare)) {
                -1 -> resourceProvider.getString(R.string.weekly_pass)
                1 -> resourceProvider.getString(R.string.ticket)

                else -> ""
            }
        }
    }

    private val _cells = MutableStateFlow<List<EKNorikaeRouteCell>>(emptyList())
    var indexRoute: Int = -1
    var tabIndexSelectSave: Int = -1

    private val _fareTotal = MutableStateFlow(0L)
    private val _isLow = MutableStateFlow(false)
    private val _isShowHotel = MutableStateFlow(false)
    /**
     * Seeded from the settings at construction; it only follows later setting changes when
     * updateFareIcFlag is called.
     */
    private val _isIcFare = MutableStateFlow(generalSettingsManager.isFareIdEnabled())
    private val _isCommuterPassUse = MutableStateFlow(false)
    val isCommuterPassUse: StateFlow<Boolean> = _isCommuterPassUse

    /**
     * Returns true only when the commuter flag is on and the fare with the pass is above the fare
     * without it. For example, fare 300 and except-commuter fare 250 give true. Equal fares give
     * false.
     */
    private fun isCommuterPassUse(routeInfo: EKNorikaeRouteCellHeader): Boolean {
        if (!generalSettingsManager.isCommuterFlagOn()) return false
        val priceAll = when {
            generalSettingsManager.isFareIdEnabled() -> {
                routeInfo.exceptCommuterFareIc
            }
            else -> {
                routeInfo.exceptCommuterFare
            }
        }
        val usePass = when {
            generalSettingsManager.isFareIdEnabled() -> {
                routeInfo.fareIc
            }
            else -> {
                routeInfo.fare
            }
        }
        return !(usePass <= priceAll)
    }

    // ── Fare helpers ──────────────────────────────────────────────────────

    fun getFareItem(item: EKNorikaeRouteCellRiding): String = when {
        generalSettingsManager.isCommuterFlagOn() -> {
            if (generalSettingsManager.isFareIdEnabled())
                    item.exceptCommuterBasicFareIc?.t
                            ?: "0"
            else item.exceptCommuterBasicFare?.t ?: "0"
        }
        generalSettingsManager.isFareIdEnabled() -> {
            item.basicFareIc ?: "0"
        }
        else -> {
            item.basicFare ?: "0"
        }
    }

    /**
     * Same rule as the line overload: a lower except-commuter fare gives the weekly pass label,
     * otherwise the IC or plain ticket label, and an unparsable fare gives "".
     */
    fun getTypeTicket(cellModel: EKNorikaeRouteCellRiding): String = when {
        generalSettingsManager.isFareIdEnabled() -> {
            when (compareTicketFare1(
                    cellModel.exceptCommuterBasicFareIc?.t,
                    cellModel.basicFareIc
            )) {
                -1 -> resourceProvider.getString(R.string.weekly_pass)
                1 -> resourceProvider.getString(R.string.ic_ticket)

                else -> ""
            }
        }
        else -> {
            when (compareTicketFare1(cellModel.exceptCommuterBasicFare?.t, cellModel.basicFare)) {
                -1 -> resourceProvider.getString(R.string.weekly_pass)
                1 -> resourceProvider.getString(R.string.ticket)

                else -> ""
            }
        }
    }

    /**
     * Only looks at cellType 4 cells that are line cells, and only ever sets the flag to true.
     * Nothing in this class sets it back to false, so it keeps a true value from an earlier cell
     * list.
     */
    private fun checkTorvofenOrPlane() {
        _cells.value.forEach { cell ->
            if (cell.cellType == 4) {
                val line = cell as? EKNorikaeRouteCellLine ?: return@forEach
                val sMb = getTravelAffiliate(line)
                val torvofen = getTravelTorvoFenTicketLink(line)
                // && binds tighter than ||, so a line with railType 0 shows the hotel entry by
                // itself, and a Torvofen line needs both links present.
                if (line.isTorvofen && !sMb.isNullOrEmpty() && !torvofen.isNullOrEmpty() ||
                                (line.railType == 0)) {
                    _isShowHotel.value = true
                }
            }
        }
    }

    /**
     * Takes the header's total fare, choosing except-commuter or normal and IC or plain from the
     * same two settings the item helpers use.
     */
    private fun getFare(header: EKNorikaeRouteCellHeader): Long {
        return when {
            generalSettingsManager.isCommuterFlagOn() -> {
                if (generalSettingsManager.isFareIdEnabled())
                        header.exceptCommuterFareIc.toLong()
                else header.exceptCommuterFare.toLong()
            }
            else -> {
                if (generalSettingsManager.isFareIdEnabled()) header.fareIc.toLong()
                else header.fare.toLong()
            }
        }
    }

    /**
     * Returns null unless both texts parse as Int; a tie counts as 1, not 0.
     */
    private fun compareTicketFare(fareText: String?, ignFareText: String?): Int? {
        val fare = fareText?.toIntOrNull() ?: return null
        val ignFare = ignFareText?.toIntOrNull() ?: return null
        return if (fare < ignFare) -1 else 1
    }

    private fun compareTicketFare1(fareText: String?, ignFareText: String?): Int? {
        val fare = fareText?.toIntOrNull() ?: return null
        val ignFare = ignFareText?.toIntOrNull() ?: return null
        return if (fare < ignFare) -1 else 1
    }
    /**
     * Empty strings stand in for a missing airport code or date; the URL builder gets them as they
     * are.
     */
    fun getAirlineAccommodationLink(line: EKNorikaeRouteCellLine, context: Context): String? {
        val fromCode = line.stationFrom?.airport?.a?.code ?: ""
        val toCode = line.stationTo?.airport?.a?.code ?: ""
        val date = line.stationFrom?.date?.toAirPlaceDate()?.date2 ?: ""
        return TicketLinkHelper.buildHotelSearchUrl(context, fromCode, toCode, date, "YOUR_HOTEL_AFFILIATE_ID")
    }
    fun getAirlinesLink(line: EKNorikaeRouteCellLine, context: Context): String? {
        // take(3) keeps names shorter than three characters whole; getLogoAir returns null for
        // them instead.
        val lineName = line.lineName.take(3)
        val fromCode = line.stationFrom?.airport?.a?.code ?: ""
        val toCode = line.stationTo?.airport?.a?.code ?: ""
        val date = line.stationFrom?.date?.date ?: ""

        // Only a name starting with exactly "JAL" picks the first builder. Every other airline,
        // including short names, goes to the other builder with the full line name.
        return if (lineName == "JAL") {
            TicketLinkHelper.buildJalAffiliateUrl(context, fromCode, toCode, date, "YOUR_JAL_AFFILIATE_ID")
        } else {
            TicketLinkHelper.buildSkyticketUrl(
                    context,
                    line.railKind,
                    line.lineName,
                    fromCode,
                    toCode,
                    line.stationFrom?.date?.toAirPlaceDate(),
                    "YOUR_SKYTICKET_AFFILIATE_ID"
            )
        }
    }

    /**
     * Names shorter than three characters return null. Otherwise the first three characters pick
     * the drawable, so "JAL123" gives btn_jal and any other prefix gives the other button.
     */
    fun getLogoAir(lineName: String): Int? {
        val lineName1 =
                if (lineName.length >= 3) {
                    lineName.substring(0, 3)
                } else {
                    return null
                }
        val logoID =
                when (lineName1) {
                    "JAL" -> R.drawable.btn_jal
                    else -> R.drawable.btn_sky_ticket
                }
        return logoID
    }

    val cells: StateFlow<List<EKNorikaeRouteCell>>
        get() = _cells

    val fareTotal: StateFlow<Long>
        get() = _fareTotal

    /**
     * Builds a feedback URL from the user id, the engine parameters of the newest history entry
     * and the route's station names joined by " - ". routePosition is zero-based and is sent
     * one-based, so position 0 becomes route-no 1. Both the request URL and the station list are
     * URL-encoded as UTF-8 before they are passed on.
     */
    fun getLinkFeedbackUrl(
            context: Context, norikaeRouteModel: EKNorikaeRouteModel, routePosition: Int
    ): String {
        val eid = localDataCtrl.getAltezoId()
        val currentPreview = TransitHistoryStore.getInstance(context).loadEntries().firstOrNull()
        val requestUrl = "https://mob-gw.transit.example/android/api-ver6/TouchAuthAPI?LKEY=${LinkUtils.computeLKey("")}&${currentPreview?.engParam}"
        val authorInfo =
                norikaeRouteModel
                        .cellList
                        .filterIsInstance<EKNorikaeRouteCellStation>()
                        .joinToString(" - ") { it.stationName }
        return LinkUtils.buildFeedbackUrl(
                "qpt" to "route",
                "route-no" to routePosition + 1,
                "eid" to (eid ?: ""),
                "url" to URLEncoder.encode(requestUrl, "utf-8"),
                "result" to URLEncoder.encode(authorInfo, "utf-8")
        )
    }
    /**
     * Returns a new list holding only entries whose a.type is "stop", in their original order; a
     * null input gives an empty list.
     */
    fun getListInfoTransit(lineInfo: List<LineTransitInfo>?): List<LineTransitInfo> {
        val newInfo = arrayListOf<LineTransitInfo>()
        lineInfo?.forEach {
            if (it.a?.type == "stop") {
                newInfo.add(it)
            }
        }
        return newInfo
    }

    /**
     * The search includes startIndex itself and returns null if no station cell follows in the
     * current cells.
     */
    fun getNextStation(startIndex: Int): EKNorikaeRouteCellStation? {
        val currentCell = _cells.value

        for (i in startIndex until currentCell.size) {
            if (currentCell[i] is EKNorikaeRouteCellStation) {
                return currentCell[i] as? EKNorikaeRouteCellStation
            }
        }
        return null
    }


    /**
     * Returns no ride time for these two destination codes, for the walking railKind, or when the
     * departure time type is "estimate"; otherwise it returns rideTime unchanged.
     */
    fun getRideTime(mLine: EKNorikaeRouteCellLine): String? {
        val time =
                if (mLine.stationTo?.a?.code?.toString() == "10900" || mLine.stationTo?.a?.code?.toString() == "10901" || mLine.railKind == "徒歩" || mLine.stationFrom?.time?.a?.type == "estimate") {
                    null
                } else {
                    mLine.rideTime
                }
        return time
    }

    /**
     * Takes the departure station of the first line cell; the last line cell's arrival is used
     * below. Both return null when no line cell exists.
     */
    fun getStationFromInline(): StationInLine? =
            _cells.value.firstOrNull { it.cellType == 4 && it is EKNorikaeRouteCellLine }?.let {
                (it as? EKNorikaeRouteCellLine)?.stationFrom
            }

    fun getStationToInline(): StationInLine? =
            _cells.value.lastOrNull { it.cellType == 4 && it is EKNorikaeRouteCellLine }?.let {
                (it as? EKNorikaeRouteCellLine)?.stationTo
            }

    /**
     * Joins both times with "+", so move "3" and wait "2" give "3+2". A single value is returned
     * alone and null when both are missing.
     */
    fun getTimeTransfer(station: EKNorikaeRouteCellStation): String? = when {
        station.moveTime != null -> {
            if (station.waitTime == null) {
                station.moveTime
            } else {
                station.moveTime + "+" + station.waitTime
            }
        }
        station.waitTime != null -> {
            station.waitTime.toString()
        }
        else -> {
            null
        }
    }

    /**
     * Runs only when kind or boundFor is non-empty. With kind null, boundFor gets the bound-for
     * suffix unless it already contains the direction text. With boundFor set, railType 1 drops
     * the kind; otherwise kind, a space and boundFor are joined, so an empty kind leaves a leading
     * space. With boundFor empty, the kind alone is returned.
     */
    fun getTransferInfo(line: EKNorikaeRouteCellLine): String =
            if (line.kind != null && line.kind != "" ||
                            (line.boundFor != null && line.boundFor != "")
            ) {
                when {
                    line.kind == null -> {
                        if (line.boundFor != null &&
                                        line.boundFor?.contains(
                                                resourceProvider.getString(R.string.direction)
                                        ) == true
                        ) {
                            "${line.boundFor}"
                        } else {
                            "${line.boundFor}${resourceProvider.getString(R.string.bound_for)}"
                        }
                    }
                    (line.boundFor != null && line.boundFor != "") -> {
                        if (line.railType == 1) {
                            "${line.boundFor}${resourceProvider.getString(R.string.bound_for)}"
                        } else {
                            "${line.kind} ${line.boundFor}${resourceProvider.getString(R.string.bound_for)}"
                        }
                    }
                    else -> {
                        "${line.kind}"
                    }
                }
            } else {
                ""
            }

    /**
     * Only lines whose railKindNote matches the literal get a link. The lookup key joins the two
     * station codes with a hyphen, e.g. codes 100 and 200 give "100-200". Both codes must be
     * present and the key must be in the hotel pack table, else null.
     */
    fun getTravelAffiliate(line: EKNorikaeRouteCellLine): String? {
        return if (line.railKindNote != "新幹線") {
            null
        } else {
            val stationFromCode = line.stationFrom?.a?.code ?: return null
            val stationArrivalCode = line.stationTo?.a?.code ?: return null
            val isHotelTravelAvailable =
                    HotelPackStore.hotelPackSelesInfo?.containsKey(
                            "$stationFromCode-$stationArrivalCode"
                    ) == true
            val item = HotelPackStore.hotelPackSelesInfo?.get("$stationFromCode-$stationArrivalCode")

            if (isHotelTravelAvailable && item != null) {
                // The date is formatted yyyyMMdd with zero padding, e.g. year 2024, month 3, day 5
                // gives "20240305", then clamped to today. A missing date gives no link.
                val fromDate = line.stationFrom?.date ?: return null
                val goDate = SearchUiHelpers.clampToToday(String.format(Locale.JAPAN, "%04d%02d%02d", fromDate.year.toInt(),
                    fromDate.month.toInt(), fromDate.day.toInt()))
                val mb =
                        "SITE_ID=YOUR_SITE_ID" +
                                "&depAreaCode=T${item.departure}" +
                                "&arrAreaCode=${item.area}" +
                                "&goDate=$goDate"
                "https://www.nta.co.jp/dp-jr/hotels?" + mb
            } else {
                null
            }
        }
    }

    /**
     * Any exception returns null, including a non-numeric station code or a missing date or time
     * reached through the !! reads.
     */
    fun getTravelTorvoFenTicketLink(line: EKNorikaeRouteCellLine): String? = try {
        if (line.railKindNote != "新幹線") {

            null
        } else {
            val stationFrom = line.stationFrom ?: return null
            val stationArrival = line.stationTo ?: return null
            // Parsing to Int and back to String drops leading zeros, so a code "0123" is looked up
            // as "123".
            val stationFromCode = stationFrom.a?.code?.toInt() ?: return null
            val stationArrivalCode = stationArrival.a?.code?.toInt() ?: return null
            // Both stations must be in the table; one missing entry gives no link.
            val departure =
                    TorvofenSelesTable.torvofenSelesInfo?.get(stationFromCode.toString())
                            ?: return null
            val arrival =
                    TorvofenSelesTable.torvofenSelesInfo?.get(stationArrivalCode.toString())
                            ?: return null
            val date =
                    String.format(
                            Locale.JAPAN,
                            "%04d%02d%02d",
                            stationFrom.date!!.year.toInt(),
                            stationFrom.date!!.month.toInt(),
                            stationFrom.date!!.day.toInt())
            val params =
                    "departure=${departure.eki_id}" +
                            "&arrival=${arrival.eki_id}" +
                            "&date=$date" +
                            "&time=${stationFrom.time!!.hour}" +
                            "&cid=YOUR_CAMPAIGN_ID" +
                            "&thx=YOUR_CAMPAIGN_ID"
            "https://travel.navitime.com/ja/booking/jr/search/?" + params
        }
    } catch (e: Exception) {
        null
    }

    val isIcFare: StateFlow<Boolean>
        get() = _isIcFare

    // True when the next cell is a walk, or no later train transfer station follows.
    fun isLast(itemIndex: Int): Boolean {
        // True when the next cell has cellType 2, or when no cell from itemIndex up to the one
        // before last is a cellType 3 station with railType 3 and isTrain true. The last index
        // always gives true because that range is empty.
        return (itemIndex < _cells.value.size - 1 && _cells.value[itemIndex + 1].cellType == 2) ||
                (!(itemIndex until _cells.value.size - 1).any {
                    _cells.value[it].cellType == 3 &&
                            _cells.value[it] is EKNorikaeRouteCellStation &&
                            (_cells.value[it] as? EKNorikaeRouteCellStation)?.railType == 3 &&
                            (_cells.value[it] is EKNorikaeRouteCellStation) &&
                            (_cells.value[it] as? EKNorikaeRouteCellStation)?.isTrain == true
                })
    }

    val isLow: StateFlow<Boolean>
        get() = _isLow

    /**
     * An empty cell list also returns true, since all is true on an empty list.
     */
    fun isOnlyWalk(): Boolean = _cells.value.all { it.cellType == 2 }

    val isShowHotel: StateFlow<Boolean>
        get() = _isShowHotel

    /**
     * Requires a station code shorter than seven characters that is not one of the two excluded
     * codes, plus a non-null coordinate.
     */
    fun isStationTappable(ekNorikaeRouteCellStation: EKNorikaeRouteCellStation): Boolean =
            ekNorikaeRouteCellStation.stationCode.length < 7 &&
                    ekNorikaeRouteCellStation.stationCode != "10900" && ekNorikaeRouteCellStation.stationCode != "10901" &&
                    ekNorikaeRouteCellStation.coordinate.coordinate != null

    fun setDataCells(cellData: List<EKNorikaeRouteCell>) {
        // Cells must be assigned before the loop and before checkTorvofenOrPlane, which both
        // read _cells.value.
        _cells.value = cellData
        for (cell in _cells.value) {
            if (cell is EKNorikaeRouteCellHeader) {
                // Only the first header cell is used, because the loop breaks after it. With no
                // header, the fare total, low flag and commuter flag keep their previous values.
                _fareTotal.value = getFare(cell)
                // The route counts as low when its total is at or below the low fare, e.g. total
                // 400 and low fare 450 give true.
                _isLow.value =
                        _fareTotal.value <=
                                if (generalSettingsManager.isFareIdEnabled()) cell.lowFareIc
                                else cell.lowFare
                _isCommuterPassUse.value = isCommuterPassUse(cell)
                break
            }
        }
        checkTorvofenOrPlane()
    }

    /**
     * Adds delta to the total and re-checks the low flag, e.g. 500 plus -100 gives 400, which is
     * low against a low fare of 450. The first cell must be a header, or the cast throws.
     */
    fun updateFare(delta: Long) {
        _fareTotal.value += delta
        val header = _cells.value.first() as EKNorikaeRouteCellHeader
        _isLow.value =
                _fareTotal.value <=
                        if (generalSettingsManager.isFareIdEnabled()) header.lowFareIc
                        else header.lowFare
    }

    fun updateFareIcFlag() {
        // Call this after the fare-ID setting changes so isIcFare matches what the fare helpers
        // now read.
        _isIcFare.value = generalSettingsManager.isFareIdEnabled()
    }

    /**
     * Replaces one cell in a copy; index must be inside the current list.
     */
    fun updateFareItem(index: Int, value: EKNorikaeRouteCellLine) {
        val list = _cells.value.toMutableList()
        list[index] = value
        // A StateFlow ignores a value equal to its current one. Setting an empty list first means
        // the copy is always taken as a new value, even when it equals the old list.
        _cells.value = emptyList()
        _cells.value = list
    }
}
