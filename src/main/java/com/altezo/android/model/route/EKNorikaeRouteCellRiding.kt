/*
 * Builds one riding-leg cell (cellType 5) from the line at idx, copying its boarding station,
 * departure date and time, line name and fare labels. It classifies both that line and the line
 * before it into a rail type and an optional section palette, so the cell holds both legs' styles.
 * All work happens in the constructor.
 */
package com.altezo.android.model.route

import com.altezo.android.model.ChargeInfoWrapper
import com.altezo.android.model.Line
import java.io.Serializable
import java.util.Calendar

/**
 * idx must be at least 1, and lineList[idx] and lineList[idx - 1] must be non-null; a missing
 * station, date, time or line name throws through !!.
 */
class EKNorikaeRouteCellRiding(lineList: List<Line?>, idx: Int, isCommuter: Boolean) :
    EKNorikaeRouteCell(), Serializable {

    var stationName: String
    var stationCode: String

    var lineName: String
    val departureTime: Calendar = Calendar.getInstance()

    var fare: String? = null
    var basicFare: String? = null
    var fareIc: String? = null
    var basicFareIc: String? = null

    var exceptCommuterBasicFare: ChargeInfoWrapper? = null
    var exceptCommuterBasicFareIc: ChargeInfoWrapper? = null

    var railType = 0

    var sectionPalette: String? = null

    var prevRailType = 0
    var prevSectionPalette: String? = null


    init {
        cellType = 5
        val line = lineList.get(idx)!!
        stationName = if (line.stationFrom!!.stationName!!.javaClass.name == "java.lang.String") {
            line.stationFrom!!.stationName as String
        } else {
            line.stationFrom!!.stationName.toString()
        }
        stationCode = line.stationFrom!!.station!!.code!!
        lineName = line.lineName!!
        // Calendar months are zero-based, so a month of 4 in the data is set as 3.
        departureTime.set(line.stationFrom!!.date!!.year!!.toInt(), line.stationFrom!!.date!!.month!!.toInt() - 1, line.stationFrom!!.date!!.day!!.toInt(), line.stationFrom!!.time!!.hour!!.toInt(), line.stationFrom!!.time!!.min!!.toInt())

        // Filled only when the line has a fare label: a commuter search shows the except-commuter
        // basic fare, otherwise the basic fare, and basicFare always keeps the basic label; the IC
        // fares follow the same rule keyed on fareIc.
        if (line.fare?.label != null) {
            fare =
                if (isCommuter) line.exceptCommuterBasicFare!!.label else line.basicFare!!.label
            basicFare = line.basicFare?.label
        }
        if (line.fareIc?.label != null) {
            fareIc =
                if (isCommuter) line.exceptCommuterBasicFareIc!!.label else line.basicFareIc!!.label
            basicFareIc = line.basicFareIc?.label
        }

        exceptCommuterBasicFare = line.exceptCommuterBasicFare
        exceptCommuterBasicFareIc = line.exceptCommuterBasicFareIc

        if (line.railKind != null) {
            // The three listed railKind labels give 0, 1 and 2; any other label or a null railKind
            // gives 3, and only type 3 reads a palette.
            when (line.railKind) {
                "飛行機" -> {
                    railType = 0
                }
                "バス" -> {
                    railType = 1
                }
                "徒歩" -> {
                    railType = 2
                }
                else -> {
                    railType = 3

                    // 区間パレット色
                    if (line.sectionPalette != null) {
                        sectionPalette = line.sectionPalette!!
                        // Keeps the first four characters and drops leading zeros through an Int
                        // round trip, e.g. "00120" becomes "0012" and then "12"; a non-numeric
                        // value throws NumberFormatException.
                        if (sectionPalette!!.length > 4) {
                            sectionPalette = sectionPalette!!.substring(0, 4)
                        }
                        sectionPalette = sectionPalette!!.toInt().toString()

                    }
                }
            }
        } else {
            railType = 3
        }

        // Same classification, applied to the previous line.
        val prevLine = lineList.get(idx - 1)!!
        if (prevLine.railKind != null) {
            when (prevLine.railKind) {
                "飛行機" -> {
                    prevRailType = 0
                }
                "バス" -> {
                    prevRailType = 1
                }
                "徒歩" -> {
                    prevRailType = 2
                }
                else -> {
                    prevRailType = 3

                    // 区間パレット色
                    if (prevLine.sectionPalette != null) {
                        prevSectionPalette = prevLine.sectionPalette!!
                        if (prevSectionPalette!!.length > 4) {
                            prevSectionPalette = prevSectionPalette!!.substring(0, 4)
                        }
                        prevSectionPalette = prevSectionPalette!!.toInt().toString()

                    }
                }
            }
        } else {
            prevRailType = 3
        }
    }

}
