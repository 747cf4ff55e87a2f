/*
 * Holds one saved timetable search: a date, departure and arrival airports and a selected option,
 * Java-serializable with two flags kept out of serialization.
 */
package com.altezo.android.model

import java.io.Serializable

data class AirplaneTimetableDataSave(
    var searchDate: Long,

    var departure: AirportDTO,
    var arrival: AirportDTO,

    val airplane: SelectOptionData,

    @Transient var isAdd: Boolean = false,
    @Transient var isCacheData: Boolean = false
) : Serializable {
   /**
    * Puts the area name before the airport name with a full-width slash when the area name is set,
    * e.g. area "A" and airport "B" give "A／B"; otherwise only the airport name.
    */
   val fromWithArea : String
     get() = if (departure.area?.areaName != null) "${departure.area?.areaName}／${departure.airportName}" else departure.airportName

    val toWithArea : String
        get() = if (arrival.area?.areaName != null) "${arrival.area?.areaName}／${arrival.airportName}" else arrival.airportName
}
