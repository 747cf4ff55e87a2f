/*
 * Holds a date as year, month and day strings and formats it as hyphenated or slashed text, or
 * converts it to AirplaneDetailResponse.Date.
 */
package com.altezo.android.model

import com.altezo.android.model.response.AirplaneDetailResponse
import com.google.gson.annotations.SerializedName
import java.util.Locale

/****************************************
 * 日付情報データモデル
 *
 ****************************************/
data class Date(
    @SerializedName("year") var year: String,  // 年
    @SerializedName("month") var month: String, // 月
    @SerializedName("day") var day: String // 日
) : java.io.Serializable {

    /**
     * Pads only the month and day, so year "99", month "3" and day "5" give 99-03-05.
     */
    val date: String
        get() = "${year}-${month.padStart(2, '0')}-${day.padStart(2, '0')}"

    /**
     * Pads the year to four digits, and toInt throws NumberFormatException on any non-numeric
     * part.
     */
    val dateFormat: String
        get() = String.format(
            Locale.JAPAN,
            "%04d/%02d/%02d",
            year.toInt(),
            month.toInt(),
            day.toInt()
        )

    fun toAirPlaceDate(): AirplaneDetailResponse.Date {
        return AirplaneDetailResponse.Date(
            year,
            month,
            day
        )
    }
}
