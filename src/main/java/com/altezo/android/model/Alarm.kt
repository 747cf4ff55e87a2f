/*
 * Holds one alarm on a train trip: a type code, a station and next line name, departure and
 * arrival times cut to the minute, and how many minutes before that time to alert. Each derived
 * getter first picks a base time by type: departure for TYPE_DEPARTURE and
 * TYPE_TRANSFER_DEPARTURE, arrival for TYPE_TRANSFER and TYPE_ARRIVAL. It then subtracts a minute
 * offset. A type outside 1 to 4, including the default 0, yields 0 times and empty strings.
 */
package com.altezo.android.model

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * アラームモデルクラス
 *
 */
class Alarm : Serializable {

    // アラーム種別（TYPE_DEPARTURE / TYPE_TRANSFER / TYPE_ARRIVAL / TYPE_TRANSFER_DEPARTURE）
    @JvmField
    var type: Int = 0

    /**
     * 表示順
     */
    @JvmField
    var order: Int = 0

    /**
     * 出発時刻（秒は切り捨て）
     */
    var departureTime: Long = 0
        set(value) {
            // The seconds field is read through the formatter and subtracted, so 10:15:42.500
            // becomes 10:15:00.500; only whole seconds are removed and the milliseconds stay.
            val strSeconds = SimpleDateFormat("ss", Locale.JAPAN).format(Date(value))
            field = value - strSeconds.toLong() * 1000
        }

    /**
     * 到着時刻（秒は切り捨て）
     */
    var arrivalTime: Long = 0
        set(value) {
            val strSeconds = SimpleDateFormat("ss", Locale.JAPAN).format(Date(value))
            field = value - strSeconds.toLong() * 1000
        }

    /**
     * アラームを通知する時刻（分）（デフォルトで１分前）
     */
    var alarmBeforeTime = 1
    /**
     * This is the minute offset used by alarmTimePre. It is kept apart from alarmBeforeTime, and
     * equals does not compare it.
     */
    var alarmBeforeTimePre = 1

    /**
     * 駅名
     */
    @JvmField
    var stationName: String? = null

    /**
     * 次の路線名
     */
    @JvmField
    var nextLineName: String? = null

    /**
     * This flag is printed by toString but ignored by equals.
     */
    var notified: Boolean = false

    /**
     * アラーム時刻
     */
    val alarmTime: Long
        get() = when (type) {
            TYPE_DEPARTURE, TYPE_TRANSFER_DEPARTURE -> departureTime
            TYPE_TRANSFER, TYPE_ARRIVAL -> arrivalTime
            else -> 0
        }

    val alarmTime2: Long
        get() = when (type) {
            // For example, a departure at 08:30 with alarmBeforeTime 1 gives 08:29.
            TYPE_DEPARTURE -> departureTime - alarmBeforeTime * 60000
            TYPE_TRANSFER -> arrivalTime - alarmBeforeTime * 60000
            TYPE_TRANSFER_DEPARTURE -> departureTime - alarmBeforeTime * 60000
            TYPE_ARRIVAL -> arrivalTime - alarmBeforeTime * 60000
            else -> 0
        }

    val alarmTimePre: Long
        get() = when (type) {
            TYPE_DEPARTURE -> departureTime - alarmBeforeTimePre * 60000
            TYPE_TRANSFER -> arrivalTime - alarmBeforeTimePre * 60000
            TYPE_TRANSFER_DEPARTURE -> departureTime - alarmBeforeTimePre * 60000
            TYPE_ARRIVAL -> arrivalTime - alarmBeforeTimePre * 60000
            else -> 0
        }

    /**
     * 乗換アラーム時刻
     * @return 乗換アラーム時刻 無い場合は0
     */
    val arrivalAlarmTime: Long
        get() = if (type == TYPE_TRANSFER_DEPARTURE) {
            // Only a transfer-departure alarm carries this second, arrival-side time; every other
            // type returns 0, which marks it as absent.
            arrivalTime
        } else {
            0
        }

    val calendarString: String
        get() = when (type) {
            // Yields for example "08:30 発" for departures and "08:45 着" for arrivals, formatted in
            // the device's default time zone.
            TYPE_DEPARTURE, TYPE_TRANSFER_DEPARTURE -> hhmmFormat.format(Date(departureTime)) + " 発"
            TYPE_TRANSFER, TYPE_ARRIVAL -> hhmmFormat.format(Date(arrivalTime)) + " 着"
            else -> ""
        }

    constructor()

    /**
     * Uses the same base-time choice as alarmTime2 but takes the minute offset from the caller;
     * getProvisionalAlarmTime below computes the same value.
     */
    fun getAlarmTime(time: Int): Long = when (type) {
        TYPE_DEPARTURE -> departureTime - time * 60000
        TYPE_TRANSFER -> arrivalTime - time * 60000
        TYPE_ARRIVAL -> arrivalTime - time * 60000
        TYPE_TRANSFER_DEPARTURE -> departureTime - time * 60000
        else -> 0
    }

    fun getProvisionalAlarmTime(provisionalAlramTime: Int): Long = when (type) {
        TYPE_DEPARTURE -> departureTime - provisionalAlramTime * 60000
        TYPE_TRANSFER -> arrivalTime - provisionalAlramTime * 60000
        TYPE_ARRIVAL -> arrivalTime - provisionalAlramTime * 60000
        TYPE_TRANSFER_DEPARTURE -> departureTime - provisionalAlramTime * 60000
        else -> 0
    }

    private fun eq(s1: String?, s2: String?): Boolean {
        // Null-safe comparison: two nulls match, and a null never matches a non-null.
        return s1?.equals(s2) ?: (s2 == null)
    }

    /**
     * This overloads equals for an Alarm argument rather than overriding Any.equals, so it runs
     * only when called with an Alarm-typed argument. It ignores notified and alarmBeforeTimePre.
     */
    fun equals(that: Alarm): Boolean {
        if (type != that.type)
            return false
        if (order != that.order)
            return false
        if (alarmBeforeTime != that.alarmBeforeTime)
            return false
        if (!eq(stationName, that.stationName))
            return false
        if (!eq(nextLineName, that.nextLineName))
            return false
        if (departureTime != that.departureTime)
            return false
        return if (arrivalTime != that.arrivalTime) false else true
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("{order:")
        sb.append(order)
        sb.append(",type:")
        sb.append(type)
        sb.append(",notified:")
        sb.append(notified)
        sb.append(",alarmBeforeTime:")
        sb.append(alarmBeforeTime)
        // A zero time is printed as null, matching the 0 that stands for an unset time.
        if (arrivalTime == 0L) {
            sb.append(",arrivalTime: null")
        } else {
            sb.append(",arrivalTime:")
            sb.append(dateFormat.format(Date(arrivalTime)))
        }
        if (departureTime == 0L) {
            sb.append(",departureTime: null")
        } else {
            sb.append(",departureTime:")
            sb.append(dateFormat.format(Date(departureTime)))
        }
        sb.append(",stationName:").append(stationName)
        sb.append(",nextLineName:").append(nextLineName)
        sb.append("}")
        return sb.toString()
    }

    fun getTypeString(): String = when (type) {
        TYPE_DEPARTURE -> "出発"
        TYPE_TRANSFER -> "乗換"
        // Transfer-departure alarms share the departure label.
        TYPE_TRANSFER_DEPARTURE -> "出発"
        TYPE_ARRIVAL -> "到着"
        else -> ""
    }

    companion object {

        /**
         * Set explicitly so deserialization does not depend on a computed class hash.
         */
        private const val serialVersionUID = -6509448416103059591L

        /**
         * These are the codes stored in type; the default 0 matches none of them.
         */
        const val TYPE_DEPARTURE = 1
        const val TYPE_TRANSFER = 2
        const val TYPE_ARRIVAL = 3
        const val TYPE_TRANSFER_DEPARTURE = 4

        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN)
        private val hhmmFormat = SimpleDateFormat("HH:mm", Locale.JAPAN)
    }
}
