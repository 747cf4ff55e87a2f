/*
 * Builds one display cell for a single leg of a transfer route from the Line at position idx in
 * lineList, copying names, fares, charges, stations and timetable keys in the init block. The
 * selected charge is the entry in the charge list flagged "true", and updateChargeCurrent can move
 * that flag later. Equality and hashCode use the selected charge, so such a move changes how the
 * cell compares. Traffic notices are matched to the leg by notice id and unified line codes, first
 * against the leg's own section codes and then against codes starting with "0". Boarding
 * availability is computed last in init because it relies on fields set earlier.
 */
package com.altezo.android.model.route

import logging.AppLogger as AppLog
import com.altezo.android.model.BlockLineCode
import com.altezo.android.model.ChargeInfoWrapper
import com.altezo.android.model.GroupIdDto
import com.altezo.android.model.Line
import com.altezo.android.model.LineTransitInfo
import com.altezo.android.model.StationInLine
import com.altezo.android.model.TrafficInfoNotice
import com.altezo.android.model.TrainFormationInfoItem
import com.altezo.android.model.UniLineSectionCode
import java.io.Serializable

data class EKNorikaeRouteCellLine(
    val lineList: List<Line>,
    var idx: Int,
    val isCommuter: Boolean,
    val trafficInfoNotice: TrafficInfoNotice?,
    var routeNum: Int,
    val prevType: Int
) : EKNorikaeRouteCell(), Serializable {

    /**
     * Set true again in init and cleared only when the leg has traffic info but either lacks a
     * block line code list or has a non-null block line status.
     */
    var isBlockLine = false
    var lineGroup: GroupIdDto? =
        null
    var uniLineSectionCode: ArrayList<UniLineSectionCode>? =
        null
    var lineName: String
    var kind: String? = null
    var boundFor: String? = null
    var railKind: String? = null
    var railKindNote: String? = null
    var fare: String? = null
    var fareIc: String? = null
    var rideTime: String? = null
    var duration: String? = null
    var stationFrom: StationInLine? = null
    var stationTo: StationInLine? = null
    var lineTransitInfoList: List<LineTransitInfo>? =
        null
    var chargeInfoList: List<ChargeInfo>? =
        null
    /**
     * Parsed from the charge string of the flagged entry and used with lineName by equals and
     * hashCode, so it should not change while the cell sits in a hash-based collection.
     */
    var chargeCurrent: Long? = null
    var chargeTypeCurrent: String? = null
    var basicFare: String? = null
    var basicFareChild: String? = null
    var basicFareIc: String? = null
    var exceptCommuterBasicFare: ChargeInfoWrapper? =
        null
    var exceptCommuterBasicFareIc: ChargeInfoWrapper? =
        null
    var basicFareChildIc: String? = null
    var chargeInfoListChild: List<ChargeInfo>? =
        null
    var extTimetableKey: String? = null
    /**
     * Always overwritten in init with a value from 0 to 3.
     */
    var railType = 0
    var sectionPalette: String? = null
    var isTorvofen = false
    var trafficList: MutableList<TrafficInfoDetail>? =
        null
    var blockLineCodeList: List<BlockLineCode>? =
        null
    var trafficTimeString: String? = null
    var trainFormationInfoList: List<TrainFormationInfoItem>? =
        null
    var departureTrainRouteKey: String? = null
    var isShowBoarding = false

    /**
     * Two cells are equal when lineName and the selected charge match; other fields are ignored.
     * hashCode is derived from the same two fields.
     */
    override fun equals(e: Any?): Boolean {
        val retLinkLine: Boolean
        if (e is EKNorikaeRouteCellLine) {
            val l = e
            retLinkLine =
                (l.lineName == this.lineName) && (l.chargeCurrent == this.chargeCurrent)
        } else {
            retLinkLine = false
        }
        return retLinkLine
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal cells share a hash; a null charge
        // contributes 0.
        return 31 * lineName.hashCode() + (chargeCurrent?.hashCode() ?: 0)
    }

    val uniLineCode: String
        get() {
            // Collects this leg's own unified line codes so notice codes can be checked against
            // them.
            val uniLineCodes = mutableSetOf<String>()
            uniLineSectionCode?.forEach {
                it.uniLineCode?.let { uniLineCode -> uniLineCodes.add(uniLineCode) }
            }
            // Reads lineList[idx] at call time, so it follows any later change to idx, unlike the
            // fields copied in init.
            val trafficInfoIds = lineList[idx].trafficInfo?.id ?: listOf()
            val trafficInfoLines = trafficInfoNotice?.trafficMap ?: listOf()
            var parentCode: String? = null
            trafficInfoLines.forEach { lst ->
                lst?.trafficInfoDetail?.forEach { info ->
                    if (trafficInfoIds.contains(info.a.id)) {
                        val uniLineCodeList = info.uniLineCodeList.uniLineCode
                        // A code that is also one of this leg's own section codes wins at once;
                        // the return inside the inline forEach leaves the whole getter.
                        uniLineCodeList.forEach { code ->
                            if (uniLineCodes.contains(code)) {
                                AppLog.debug("uniLineCode = $code")
                                return code
                            }
                        }
                        // Otherwise keeps only the first code starting with "0" seen across all
                        // matching notices, e.g. codes ["12","034","056"] with no own match give
                        // "034".
                        uniLineCodeList.forEach { code ->
                            if (parentCode == null && code.startsWith("0")) {
                                parentCode = code
                            }
                        }
                    }
                }
            }
            parentCode?.let { AppLog.debug("uniLineCode = $it (parent line)") }
            // Empty string when no notice matched the leg's ids or none had such a code.
            return parentCode ?: ""
        }

    val isBoardAvailable: Boolean
        get() {
            // Captured before the loop, so the fallback result reflects this leg's own list as it
            // was on entry.
            val hasFormation = trainFormationInfoList?.isNotEmpty() == true
            // Walks the following legs until a 徒歩 leg or one whose groupId differs from this
            // leg's; when both groupIds are null they compare equal and the walk continues.
            for (i in idx + 1 until lineList.size) {
                val li = lineList[i]
                if (li.lineName == "徒歩") break
                if (li.lineInfo?.groupId != lineGroup?.groupId) break

                val formationList = li.transferPositionInfo?.trainFormationInfo
                if (formationList?.isNotEmpty() == true) {
                    // Reading the property replaces this cell's formation list with the later
                    // leg's, so the getter has a side effect.
                    trainFormationInfoList = li.transferPositionInfo?.trainFormationInfo
                    return true
                }
            }

            return hasFormation
        }

    val isTaxi: Boolean
        get() {
            if (railKind == null) return false
            return railKind == "タクシー"
        }

    init {
        isBlockLine = true
        cellType = 4
        // Precondition: idx must be a valid index into lineList, or construction throws.
        val l = lineList[idx]

        lineGroup = l.lineInfo
        uniLineSectionCode = l.uniLineSectionCodeList?.uniLineSectionCode
        lineName = l.lineName
        kind = l.kind
        boundFor = l.boundFor
        railKind = l.railKind
        railKindNote = l.railKindNote

        // Fares are filled only when prevType is not 5; fare's label decides whether a fare is
        // set, but the value comes from the commuter-excluded or basic fare, which must then be
        // non-null.
        if (prevType != 5) {
            if (l.fare?.label != null) {
                fare = if (isCommuter) {
                    l.exceptCommuterBasicFare!!.label
                } else {
                    l.basicFare!!.label
                }
            }
        }

        if (prevType != 5) {
            if (l.fareIc?.label != null) {
                fareIc = if (isCommuter) {
                    l.exceptCommuterBasicFareIc!!.label
                } else {
                    l.basicFareIc!!.label
                }
            }
        }
        rideTime = getRideTime(lineList, idx)
        duration = l.distance
        stationFrom = l.stationFrom
        stationTo = l.stationTo
        if (l.lineTransitInfoList != null) {
            lineTransitInfoList = l.lineTransitInfoList?.lineTransitInfo
        }
        // Commuter cells take the commuter-excluded list, but only when the regular list is
        // present; if no entry has a.d equal to "true", chargeCurrent stays null.
        if (l.chargeInfoList?.chargeInfo != null) {
            chargeInfoList = if (isCommuter) {
                l.exceptChargeInfoList?.chargeInfo
            } else {
                l.chargeInfoList?.chargeInfo
            }
            val ch: ChargeInfo? = chargeInfoList?.firstOrNull { it.a.d == "true" }
            if (ch != null) {
                chargeCurrent = ch.charge.toLong()
                chargeTypeCurrent = ch.chargeType
            }
        }
        basicFare = l.basicFare?.label
        basicFareChild = l.basicFareChild?.label
        basicFareIc = l.basicFareIc?.label
        exceptCommuterBasicFare = l.exceptCommuterBasicFare
        exceptCommuterBasicFareIc = l.exceptCommuterBasicFareIc

        basicFareChildIc = l.basicFareChildIc?.label

        chargeInfoListChild = l.chargeInfoListChild?.chargeInfo

        // The external timetable key is also left null when prevType is 5.
        if (prevType != 5) {
            if (l.extTimetableLink != null) {
                extTimetableKey = l.extTimetableLink?.a?.key
            }
        }

        // Known kinds map to 0, 1 and 2; every other kind, including null, becomes 3, but only a
        // non-null one gets a palette and the torvofen flag.
        val tmpRailType: Int? = when (l.railKind) {
            "飛行機" -> 0
            "バス" -> 1
            "徒歩" -> 2
            else -> null
        }

        if (tmpRailType != null) {
            railType = tmpRailType
        } else {
            railType = 3
            if (l.railKind != null) {
                if (l.sectionPalette != null) {
                    sectionPalette = l.sectionPalette
                    // Keeps at most four characters, then round-trips through Int to drop leading
                    // zeros: "0123ab" becomes "0123" and then "123".
                    if ((sectionPalette?.length ?: 0) > 4) {
                        sectionPalette = sectionPalette?.substring(0, 4)
                    }
                    sectionPalette = sectionPalette?.toInt()?.toString()
                }
                // A rail leg counts as torvofen when noted so, or whenever it has any non-empty
                // charge list.
                isTorvofen = if (railKindNote == "新幹線") true else (
                    if (l.chargeInfoList?.chargeInfo == null || l.chargeInfoList?.chargeInfo?.size == 0) false else true
                    )
            }
        }

        if (l.trafficInfo != null) {
            trafficList = mutableListOf()
            val uniLineCodes = mutableSetOf<String>()
            l.uniLineSectionCodeList?.uniLineSectionCode?.forEach {
                it.uniLineCode?.let { uniLineCode -> uniLineCodes.add(uniLineCode) }
            }
            val trafficInfoIds = l.trafficInfo?.id ?: listOf()
            // For each notice id, each traffic map entry adds at most its first detail with that
            // id, and only if one of that detail's codes is among this leg's section codes.
            for (id in trafficInfoIds) {
                if (trafficInfoNotice?.trafficMap != null) {
                    for (lst in trafficInfoNotice.trafficMap!!) {
                        for (info in lst!!.trafficInfoDetail) {
                            if (info.a.id == id) {
                                if (info.uniLineCodeList.uniLineCode.any { uniLineCodes.contains(it) }) {
                                    trafficList?.add(info)
                                }
                                break
                            }
                        }
                    }
                }
            }
            // Nothing matched this line's own sections: fall back to parent line codes
            if (trafficList?.isEmpty() == true) {
                // The breaks stop every loop after the first addition, so this pass adds at most
                // one detail.
                for (id in trafficInfoIds) {
                    if (trafficInfoNotice?.trafficMap != null) {
                        for (lst in trafficInfoNotice.trafficMap!!) {
                            for (info in lst!!.trafficInfoDetail) {
                                if (info.a.id != id) continue
                                if (info.uniLineCodeList.uniLineCode.any { it.startsWith("0") }) {
                                    trafficList?.add(info)
                                }
                                break
                            }
                            if (trafficList?.isNotEmpty() == true) break
                        }
                        if (trafficList?.isNotEmpty() == true) break
                    }
                }
            }
            if (l.blockLineCodeList != null && l.blockLineStatus == null) {
                blockLineCodeList = l.blockLineCodeList?.blockLineCode
            } else {
                isBlockLine = false
            }
            // Set only when the leg has traffic info; otherwise it stays null.
            trafficTimeString = trafficInfoNotice?.dateTime
        }
        if (l.transferPositionInfo != null) {
            trainFormationInfoList = l.transferPositionInfo!!.trainFormationInfo
        }
        if (l.routeMapLink != null) {
            // departureTrainRouteKey is taken only from route map links whose type is rbus.
            if (l.routeMapLink!!.a.type == "rbus") {
                departureTrainRouteKey = l.routeMapLink!!.trainRouteKey
            }
        }
        // Runs last because isBoardAvailable reads lineGroup and trainFormationInfoList set above
        // and may replace the latter.
        isShowBoarding = isBoardAvailable
    }

    /**
     * Clears the flag on every entry, then flags the first whose charge string equals ticketPrice,
     * e.g. 1200 matches "1200" but not "1,200". If none matches, all flags stay cleared while
     * chargeCurrent and chargeTypeCurrent keep their old values. A successful update changes
     * equals and hashCode results.
     */
    fun updateChargeCurrent(ticketPrice: Long) {
        chargeInfoList?.forEach {
            it.a.d = "false"
        }
        val currentChargeInfo = chargeInfoList?.firstOrNull { it.charge == ticketPrice.toString() }
        if (currentChargeInfo != null) {
            currentChargeInfo.a.d = "true"
            chargeCurrent = ticketPrice
            chargeTypeCurrent = currentChargeInfo.chargeType
        }
    }
}
