/*
 * Holds one train's timetable record as parsed by Gson, with its stations nested inside.
 * StationList reads the first station's departure entry and the second station's arrival entry. It
 * pads their hour and minute to two digits and joins them into "HH:mm" strings.
 * calculateTimeDifference parses those strings back into times to build a travel-time label, while
 * getHourStart and getMinStart return the raw departure values as numbers.
 */
package com.altezo.android.model

import app.ui2.AppUiUtils

import com.google.gson.annotations.SerializedName

import java.time.Duration
import java.time.LocalTime
import java.time.format.DateTimeFormatter

data class TorvofenTrainDTO(
    @SerializedName("A")
    var a:CodeDto? = null,
    val trainTimetableKey:String? = null,
    val trainNo:String? = null,
    val kind:String? = null,
    val kindPallete:String? = null,
    val trainGo:String? = null,
    val startingStation:String?=null,
    val boundFor:String?=null,
    val stationList: StationList? = null,
    @Transient var linkTicket: String? = null,
    @Transient var linkTravel: String?=null,
    @Transient var trainIndex:Int = -1,
    ){
    data class StationList(
        @SerializedName("station")
        val station: List<Station>? = null
        ){
        /**
         * Only index 0 is searched for a departure entry and only index 1 for an arrival entry, so
         * a shorter list or one with no matching aType gives null.
         */
        fun getTime(isDeparture: Boolean):DATimeDTO?{
            val t = if(isDeparture) 0 else 1
            val times = station?.getOrNull(t)?.arrivalDepartureTime?.firstOrNull{ it.aType == if(isDeparture) "departure" else "arrival"  }
            return times
        }
        fun getDirectionName():String{
            return station?.getOrNull(0)?.timetableLinkInfo?.direction?.directionName ?: ""
        }

        /**
         * With no time entry both halves are empty, giving ":", which makes the parse in
         * calculateTimeDifference throw.
         */
        val departureTime get() = "${departureHour}:${departureMinus}"
        val arrivalTime get() = "${arrivalHour}:${arrivalMinus}"
        // 時刻情報があれば、値が無くても2桁に揃えた文字列を返す
        private val departureMinus: String get() {
            val time = getTime(true)
            val min = time?.time?.min
            time?.let {
                return addLeadingZero(min ?: "")
            }
            return ""
        }
        private val arrivalMinus: String get() {
            val time = getTime(false)
            val min = time?.time?.min
            time?.let {
                return addLeadingZero(min ?: "")
            }
            return ""
        }
        val departureHour: String get() {
            val time = getTime(true)
            val min = time?.time?.hour
            time?.let {
                return addLeadingZero(min ?: "")
            }
            return ""
        }
        private val arrivalHour: String get() {
            val time = getTime(false)
            val min = time?.time?.hour
            time?.let {
                return addLeadingZero(min ?: "")
            }
            return ""
        }

        /**
         * padStart only lengthens shorter text: "7" becomes "07", an empty value becomes "00", and
         * "123" is left unchanged.
         */
        private fun addLeadingZero(string: String): String {
            return string.padStart(2, '0')
        }
        fun calculateTimeDifference(labelHour: String, labelMin: String): String {
            try {
                val dft = DateTimeFormatter.ofPattern("HH:mm")
                val startTime = LocalTime.parse(departureTime,dft)
                val endTime = LocalTime.parse(arrivalTime,dft)

                // If arrival is earlier than departure (past midnight), a day is added so the
                // duration covers the trip across midnight.
                val duration = Duration.between(startTime,endTime).let { if (it.isNegative) it.plusDays(1) else it }
                // Example: 23:50 to 00:20 gives minus 23h30m, and adding a day makes 30 minutes,
                // so the result is "30" plus labelMin. 08:05 to 10:45 gives "2", labelHour, "40",
                // labelMin.
                val hours = duration.toHours()
                val minutes = duration.toMinutes() % 60

                val str = if(hours == 0L) "$minutes$labelMin" else "$hours${labelHour}${minutes}${labelMin}"
                return str
            }catch (e:Exception){
                // Any parse failure, such as a missing time, is logged and falls through to the
                // empty result.
                AppUiUtils.log("Exception ${e}")
            }
            return ""
        }

        /**
         * Unlike departureHour, this returns the departure hour as stored, with no padding.
         */
        val hour: String get() {
            return getTime(true)?.time?.hour ?: ""
        }

        /**
         * A missing hour and one that is not a number both return 0.
         */
        fun getHourStart():Int{
            try {
                val hour = getTime(true)?.time?.hour?.toInt()
                if(hour == null){
                    return 0
                }
                return hour
            }catch (e: NumberFormatException){
                return 0
            }

        }

        fun getMinStart():Int{
            try {
                val min = getTime(true)?.time?.min?.toInt()
                if(min == null){
                    return 0
                }else{
                    return min
                }

            }catch (e: NumberFormatException){
                return 0 //数値でない場合は0を返す
            }
        }

        data class Station(
            @SerializedName("A")
            var a:CodeDto? = null,
            val stationName:String? = null,
            val timetableLinkInfo:TimetableLinkInfo? = null,
            val arrivalDepartureTime:List<DATimeDTO>? = null,
        ){
            /**
             * If a or its code is null, Kotlin's toString on null gives the text "null" here.
             */
            val code get() = a?.code.toString()
        }
        class TimetableLinkInfo(
            @SerializedName("A")
            var a:CodeDto? = null,
            var direction:DirectionDTO? = null
        )
    }
}
