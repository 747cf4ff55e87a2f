/*
 * Riding cell (cellType 5) built from the Line at idx in a route's line list. It takes the
 * boarding station's name and code, builds a departure Calendar from the line's date and time
 * strings, and picks fare texts according to the commuter flag. It also maps both this line and
 * the one before it to a rail type and a palette string. idx must be at least 1, because
 * lineList[idx - 1] is read.
 */
package com.altezo.android.model.transit

import com.altezo.android.model.transit.norikae.Line
import java.io.Serializable
import java.util.Calendar

class EKNorikaeRouteCellRiding : EKNorikaeRouteCell, Serializable {
    var stationName: String
    var stationCode: String
    var lineName: String
    val departureTime: Calendar
    var fare: String? = null
    var fareIc: String? = null
    var railType: Int = 0
    var sectionPalette: String? = null
    var prevRailType: Int = 0
    var prevSectionPalette: String? = null

    constructor(lineList: List<Line>, idx: Int, isCommuter: Boolean) {
        cellType = 5
        val line = lineList[idx]
        // stationName may be parsed as a type other than String; it is then turned into text with
        // toString.
        stationName = if (line.stationFrom.stationName.javaClass.name != "java.lang.String") {
            line.stationFrom.stationName.toString()
        } else {
            line.stationFrom.stationName as String
        }
        stationCode = line.stationFrom.a.code
        lineName = line.lineName
        departureTime = Calendar.getInstance()
        // The month is reduced by 1 because Calendar months start at 0. Seconds and milliseconds
        // keep the current time's values from getInstance.
        departureTime.set(
            Integer.parseInt(line.stationFrom.date.year),
            Integer.parseInt(line.stationFrom.date.month) - 1,
            Integer.parseInt(line.stationFrom.date.day),
            Integer.parseInt(line.stationFrom.time.hour),
            Integer.parseInt(line.stationFrom.time.min)
        )
        // The fare text is shown only when line.fare has one. Commuter routes use the fare that
        // excludes the commuter section.
        fare = if (line.fare.fareText != null) {
            if (isCommuter) line.exceptCommuterBasicFare.fareText else line.basicFare.fareText
        } else {
            null
        }
        fareIc = if (line.fareIc.fareText != null) {
            if (isCommuter) line.exceptCommuterBasicFareIc.fareText else line.basicFareIc.fareText
        } else {
            null
        }

        // Rail types: 0 for 飛行機 (airplane), 1 for バス (bus), 2 for 徒歩 (walking), and 3 for any
        // other kind or null.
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
            null -> {
                railType = 3
            }
            else -> {
                railType = 3
                if (line.sectionPalette != null) {
                    sectionPalette = line.sectionPalette
                    // The palette is cut to its first four characters and parsed as an integer to
                    // drop leading zeros: "00120" becomes "0012", then "12". Text that is not
                    // numeric throws NumberFormatException.
                    if (sectionPalette!!.length > 4) {
                        sectionPalette = sectionPalette!!.substring(0, 4)
                    }
                    sectionPalette = Integer.parseInt(sectionPalette!!).toString()
                }
            }
        }

        val pre = lineList[idx - 1]
        // The previous line is mapped the same way into prevRailType and prevSectionPalette.
        when (pre.railKind) {
            "飛行機" -> {
                prevRailType = 0
            }
            "バス" -> {
                prevRailType = 1
            }
            "徒歩" -> {
                prevRailType = 2
            }
            null -> {
                prevRailType = 3
            }
            else -> {
                prevRailType = 3
                if (pre.sectionPalette != null) {
                    prevSectionPalette = pre.sectionPalette
                    if (prevSectionPalette!!.length > 4) {
                        prevSectionPalette = prevSectionPalette!!.substring(0, 4)
                    }
                    prevSectionPalette = Integer.parseInt(prevSectionPalette!!).toString()
                }
            }
        }
    }
}
