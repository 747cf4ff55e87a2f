/*
 * Builds shareable plain text for one searched transit route and a one-line title for it. Times,
 * transfer count and the commuter flag come from the route's header cell. formatRouteText writes a
 * fixed summary block, then walks the caller's cell list and renders each cell by its numeric
 * type. One flag, fixed at the start, chooses IC or ticket fares throughout. appendOptionalText
 * adds the optional Es text around time and platform lines, and formatTitle pairs the station
 * names with the header's departure date.
 */
package app.history

import U.*

import android.content.Context
import androidx.core.content.ContextCompat
import com.altezo.android.R
import com.altezo.android.model.route.EKNorikaeRouteCell
import com.altezo.android.model.route.EKNorikaeRouteCellHeader
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import com.altezo.android.model.route.EKNorikaeRouteCellRiding
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.model.route.EKNorikaeRouteModel
import java.text.NumberFormat
import app.history.CommonUtils.formatCalendar

object RouteTextFormatter {
    /**
     * Precondition: routeModel.cellList must be non-null and start with an
     * EKNorikaeRouteCellHeader, or the cast below throws before any text is built. The summary
     * fare is the fare argument, not a header field. The per-cell text comes only from cells,
     * which is iterated apart from cellList. The text ends with the title_star string and no
     * trailing newline.
     */
    @JvmStatic
    fun formatRouteText(
        context: Context,
        multiLine: Boolean,
        routeModel: EKNorikaeRouteModel,
        fare: Long,
        cells: List<EKNorikaeRouteCell>,
        depName: String,
        arrName: String,
        useIcCard: Boolean,
    ): String {
        val labelFareIc = context.getString(R.string.text_1_fare_IC_card)
        val labelFareTicket = context.getString(R.string.text_2_fare_ticket_price)
        val labelDeparture = context.getString(R.string.text_3_departure)
        val labelArrival = context.getString(R.string.text_4_arrival)
        val labelTransfer = context.getString(R.string.text_5_transfer)
        val labelTimes = context.getString(R.string.text_6_times)
        val labelCommuter = context.getString(R.string.text_7_usually)
        val labelYen = context.getString(R.string.text_8_yen)
        val labelDirection = context.getString(R.string.text_9_direction)
        return buildString {
                val header = routeModel.cellList?.get(0) as EKNorikaeRouteCellHeader
                // The ticket label is the default. useIcCard switches both the label and, through
                // isIc, which fare field every station and riding cell shows. When the chosen
                // field is null, nothing falls back to the other field.
                var fareLabelPrefix = labelFareTicket
                var isIc = false
                if (useIcCard) {
                    // Only the IC label gets the extra newline in multiLine mode, so with
                    // useIcCard and multiLine a blank line follows the label after the append
                    // below. multiLine affects nothing else.
                    fareLabelPrefix = "${labelFareIc}${(if (multiLine) "\n" else "")}"
                    isIc = true
                }
                append(header.departureTime.time.getTimeFormatHour(context))
                append("$labelDeparture ")
                append(depName)
                append("\n")
                append(header.arrivalTime.time.getTimeFormatHour(context))
                append("$labelArrival ")
                append(arrName)
                append("\n")
                append(labelTransfer)
                append(header.transferCount)
                append("$labelTimes ")
                // Grouping follows the default locale, so a fare of 1234 prints as 1,234 where
                // commas group digits.
                append(NumberFormat.getIntegerInstance().format(fare))
                append(labelYen)
                if (header.isCommuter) {
                    append(labelCommuter)
                }
                append("\n")
                append(fareLabelPrefix)
                append("\n")
                // A cell whose type is outside 1 to 5 matches no branch and adds nothing.
                for (cell in cells) {
                    // cell types: 1 departure station, 2 arrival station, 3 transfer station, 4 line, 5 riding
                    when (cell.cellType) {
                        1 -> {
                            // A filled marker and the station name come first, with a bracketed
                            // fare only when the selected fare field is non-null. The next line
                            // starts with a bar and holds the departure time, label and platform.
                            val station = cell as EKNorikaeRouteCellStation
                            append("●").append(station.stationName)
                            if (isIc) {
                                if (station.fareIc != null) {
                                    append(" [").append(station.fareIc).append("$labelYen]")
                                }
                            } else if (station.fare != null) {
                                append(" [").append(station.fare).append("$labelYen]")
                            }
                            append("\n｜")
                            appendOptionalText(this, station.departureEs, true)
                            append(station.departureTimeFormat)
                            append("$labelDeparture ")
                            if (station.departurePlatformName != null) {
                                append(station.departurePlatformName)
                            }
                            appendOptionalText(this, station.departureEs, false)
                            append("\n")
                        }
                        // A transfer station yields three lines in this order: the arrival bar
                        // line, the station with a hollow marker and fare, then the departure bar
                        // line. Both bar lines reuse the patterns of types 2 and 1.
                        3 -> {
                            val station = cell as EKNorikaeRouteCellStation
                            append("｜")
                            appendOptionalText(this, station.arrivalEs, true)
                            append(station.arrivalTimeFormat)
                            append("$labelArrival ")
                            if (station.arrivalPlatformName != null) {
                                append(station.arrivalPlatformName)
                            }
                            appendOptionalText(this, station.arrivalEs, false)
                            append("\n○").append(station.stationName)
                            if (isIc) {
                                if (station.fareIc != null) {
                                    append(" [").append(station.fareIc).append("$labelYen]")
                                }
                            } else if (station.fare != null) {
                                append(" [").append(station.fare).append("$labelYen]")
                            }
                            append("\n｜")
                            appendOptionalText(this, station.departureEs, true)
                            append(station.departureTimeFormat)
                            append("$labelDeparture ")
                            if (station.departurePlatformName != null) {
                                append(station.departurePlatformName)
                            }
                            appendOptionalText(this, station.departureEs, false)
                            append("\n")
                        }
                        // The arrival block shows no fare and ends with a blank line. When it is
                        // the last cell, the title_star text follows that blank line.
                        2 -> {
                            val station = cell as EKNorikaeRouteCellStation
                            append("｜")
                            appendOptionalText(this, station.arrivalEs, true)
                            append(station.arrivalTimeFormat)
                            append("$labelArrival ")
                            if (station.arrivalPlatformName != null) {
                                append(station.arrivalPlatformName)
                            }
                            appendOptionalText(this, station.arrivalEs, false)
                            append("\n●").append(station.stationName)
                            append("\n\n")
                        }
                        4 -> {
                            val line = cell as EKNorikaeRouteCellLine
                            append("｜").append(line.lineName)
                            val chargeList = line.chargeInfoList
                            if (chargeList != null) {
                                for (charge in chargeList) {
                                    // A charge is printed only when a.d is exactly the string
                                    // "true". For example, a chargeType X with charge 1500 gives
                                    // [X1,500 followed by the yen label] where commas group
                                    // digits.
                                    if (charge.a.d == "true") {
                                        val n = charge.charge.toLong()
                                        append("[")
                                            .append(charge.chargeType)
                                            .append(NumberFormat.getIntegerInstance().format(n))
                                            .append("$labelYen]")
                                    }
                                }
                            }
                            append("\n")
                            // A null kind or boundFor becomes an empty string, so with both null
                            // this line is the bar followed by one space.
                            append("｜")
                                .append(if (line.kind != null) line.kind else "")
                                .append(" ")
                                .append(if (line.boundFor != null) line.boundFor else "")
                                .append("\n")
                        }
                        // The newline is appended in every branch, either after the chosen fare or
                        // alone when that fare field is null.
                        5 -> {
                            val riding = cell as EKNorikaeRouteCellRiding
                            append("[").append(labelDirection).append("]")
                                .append(riding.stationName)
                            if (isIc && riding.fareIc != null) {
                                append(" [").append(riding.fareIc).append("$labelYen]\n")
                            } else if (!isIc && riding.fare != null) {
                                append(" [").append(riding.fare).append("$labelYen]\n")
                            } else {
                                append("\n")
                            }
                        }
                    }
                }
                append(ContextCompat.getString(context, R.string.title_star))
        }
    }

    /**
     * Appends nothing when text is null or empty. Otherwise a start call appends a fixed literal
     * and then the text, and an end call appends only a fixed literal. Callers pass the same field
     * to a start call before the time and an end call after the platform, so both halves appear
     * together or not at all.
     */
    @JvmStatic
    fun appendOptionalText(sb: StringBuilder, text: String?, start: Boolean) {
        if (!text.isNullOrEmpty()) {
            if (start) {
                sb.append("")
                sb.append(text)
            } else {
                sb.append("")
            }
        }
    }

    /**
     * The title is depName-arrName, a space, the header's departure calendar formatted by
     * formatCalendar with this pattern and a true flag, then the dep_input_title string. For A and
     * B it starts with "A-B ". Like formatRouteText, it requires the first cell of cellList to be
     * the header.
     */
    @JvmStatic
    fun formatTitle(
        context: Context,
        routeModel: EKNorikaeRouteModel,
        depName: String,
        arrName: String,
    ): String {
        val header = routeModel.cellList?.get(0) as EKNorikaeRouteCellHeader
        return "$depName-$arrName ${formatCalendar(header.departureTime.calendar, "yyyy/MM/dd(%) HH:mm", true)}${ContextCompat.getString(context, R.string.dep_input_title)}"
    }
}
