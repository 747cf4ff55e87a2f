/*
 * Turns one stop of a route, given as a list of Line segments and a stop index, into a display
 * cell with times, platforms, fares and map data. The index picks the cell kind: index 0 is the
 * departure stop, index equal to the list size is the final arrival stop, and any other index is a
 * transfer stop between two segments. Arrival data is read from the stationTo of segment idx-1,
 * and departure, line and fare data from the stationFrom of segment idx. The getters at the end
 * derive an AlarmDTO, HH:mm strings and transport-kind flags from the fields set in init.
 */
package com.altezo.android.model.route

import app.history.CommonUtils as CalendarUtils
import com.altezo.android.model.AlarmDTO
import com.altezo.android.model.Line
import com.altezo.android.model.LineDirectionTrainDocDTO
import com.altezo.android.model.TrainFormationInfoItem
import com.altezo.android.model.TypeDto
import com.google.gson.internal.LinkedTreeMap
import java.io.Serializable
import java.util.Calendar

/**
 * idx must lie in 0..lineList.size and the list must be non-empty; with an empty list and idx 0
 * the code reaches lineList[idx - 1] and throws, and idx above the size makes lineList[idx] throw.
 */
class EKNorikaeRouteCellStation(lineList: List<Line>, idx: Int, isCommuter: Boolean) : EKNorikaeRouteCell(), Serializable {

    var isOpen = false
    var arrivalTime: Calendar? = null
    var arrivalPlatformName: String? = null
    var coordinate: LineDirectionTrainDocDTO.Coordinate
    var uniLineSectionCode: String? = null
    var departureTime: Calendar? = null
    var fare: String? = null
    var fareIc: String? = null
    private var timetableLinkInfo: LineDirectionTrainDocDTO.TimetableLinkInfo? = null
    var departurePlatformName: String? = null
    private var arrivalTrainRouteKey: String? = null
    var departureTrainRouteKey: String? = null
    var moveTime: String? = null
    var waitTime: String? = null
    var trainFormationInfoList: List<TrainFormationInfoItem>? = null
    /**
     * departureEs becomes "#" only when the departure time type is "estimate"; arrivalEs stays ""
     * in every case the code shows.
     */
    var arrivalEs: String? = ""
    var departureEs = ""
    var transferPositionStationFrom = ""
    var transferPositionStationTo = ""
    var transferPositionStatus = ""
    var transferPositionNextLine = ""

    private val paramMap = HashMap<String, String>()

    var stationName: String
    var lineName: String? = null
    var platformName: String? = null
    var stationCode: String
    var kind: String? = null
    var extTimetableLink: String? = null
    /**
     * Encoded from railKind in init: 0 for 飛行機, 1 for バス, 2 for 徒歩 and 3 for any other value, null
     * included.
     */
    var railType: Int = 0
    var railKind: String? = null

    init {
        // 1: 出発駅, 2: 到着駅, 3: 途中駅
        if (idx == 0) {
            this.cellType = 1
        } else if (idx == lineList.size) {
            this.cellType = 2
        } else {
            this.cellType = 3
        }

        // Only cells after the first have an arrival, taken from the end of the previous segment.
        if (idx > 0) {
            var time: TypeDto? = null
            val line = lineList[idx - 1]
            arrivalTime = Calendar.getInstance()
            // Calendar months are zero-based, hence the -1: a date month of "4" gives 3, which is
            // April. Seconds and milliseconds are set to 0, so two times with the same minute
            // compare equal.
            arrivalTime!!.set(
                line.stationTo!!.date!!.year.toInt(),
                line.stationTo!!.date!!.month.toInt() - 1,
                line.stationTo!!.date!!.day.toInt(),
                line.stationTo!!.time!!.hour.toInt(),
                line.stationTo!!.time!!.min.toInt(),
                0
            )
            arrivalTime!!.set(Calendar.MILLISECOND, 0)
            val stationTime = line.stationTo!!.time

            time = stationTime!!.a
            if (time!!.type == "estimate") {
                // 予測(estimate)時
                arrivalEs = ""
            }

            if (line.stationTo!!.platformName != null) {
                // The display string gets the 番ホーム suffix while platformName keeps the raw value.
                // On a transfer stop the departure platform set later overwrites platformName.
                arrivalPlatformName = line.stationTo!!.platformName + "番ホーム"
                platformName = line.stationTo!!.platformName
            }

            // 電車経路線形ID取得（バスのみ取得）
            if (line.routeMapLink != null) {
                val rbus = line.routeMapLink!!
                // The route key is kept only when the map link type is "rbus"; other link types
                // leave it null.
                if (rbus.a.type == "rbus") {
                    arrivalTrainRouteKey = rbus.trainRouteKey
                }
            }

        }
        if (idx != lineList.size) {
            val line = lineList[idx]

            // stationName may arrive as a plain String or, when Gson parsed a JSON object, as a
            // LinkedTreeMap. From a map the "T" entry is used; a map without "T", or any cast
            // failure, falls back to toString().
            if (line.stationFrom!!.stationName!!.javaClass.name == "java.lang.String") {
                stationName = line.stationFrom!!.stationName as String
            } else {
                try {
                    val statName = line.stationFrom!!.stationName as LinkedTreeMap<*, *>
                    if (statName.containsKey("T")) {
                        val s = statName["T"] as String?
                        stationName = s!!
                    } else {
                        stationName = line.stationFrom!!.stationName.toString()
                    }
                } catch (e: Exception) {
                    stationName = line.stationFrom!!.stationName.toString()
                }
            }
            stationCode = line.stationFrom!!.station!!.code!!
            lineName = line.lineName
            // Takes the code of the first section in the list, or null when any step along the
            // chain is missing.
            uniLineSectionCode = line.uniLineSectionCodeList?.uniLineSectionCode?.firstOrNull()?.uniLineCode
            kind = line.kind
            extTimetableLink = line.extTimetableLink?.a?.key
            railType = when (line.railKind) {
                "飛行機" -> 0
                "バス" -> 1
                "徒歩" -> 2
                else -> 3
            }
            railKind = line.railKind
            coordinate = line.stationFrom!!.coordinate!!
            departureTime = Calendar.getInstance()
            departureTime!!.set(
                line.stationFrom!!.date!!.year.toInt(),
                line.stationFrom!!.date!!.month.toInt() - 1,
                line.stationFrom!!.date!!.day.toInt(),
                line.stationFrom!!.time!!.hour.toInt(),
                line.stationFrom!!.time!!.min.toInt(),
                0
            )
            departureTime!!.set(Calendar.MILLISECOND, 0)
            val time = line.stationFrom!!.time

            val timetype = time!!.a

            if (timetype!!.type == "estimate") {
                // 予測(estimate)時
                departureEs = "#"
            }

            // The fare is set only when line.fare.t is present. In that case the commuter or basic
            // fare field is read with !!, so it must be non-null whenever fare.t exists. The IC
            // fare below follows the same rule.
            if (line.fare!!.t != null) {
                if (isCommuter) {
                    fare = line.exceptCommuterBasicFare!!.t
                } else {
                    fare = line.basicFare!!.t
                }
            }

            if (line.fareIc!!.t != null) {
                if (isCommuter) {
                    fareIc = line.exceptCommuterBasicFareIc!!.t
                } else {
                    fareIc = line.basicFareIc!!.t
                }
            }

            timetableLinkInfo = null
            // Without this check timetableLinkInfo stays null, because it is reset on the line
            // above.
            if (line.stationFrom!!.timetableLinkInfo != null) {
                timetableLinkInfo = line.stationFrom!!.timetableLinkInfo!!
            }

            // On a transfer stop this replaces the arrival platform stored in platformName at the
            // earlier step.
            if (line.stationFrom!!.platformName != null) {
                departurePlatformName = line.stationFrom!!.platformName + "番ホーム"
                platformName = line.stationFrom!!.platformName
            }

            // 電車経路線形ID取得（バスのみ取得）
            if (line.routeMapLink != null) {
                val rbus = line.routeMapLink!!
                if (rbus.a.type == "rbus") {
                    departureTrainRouteKey = rbus.trainRouteKey
                }
            }

            // 移動時間を更新
            moveTime = getMoveTime(lineList, idx)
            waitTime = getWaitTime(lineList, idx)

            if (line.transferPositionInfo != null) {
                trainFormationInfoList = line.transferPositionInfo!!.trainFormationInfo
            }
        } else {
            // The final stop has no next segment, so the station name, code, coordinate and rail
            // kind come from the last segment's stationTo. departureTime, lineName and the fares
            // stay null.
            val line = lineList[idx - 1]
            if (line.stationTo!!.stationName!!.javaClass.name == "java.lang.String") {
                stationName = line.stationTo!!.stationName as String
            } else {
                try {
                    val statName = line.stationTo!!.stationName as LinkedTreeMap<*, *>
                    if (statName.containsKey("T")) {
                        val s = statName["T"] as String?
                        stationName = s!!
                    } else {
                        stationName = line.stationTo!!.stationName.toString()
                    }
                } catch (e: Exception) {
                    stationName = line.stationTo!!.stationName.toString()
                }
            }
            stationCode = line.stationTo!!.station!!.code!!
            // Gives the same result as line.extTimetableLink?.a?.key.
            extTimetableLink = if (line.extTimetableLink?.a != null) line.extTimetableLink?.a?.key else null
            coordinate = line.stationTo!!.coordinate!!
            railType = when (line.railKind) {
                "飛行機" -> 0
                "バス" -> 1
                "徒歩" -> 2
                else -> 3
            }
            railKind = line.railKind
        }
    }

    /**
     * Maps cellType 1 to alarm type 1, cellType 2 to alarm type 3, and any other value to type 2.
     * The !! reads hold because init sets departureTime for every cell except the final one, and
     * arrivalTime for every cell except the first.
     */
    val alarm: AlarmDTO
        get() {
            val a = AlarmDTO()
            when (cellType) {
                1 -> {
                    a.type = 1
                    a.stationName = stationName
                    a.departureTime = departureTime!!.timeInMillis
                    a.nextLineName = lineName
                    a.platformName = platformName
                }
                2 -> {
                    a.type = 3
                    a.stationName = stationName
                    a.arrivalTime = arrivalTime!!.timeInMillis
                    a.platformName = platformName
                }

                else -> {
                    a.type = 2
                    a.stationName = stationName
                    a.arrivalTime = arrivalTime!!.timeInMillis
                    a.departureTime = departureTime!!.timeInMillis
                    a.nextLineName = lineName
                    a.platformName = platformName
                }
            }
            return a
        }

    /**
     * Returns "" when the time is unset, for example the arrival time of the departure cell.
     */
    val arrivalTimeFormat: String
        get() = if (arrivalTime == null) "" else CalendarUtils.formatCalendar(arrivalTime!!, "HH:mm", true)

    val departureTimeFormat: String
        get() = if (departureTime == null) "" else CalendarUtils.formatCalendar(departureTime!!, "HH:mm", true)

    /**
     * True only for exactly these two station codes.
     */
    val isSpot: Boolean
        get() = stationCode == "10900" || stationCode == "10901"

    /**
     * Decided by code length alone: "1234567" counts as a bus stop, "123456" does not.
     */
    val isBus: Boolean
        get() = stationCode.length >= 7

    val isWalkingType: Boolean
        get() = railKind == "徒歩"

    val isTaxi: Boolean
        get() = railKind == "タクシー"


    /**
     * Excludes taxi, bus and spot only, so a walking segment with a short station code still
     * counts as a train here.
     */
    val isTrain: Boolean
        get() = !isTaxi && !isBus && !isSpot

}
