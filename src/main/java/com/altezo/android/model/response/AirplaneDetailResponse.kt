/*
 * Describes the Gson-mapped shape of an airplane timetable detail reply: a root trainDoc holding a
 * status wrapper, a timetable list of AirplaneDataDTO items and a search condition. The condition
 * carries the validity period, company names, departure and arrival stations and a date, each as a
 * nested class. Date parts arrive as separate strings and are joined with zero-padding. Validity
 * bounds are then picked by type and formatted through SearchUiHelpers.
 */
package com.altezo.android.model.response

import app.text.SearchUiHelpers

import com.altezo.android.model.AirplaneDataDTO
import com.altezo.android.model.CodeDto
import com.altezo.android.model.StatusDto
import com.altezo.android.model.TypeDto
import com.google.gson.annotations.SerializedName

class AirplaneDetailResponse : BaseResponse() {

    @SerializedName("trainDoc")
    var trainDoc: TrainDoc? = null

    /**
     * Year is inserted unpadded, so a null year prints as the text "null" in both date and date2.
     */
    data class Date(
        @SerializedName("year")
        var year: String? = null,
        @SerializedName("month")
        var month: String? = null,
        @SerializedName("day")
        var day: String? = null
    ) {

        // 年月日をyyyy-mm-dd形式で取得
        // ex) 2023-06-05
        val date: String
            get() = "${this.year}-${addLeadingZero(this.month ?: "")}-${
                addLeadingZero(this.day ?: "")
            }"

        // 年月日をyyyymmdd形式で取得
        // ex) 20230605
        val date2: String
            get() = "${this.year}${addLeadingZero(this.month ?: "")}${
                addLeadingZero(this.day ?: "")
            }"

        /**
         * Pads to at least two characters with leading zeros: "6" becomes "06", "12" stays as is,
         * and an empty string from a null part becomes "00".
         */
        private fun addLeadingZero(value: String): String {
            return value.padStart(2, '0')
        }

        override fun toString(): String {
            return "Date(year=$year, month=$month, day=$day)"
        }
    }

    data class AirCompanyList(
        @SerializedName("companyName")
        var companyName: List<String>? = null
    ) {

        override fun toString(): String {
            return "AirCompanyList(companyName=$companyName)"
        }
    }

    /**
     * Each validity entry pairs a type wrapper, whose type AirCondition matches against "from" or
     * "to", with its date.
     */
    data class ValidityDate(
        @SerializedName("A") var a: TypeDto? = TypeDto(),
        @SerializedName("date") var date: Date? = Date()
    )

    class TrainDoc {
        @SerializedName("A")
        var a: StatusDto? = null

        @SerializedName("airTimetableDataList")
        var airTimetableDataList: AirTimetableDataList? = null

        @SerializedName("airCondition")
        var condition: AirCondition? = null

        private val status: String?
            get() = a?.status

        /**
         * Success only when the status under the "A" wrapper is the string "0"; a missing wrapper
         * or status gives false.
         */
        fun isResultOk(): Boolean {
            return status == "0"
        }
    }

    data class ValidityTerm(
        @SerializedName("validityDate")
        var validityDate: List<ValidityDate>? = null
    ) {

        override fun toString(): String {
            return "ValidityTerm(validityDate=$validityDate)"
        }
    }

    /**
     * validityFrom and validityTo take the first validityDate entry of the matching type, join its
     * date as yyyymmdd, and pass it to SearchUiHelpers.formatDateJapanese; no match, or a null
     * anywhere along the chain, gives an empty string.
     */
    data class AirCondition(
        @SerializedName("validityTerm")
        var validityTerm: ValidityTerm? = null,
        @SerializedName("companyList")
        var companyList: AirCompanyList? = null,
        @SerializedName("stationFrom")
        var stationFrom: StationCondition? = null,
        @SerializedName("stationTo")
        var stationTo: StationCondition? = null,
        @SerializedName("date")
        var date: Date? = null
    ) {

        // 有効期間開始日を取得
        // type: fromの日付を取得する
        val validityFrom: String
            get() = validityTerm?.validityDate?.firstOrNull { it.a?.type == "from" }?.date?.date2?.let { SearchUiHelpers.formatDateJapanese(it) } ?: ""

        // 有効期間終了日を取得
        // type: toの日付を取得する
        val validityTo: String
            get() = validityTerm?.validityDate?.firstOrNull { it.a?.type == "to" }?.date?.date2?.let { SearchUiHelpers.formatDateJapanese(it) } ?: ""
    }

    /**
     * code calls toString on a nullable value, so a missing wrapper or code yields the text "null"
     * rather than an empty string.
     */
    data class StationCondition(
        @SerializedName("A") var a: CodeDto? = null,
        val stationName: String? = null
    ) {
        // コードを取得
        val code: String
            get() = this.a?.code.toString()

        override fun toString(): String {
            return "StationCondition(a=$a, stationName=$stationName)"
        }
    }

    /**
     * The list is read from the airTimetableData key and exposed as airplaneData.
     */
    data class AirTimetableDataList(
        @SerializedName("airTimetableData")
        val airplaneData: List<AirplaneDataDTO>? = null
    ) {

        override fun toString(): String {
            return "AirTimetableDataList(airplaneData=$airplaneData)"
        }
    }
}
