package app.data

import com.altezo.android.model.response.NavitaimeTravelResponse

/** The hotel pack sales table of the last travel answer, by "fromCode-toCode". */
object HotelPackStore : SalesTable<NavitaimeTravelResponse.HotelPackSelesInfoItem>() {
    val hotelPackSelesInfo: Map<String, NavitaimeTravelResponse.HotelPackSelesInfoItem>?
        get() = items

    fun setHotelPackSelesInfo(info: Map<String, NavitaimeTravelResponse.HotelPackSelesInfoItem>?) = put(info)
}
