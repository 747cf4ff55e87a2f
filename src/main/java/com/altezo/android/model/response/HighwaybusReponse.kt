/*
 * Models a highway bus response that Gson fills from JSON by the serialized names: a departure
 * date, departure and arrival names with their parameters, and one nested segment. The segment
 * describes a single run: departure and arrival stop codes, region codes and short and long stop
 * names, times both as text and as minute counts, a duration, a stock count and a price. Every
 * field is nullable and starts as null, so any key missing from the JSON stays null and callers
 * must check before use.
 */
package com.altezo.android.model.response

import com.google.gson.annotations.SerializedName

class HighwaybusReponse : BaseResponse() {
    @SerializedName("departureDate")
    var departureDate: String? = null
    @SerializedName("departureName")
    var departureName: String? = null
    @SerializedName("departureParameter")
    var departureParameter: String? = null
    @SerializedName("arrivalName")
    var arrivalName: String? = null
    @SerializedName("arrivalParameter")
    var arrivalParameter: String? = null
    @SerializedName("segment")
    var segment: Segment? = null

    class Segment {
        /**
         * Explicit no-argument constructor, which Gson can use to create the segment before
         * filling its fields.
         */
        constructor()
        @SerializedName("arrivalPrefCode")
        var arrivalPrefCode: String? = null
        @SerializedName("arrivalHighwayBusStopCode")
        var arrivalHighwayBusStopCode: String? = null
        @SerializedName("arrivalRegionCode")
        var arrivalRegionCode: String? = null
        @SerializedName("arrivalBusStopShortName")
        var arrivalBusStopShortName: String? = null
        @SerializedName("arrivalBusStopLongName")
        var arrivalBusStopLongName: String? = null
        @SerializedName("arrivalRegionGroupCode")
        var arrivalRegionGroupCode: String? = null
        @SerializedName("departurePrefCode")
        var departurePrefCode: String? = null
        @SerializedName("departureHighwayBusStopCode")
        var departureHighwayBusStopCode: String? = null
        @SerializedName("departureRegionCode")
        var departureRegionCode: String? = null
        @SerializedName("departureBusStopShortName")
        var departureBusStopShortName: String? = null
        @SerializedName("departureBusStopLongName")
        var departureBusStopLongName: String? = null
        @SerializedName("departureRegionGroupCode")
        var departureRegionGroupCode: String? = null
        @SerializedName("arrivalTime")
        var arrivalTime: String? = null
        @SerializedName("departureTime")
        var departureTime: String? = null
        @SerializedName("stock")
        var stock: Int? = null
        @SerializedName("departureTimeInMinutes")
        var departureTimeInMinutes: Int? = null
        @SerializedName("arrivalTimeInMinutes")
        var arrivalTimeInMinutes: Int? = null
        /**
         * Taken as sent; nothing here checks it against the difference between the two minute
         * fields.
         */
        @SerializedName("durationMinutes")
        var durationMinutes: Int? = null
        @SerializedName("price")
        var price: Int? = null
    }
}
