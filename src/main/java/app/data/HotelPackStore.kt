package app.data

import com.altezo.android.model.response.NavitaimeTravelResponse

/** The hotel pack sales table of the last travel answer, by "fromCode-toCode"; null until one is loaded. */
object HotelPackStore {
    private var table: Map<String, NavitaimeTravelResponse.HotelPackSelesInfoItem>? = null

    val hotelPackSelesInfo: Map<String, NavitaimeTravelResponse.HotelPackSelesInfoItem>?
        get() = table

    val items: Map<String, NavitaimeTravelResponse.HotelPackSelesInfoItem>?
        get() = table

    fun setHotelPackSelesInfo(info: Map<String, NavitaimeTravelResponse.HotelPackSelesInfoItem>?) {
        table = info
    }
}
