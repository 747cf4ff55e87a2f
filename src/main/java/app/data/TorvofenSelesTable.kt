package app.data

import com.altezo.android.model.response.TorvofenTravelResponse

/** The limited-express ticket sales table of the last travel answer, by station code. */
object TorvofenSelesTable : SalesTable<TorvofenTravelResponse.SelesInfo>() {
    val torvofenSelesInfo: Map<String, TorvofenTravelResponse.SelesInfo>?
        get() = items

    fun setTicketSelesInfo(info: Map<String, TorvofenTravelResponse.SelesInfo>?) = put(info)
}
