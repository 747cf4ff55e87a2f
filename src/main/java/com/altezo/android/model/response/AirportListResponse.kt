/*
 * Reply model for an airport list: trainDoc carries a status object and the airport info, whose
 * list groups airports under a type.
 */
package com.altezo.android.model.response

import com.altezo.android.model.AirportDTO
import com.altezo.android.model.StatusDto
import com.altezo.android.model.TypeDto
import com.google.gson.annotations.SerializedName

class AirportListResponse : BaseResponse() {
    @SerializedName("trainDoc")
    var trainDoc: TrainDoc? = null

    class TrainDoc {
        @SerializedName("A")
        var a: StatusDto? = null
        @SerializedName("timetableAirportInfo")
        var timetableAirportInfo: TimetableAirportInfo? = null

        /**
         * True only for a status of exactly "0"; a missing A or status gives false.
         */
        fun isResultOk(): Boolean {
            return "0" == a?.status
        }
    }

    data class TimetableAirportInfo(
        @SerializedName("airportList") val airportList: List<AirportListItem>? = null
    )

    data class AirportListItem(
        @SerializedName("A") var a: TypeDto? = null,
        @SerializedName("airport") val airport: List<AirportDTO>? = null
    ) {
        /**
         * Never null: empty when A or its type is missing.
         */
        val type get() = a?.type.orEmpty()
    }
}
