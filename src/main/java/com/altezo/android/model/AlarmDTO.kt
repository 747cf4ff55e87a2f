/*
 * Holds one alarm on a route and works out when it should fire: types 1 and 4 count back from
 * departureTime, and types 2 and 3 count back from arrivalTime, by a number of minutes. The
 * overtime variants compare that fire time with the current clock. checkAlertTime uses them,
 * together with the raw times of a previous alarm or of this alarm's own arrival, to reject an
 * offset that would fire too early. The remaining methods turn the type into display text or copy
 * an older Alarm record into this class.
 */
package com.altezo.android.model

import android.content.Context
import app.ui2.AppUiUtils
import com.altezo.android.R
import util.DateFormatUtils
import java.io.Serializable
import java.util.Date
import java.util.Locale

/**
 * departureTime and arrivalTime are epoch milliseconds, since they are passed to Date().
 * alarmBeforeTime and alarmBeforeTimePre are minutes, multiplied by 60000L wherever they are used.
 */
data class AlarmDTO(
        var type: Int? = null,
        var order: Int? = null,
        var alarmBeforeTime: Int = 1,
        var alarmBeforeTimePre: Int = 1,
        var stationName: String? = null,
        var nextLineName: String? = null,
        var departureTime: Long? = null,
        var arrivalTime: Long? = null,
        var notified: Boolean = false,
        var isEnabled: Boolean = true,
        var isMute: Boolean = false,
        var titlePush: String? = null,
        var msgPush: String? = null,
        var id: String? = null,
        var indexRoute: Int = 0,
        var platformName: String? = null) : Serializable {

    /**
     * アラームの時刻を超えているかどうか判定する。
     * @return true: アラーム時刻を超えている / 出発時刻/到着時刻が取得できない / typeが1,2,3,4以外
     *  false: アラーム時刻を超えていない
     */
    fun overtime(): Boolean {

        val currentTimeMillis = Date().time
        // The time stays 0 when the needed time is null or type is not 1 to 4, so the final
        // comparison 0 < now returns true in those cases.
        var alarmTimeMillis: Long = 0

        when (type) {
            1, 4 -> // 乗車アラームの場合
                if (departureTime != null) {
                    // Example: departure at 10:00 with alarmBeforeTime 3 gives 180000 ms less, so
                    // the alarm time is 09:57.
                    alarmTimeMillis = departureTime!! - alarmBeforeTime * 60000L
                }
            2, 3 -> // 降車アラームの場合
                if (arrivalTime != null) {
                    alarmTimeMillis = arrivalTime!! - alarmBeforeTime * 60000L
                }
            else -> {}
        }

        return alarmTimeMillis < currentTimeMillis
    }

    /**
     * Works like overtime() but takes the minute offset as an argument, so a candidate offset can
     * be tested before it is stored.
     */
    fun overtime(time: Int): Boolean {

        val currentTimeMillis = Date().time
        var alarmTimeMillis: Long = 0

        when (type) {
            1, 4 -> // 乗車アラームの場合
                if (departureTime != null) {
                    alarmTimeMillis = departureTime!! - time * 60000L
                }
            2, 3 -> // 降車アラームの場合
                if (arrivalTime != null) {
                    alarmTimeMillis = arrivalTime!! - time * 60000L
                }
            else -> {}
        }

        return alarmTimeMillis < currentTimeMillis
    }

    /**
     * Returns 0 when the time is missing or the type is unknown, and 0 compares as earlier than
     * any real time.
     */
    private fun getProvisionalAlarmTime(time: Int): Long {
        when (type) {
            1, 4 -> // 乗車アラームの場合
                return if (departureTime != null) {
                    departureTime!! - time * 60000L
                } else {
                    0
                }
            2, 3 -> // 降車アラームの場合
                return if (arrivalTime != null) {
                    arrivalTime!! - time * 60000L
                } else {
                    0
                }
            else -> return 0
        }
    }

    /**
     * Position 0 only checks that the alarm is still in the future. For later positions, types
     * other than 4 compare the candidate time with preAlarm.getAlarmTime(), which is the previous
     * alarm's raw departure or arrival without its offset. Example: previous arrival at 10:00,
     * this departure at 10:05 and time 10 gives 09:55, which is before 10:00, so the result is
     * false.
     */
    fun checkAlertTime(position: Int, time: Int, preAlarm: AlarmDTO?): Boolean {
        return if (position == 0) {
            !overtime(time)
        } else {
            val alertTime: Long
            if (type != 4) {
                alertTime = getProvisionalAlarmTime(time)
                if (preAlarm != null && alertTime < preAlarm.getAlarmTime()) {
                    //return whether PreAlert occurs after PreAlert of the same route.
                    false
                } else !overtime(time)

            } else {
                // For type 4 the lower bound is this alarm's own arrivalTime, not that of
                // preAlarm.
                alertTime = getProvisionalAlarmTime(time)
                if (alertTime < getArrivalAlarmTime()) false else !(overtime(time))

            }
        }
    }

    /**
     * Same rule as overtime(), but it uses the alarmBeforeTimePre offset.
     */
    fun overtimePre(): Boolean {

        val currentTimeMillis = Date().time
        var alarmTimeMillis: Long = 0

        when (type) {
            1, 4 -> // 乗車アラームの場合
                if (departureTime != null) {
                    alarmTimeMillis = departureTime!! - alarmBeforeTimePre * 60000L
                }
            2, 3 -> // 降車アラームの場合
                if (arrivalTime != null) {
                    alarmTimeMillis = arrivalTime!! - alarmBeforeTimePre * 60000L
                }
            else -> {}
        }

        return alarmTimeMillis < currentTimeMillis
    }

    /**
     * Returns the raw reference time with no minute offset, or 0 when it is missing.
     */
    fun getAlarmTime(): Long {
        val localizedAlarmTimeMillis: Long

        when (type) {
            1, 4 -> // 乗車アラームの場合
                localizedAlarmTimeMillis = departureTime ?: 0
            2, 3 -> // 降車アラームの場合
                localizedAlarmTimeMillis = arrivalTime ?: 0
            else -> localizedAlarmTimeMillis = 0
        }

        return localizedAlarmTimeMillis
    }

    /**
     * Returns the same value that overtime() compares with the clock, instead of a boolean.
     */
    fun getAlarmTime2(): Long {
        val localizedAlarmTimeMillis: Long

        when (type) {
            1, 4 -> // 乗車アラームの場合
                localizedAlarmTimeMillis = if (departureTime != null) departureTime!! - alarmBeforeTime * 60000L else 0
            2, 3 -> // 降車アラームの場合
                localizedAlarmTimeMillis = if (arrivalTime != null) arrivalTime!! - alarmBeforeTime * 60000L else 0
            else -> localizedAlarmTimeMillis = 0
        }

        return localizedAlarmTimeMillis
    }

    /**
     * Non-zero only for type 4 with an arrivalTime set; every other type returns 0.
     */
    fun getArrivalAlarmTime(): Long {
        val localizedAlarmTimeMillis: Long
        when(type) {
            4 -> localizedAlarmTimeMillis = if (arrivalTime != null) arrivalTime!! else 0
            else -> localizedAlarmTimeMillis = 0
        }

        return localizedAlarmTimeMillis
    }

    /**
     * Formats the reference time as HH:mm in Locale.JAPAN, followed by a label. Unknown types, or
     * any exception (which is logged), yield "".
     */
    fun getCalendarString(context: Context): String {
        try {
            when (type) {
                1, 4 // 乗車アラームの場合
                -> return if (departureTime != null) {
                    DateFormatUtils.format(Date(departureTime!!), "HH:mm", Locale.JAPAN) + " " + context.getString(R.string.label_departure)
                } else {
                    ""
                }
                2, 3 // 降車アラームの場合
                -> return if (arrivalTime != null) {
                    DateFormatUtils.format(Date(arrivalTime!!), "HH:mm", Locale.JAPAN) + " " + context.getString(R.string.label_arrival)
                } else {
                    ""
                }
            }
        } catch (e: Exception) {
            AppUiUtils.log("Exception $e")
        }

        return ""
    }

    /**
     * Types 2 and 3 both use arrivalTime elsewhere, but here they get different titles.
     */
    fun getTypeString(context: Context): String {
        return when (type) {
            1, 4 -> // 乗車アラームの場合
                context.getString(R.string.ua1701_screen_title_transit_alarm_transfer_departure)
            2 -> // 乗り換えアラームの場合
                context.getString(R.string.ua1702_screen_title_transit_alarm_transfer_transit)
            3 -> // 降車アラームの場合
                context.getString(R.string.ua1702_screen_title_transit_alarm_transfer_arrival)
            else -> ""
        }
    }

    companion object {

        /**
         * Copies only these nine fields. isEnabled, isMute, the push texts, id, indexRoute and
         * platformName keep their constructor defaults.
         */
        fun cloneOldAlarmData(data: Alarm): AlarmDTO {
            val `new` = AlarmDTO()
            `new`.type = data.type
            `new`.order = data.order
            `new`.alarmBeforeTime = data.alarmBeforeTime
            `new`.alarmBeforeTimePre = data.alarmBeforeTimePre
            `new`.stationName = data.stationName
            `new`.nextLineName = data.nextLineName
            `new`.departureTime = data.departureTime
            `new`.arrivalTime = data.arrivalTime
            `new`.notified = data.notified
            return `new`
        }
    }
}
