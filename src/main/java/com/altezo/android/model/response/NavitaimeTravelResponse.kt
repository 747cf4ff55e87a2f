/*
 * Holds a status and a map of hotel pack entries keyed by string, each giving two codes, an area,
 * a prefecture code, a departure and a direction.
 */
package com.altezo.android.model.response

import com.google.gson.annotations.SerializedName

class NavitaimeTravelResponse : BaseResponse() {

    @SerializedName("status")
    var status: String? = null

    /**
     * The private setter lets outside code read this value but not assign it.
     */
    var response: HotelPackSelesInfo? = null
        private set

    inner class HotelPackSelesInfo(val hotelPackSelesInfo: Map<String, HotelPackSelesInfoItem>)


    inner class HotelPackSelesInfoItem(
            val sfCode: String,
            val stCode: String,
            val area: String,
            val prefCode: String,
            val departure: String,
            val direction: String
    )


}
