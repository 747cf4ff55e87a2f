/*
 * Header cell summarising one route: transfer count, departure and arrival times, total time,
 * fares, charge and distance. updateHeader in the base class fills the easyCount, lowFare,
 * lowFareIc and fastTime thresholds, and the is* checks compare this route against them.
 */
package com.altezo.android.model.route

import com.altezo.android.model.ArrivalTime
import com.altezo.android.model.DepartureTime
import com.altezo.android.model.Time
import java.io.Serializable

class EKNorikaeRouteCellHeader(
    var transferCount: Int,
    var departureTime: DepartureTime,
    var arrivalTime: ArrivalTime,
    var totalTime: Time,
    var basicFare: Int,
    var basicFareIc: Int,
    var fareIc: Int,
    var fare: Int,
    var exceptCommuterFare: Int,
    var exceptCommuterFareIc: Int,
    var isCommuter: Boolean,
    var charge: Int,
    var isExpensiveCommuter: Boolean,
    var distance: Float,
) : EKNorikaeRouteCell(), Serializable {

    /**
     * These are zero until updateHeader runs; with easyCount 1, a route with 0 or 1 transfers
     * counts as easy.
     */
    var easyCount: Int = 0
    var lowFare: Int = 0
    var lowFareIc: Int = 0
    var fastTime: ArrivalTime? = null
    var blLineList: ArrayList<String> = ArrayList()

    init {
        cellType = CELL_HEADER
    }

    val departureTimeFormat: String
        get() = departureTime.timeFormat

    val arrivalTimeFormat: String
        get() = arrivalTime.getTimeFormat()

    /**
     * Rewrites totalTime from minute-of-day values; e.g. 8:10 to 9:35 gives 85, so hour "1" and
     * min "25". An arrival after midnight is counted into the next day.
     */
    fun updateTotalTime() {
        val minute = (arrivalTime.time.getTotalMinutes() - departureTime.time.getTotalMinutes())
            .let { if (it < 0) it + 24 * 60 else it }
        val hour = minute / 60
        val min = minute % 60
        totalTime.hour = hour.toString()
        totalTime.min = min.toString()
    }

    fun isEasy(): Boolean = transferCount <= easyCount

    /**
     * The charge is added before comparing; for example, basicFare 500 plus charge 200 counts as
     * low only if lowFare is at least 700.
     */
    fun isLowFare(): Boolean = basicFare + charge <= lowFare

    fun isLowFareIc(): Boolean = basicFareIc + charge <= lowFareIc

    /**
     * fastTime stays null until updateHeader supplies one; how a null value is treated is decided
     * by ArrivalTime.isFast.
     */
    fun isFastTime(): Boolean = arrivalTime.isFast(fastTime)
}
