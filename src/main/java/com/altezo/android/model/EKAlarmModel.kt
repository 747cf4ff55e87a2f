/*
 * Holds a list of Alarm entries, loaded either from AlarmBookmarkManager or built from a route
 * model's cells. setAlarmList clears the list and converts only cells of cellType 1, 2 or 3
 * through getAlarm.
 */
package com.altezo.android.model

import android.content.Context
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.model.route.EKNorikaeRouteModel
import app.bookmark.AlarmBookmarkManager
import java.io.Serializable

class EKAlarmModel : Serializable {
    var alarms: MutableList<Alarm> = mutableListOf()

    /**
     * cellType 1 becomes type 1 with departure only, 2 becomes type 3 with arrival only, and
     * anything else (3 here) becomes type 2 with both. Each needed time must be non-null or !!
     * throws.
     */
    private fun getAlarm(station: EKNorikaeRouteCellStation): Alarm {
        val item = Alarm()
        when (station.cellType) {
            1 -> {
                item.type = 1
                item.stationName = station.stationName
                item.departureTime = station.departureTime!!.timeInMillis
                item.nextLineName = station.lineName
            }
            2 -> {
                item.type = 3
                item.stationName = station.stationName
                item.arrivalTime = station.arrivalTime!!.timeInMillis
            }
            else -> {
                item.type = 2
                item.stationName = station.stationName
                item.arrivalTime = station.arrivalTime!!.timeInMillis
                item.departureTime = station.departureTime!!.timeInMillis
                item.nextLineName = station.lineName
            }
        }
        return item
    }

    operator fun get(i: Int): Alarm {
        return alarms[i]
    }

    fun loadAlarmList(context: Context) {
        // The list returned by the manager replaces the current one, and a null return throws.
        alarms = AlarmBookmarkManager.getInstance(context).alarmList!!
    }

    fun setAlarmList(routeModel: EKNorikaeRouteModel) {
        alarms.clear()

        for (cell in routeModel.cellList) {
            var item: Alarm? = null
            when (cell.cellType) {
                1, 2, 3 -> {
                    // The cast assumes cells of types 1 to 3 are EKNorikaeRouteCellStation; any
                    // other class throws ClassCastException.
                    item = getAlarm(cell as EKNorikaeRouteCellStation)
                }
            }

            if (item != null) {
                alarms.add(item)
            }
        }
    }

    fun size(): Int {
        return alarms.size
    }

}
