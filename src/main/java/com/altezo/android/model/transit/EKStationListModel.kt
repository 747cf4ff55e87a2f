/*
 * Flattens an EKNorikaeRouteModel's cell list into a list of station and line rows. setStationList
 * walks the cells in order and turns each station or riding cell into one station row, each tagged
 * with a kind code. For a line cell (type 4) it adds a line row, then each intermediate stop
 * followed by the same line object again. Callers read the result only through get and size.
 */
package com.altezo.android.model.transit

import java.io.Serializable
import java.util.Calendar

class EKStationListModel : Serializable{

    private val stationList = arrayListOf<EKStationListCell>()
    operator fun get(i: Int):EKStationListCell {
        return stationList[i]
    }

    fun size(): Int {
        return stationList.size
    }

    /**
     * Appends without clearing, so a second call adds the route's rows again.
     */
    fun setStationList(norikaeRouteModel: EKNorikaeRouteModel) {
        norikaeRouteModel.cellList.forEach { cell ->
            when (cell.cellType) {
                //出発駅
                3 -> {
                    cell as EKNorikaeRouteCellStation
                    if (cell.departureTime == null) {
                        // A departure station without a departure time is skipped; return@forEach
                        // moves on to the next cell only.
                        return@forEach
                    }
                    val cellStation = EKStationListCellStation(cell.stationName, cell.departureTime, 3, 1)
                    stationList.add(cellStation)
                }
                //乗車駅
                1 -> {
                    cell as EKNorikaeRouteCellStation
                    val cellStation = EKStationListCellStation(cell.stationName, cell.departureTime, 0, 1)
                    stationList.add(cellStation)
                }
                //降車駅
                2 -> {
                    cell as EKNorikaeRouteCellStation
                    // The arrival station uses arrivalTime instead of departureTime.
                    val cellStation = EKStationListCellStation(cell.stationName, cell.arrivalTime, 4, 1)
                    stationList.add(cellStation)
                }
                //乗車駅
                5 -> {
                    cell as EKNorikaeRouteCellRiding
                    val cellStation = EKStationListCellStation(cell.stationName, cell.departureTime, 1, 1)
                    stationList.add(cellStation)
                }
                // Cell types not handled here, such as the header's 0, add no rows.
                4 -> {
                    cell as EKNorikaeRouteCellLine
                    val line = EKStationListCellLine(cell.railType)
                    stationList.add(line)

                    // The line's starting hour is the reference for detecting stops after
                    // midnight.
                    val routeHour = Integer.parseInt(cell.stationFrom.time.hour)
                    // Counts consecutive stops without a time. A timed stop resets it to 1, so
                    // untimed stops after it get 2, 3, and so on.
                    var lineStationCount = 1
                    cell.lineTransitInfoList?.forEach {
                        val betweenStationName = if (it.station.stationName.javaClass.name != "java.lang.String") {
                            it.station.stationName.toString()
                        } else {
                            it.station.stationName as String
                        }
                        val betweenCell: EKStationListCellStation
                        if (it.time != null) {
                            var betweenHour = Integer.parseInt(it.time.hour)
                            val betweenCalendar = Calendar.getInstance()
                            // Stop times carry no date, so the line's departure date is used.
                            val betweenYear = Integer.parseInt(cell.stationFrom.date.year)
                            val betweenMonth = Integer.parseInt(cell.stationFrom.date.month) - 1
                            val betweenDay = Integer.parseInt(cell.stationFrom.date.day)
                            // A smaller hour than the departure hour belongs to the next day
                            if (routeHour > betweenHour) {
                                // Example: departure at 23 and a stop at 0 gives hour 24, which a
                                // lenient Calendar rolls into the next day.
                                betweenHour += 24
                            }
                            betweenCalendar.set(betweenYear,betweenMonth,betweenDay,betweenHour,Integer.parseInt(it.time.min))
                            betweenCell = EKStationListCellStation(betweenStationName, betweenCalendar, 1, 1)
                            lineStationCount = 1
                        } else {
                            lineStationCount++
                            betweenCell = EKStationListCellStation(betweenStationName, null, 2, lineStationCount)
                        }
                        stationList.add(betweenCell)
                        // The same line instance is appended after every stop, so the rows
                        // alternate line, stop, line, stop, line.
                        stationList.add(line)
                    }
                }
            }

        }
    }
}
