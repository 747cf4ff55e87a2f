/*
 * Holds one flight record mapped by Gson: a line name, a kind and two endpoint stations, each with
 * a date, a time and link info. Hour and minute strings are zero-padded into "HH:MM" text, and the
 * numeric getters fall back to 0 when a field is missing or not a number. The two link methods
 * take station codes and a date from an AirplaneDetailResponse.AirCondition and pass them to
 * TicketLinkHelper builders.
 */
package com.altezo.android.model

import android.content.Context
import app.data.TicketLinkHelper
import com.altezo.android.model.response.AirplaneDetailResponse
import com.google.gson.annotations.SerializedName

data class AirplaneDataDTO(
    @SerializedName("lineName")
    var lineName: String? = null,
    @SerializedName("railKind")
    var railKind: String? = null,
    @SerializedName("airTicketLink")
    var airTicketLink: String? = null,
    @SerializedName("stationFrom")
    var stationFrom: Station? = Station(),
    @SerializedName("stationTo")
    var stationTo: Station? = Station(),
    var airIndex: Int = -1
) {

    /**
     * When railKind is "other", the first three characters of lineName are returned, so "ABC123"
     * gives "ABC" and a shorter name gives null; a null lineName there throws from the !!. Any
     * other kind is returned as it is.
     */
    fun getFinalCode(): String? =
        if (railKind == "other") {
            if (lineName!!.length >= 3) lineName!!.substring(0 until 3) else null
        } else railKind

    fun isJAL(): Boolean = railKind == "JAL"
    fun isANA(): Boolean = railKind == "ANA"

    fun getHour(): String = stationFrom?.time?.hour ?: ""
    /**
     * A missing time or minute yields 0, and a non-numeric string is caught and also yields 0.
     */
    fun getMinStart(): Int = try {
        stationFrom?.time?.min?.toInt() ?: 0
    } catch (e: NumberFormatException) {
        0
    }

    fun getHourStart(): Int = try {
        stationFrom?.time?.hour?.toInt() ?: 0
    } catch (e: NumberFormatException) {
        0
    }

    /**
     * Time
     * */
    private fun addLeadingZero(value: String): String = value.padStart(2, '0')

    private fun getDepartureHour(): String = addLeadingZero(stationFrom?.time?.hour ?: "")
    private fun getDepartureMinus(): String = addLeadingZero(stationFrom?.time?.min ?: "")

    private fun getArrivalHour(): String = addLeadingZero(stationTo?.time?.hour ?: "")
    private fun getArrivalMinus(): String = addLeadingZero(stationTo?.time?.min ?: "")


    /**
     * With hour "9" and minute "5" this gives "09:05"; missing fields give "00:00".
     */
    fun getDepartureTime(): String {
        return "${getDepartureHour()}:${getDepartureMinus()}"
    }

    fun getArrivalTime(): String {
        return "${getArrivalHour()}:${getArrivalMinus()}"
    }

    data class Station(
        @SerializedName("A")
        var a: CodeDto? = null,
        val stationName: String? = null,
        @SerializedName("date")
        var date: Date? = Date(),
        @SerializedName("time")
        var time: Time? = Time(),
        @SerializedName("stationLinkInfo")
        var stationLinkInfo: StationLinkInfo? = StationLinkInfo()
    ) {
        /**
         * toString on a null code yields the text "null", whereas StationLinkInfo.getCode yields
         * an empty string.
         */
        fun getCode(): String = a?.code.toString()

        data class Date(
            @SerializedName("year")
            var year: String? = null,
            @SerializedName("month")
            var month: String? = null,
            @SerializedName("day")
            var day: String? = null
        )

        data class Time(
            @SerializedName("hour")
            var hour: String? = null,
            @SerializedName("min")
            var min: String? = null
        )

        data class StationLinkInfo(
            @SerializedName("A")
            var a: CodeDto? = CodeDto(),
            @SerializedName("stationName")
            var stationName: String? = null
        ) {
            fun getCode(): String = a?.code.orEmpty()
        }
    }


    /**
     * Missing condition fields become empty strings before they reach the helper.
     */
    fun getLinkTicketJAL(condition: AirplaneDetailResponse.AirCondition?, context: Context): String? {
        val fromCode = condition?.stationFrom?.code.orEmpty()
        val toCode = condition?.stationTo?.code.orEmpty()
        val dateCode = condition?.date?.date.orEmpty()
        return TicketLinkHelper.buildJalAffiliateUrl(
            context,
            fromCode,
            toCode,
            dateCode,
            "MUCUawNuYW8"
        )
    }


    /**
     * railKind and lineName are passed through unchanged and may be null, along with the
     * condition's whole date object.
     */
    fun getLinkTicketDifJAL(condition: AirplaneDetailResponse.AirCondition?, context: Context): String? =
        TicketLinkHelper.buildSkyticketUrl(
            context,
            railKind,
            lineName,
            condition?.stationFrom?.code.orEmpty(),
            condition?.stationTo?.code.orEmpty(),
            condition?.date,
            "acme_and_new-tt"
        )
}
