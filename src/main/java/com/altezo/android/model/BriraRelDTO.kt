/*
 * Computes an alarm moment as a minute offset before a departure, and flags alarms that have
 * already passed.
 */
package com.altezo.android.model

import java.util.Calendar

data class BriraRelDTO(
    val time: Int,
    var isSelected: Boolean = true,
    var isOvertime: Boolean = false,
    var ignored: Boolean = false
) {
    fun getAlarmTimeInMillis(departureTime: DepartureTime): Long {
        // For a time of 15, the alarm falls 900000 ms before the departure calendar's instant.
        return departureTime.calendar.getTimeInMillis() - time * 60000L
    }

    fun overtime(departureTime: DepartureTime): Boolean {
        return getAlarmTimeInMillis(departureTime) < Calendar.getInstance().getTimeInMillis()
    }

    fun setTimeAlarmOvertime(ignored: Boolean = false) {
        isOvertime = true
        this.ignored = ignored
    }

}
