package app.data

import com.altezo.android.model.response.TorvofenTravelResponse

/** The limited-express ticket sales table of the last travel answer, by station code; null until one is loaded. */
object TorvofenSelesTable {
    private var table: Map<String, TorvofenTravelResponse.SelesInfo>? = null

    val torvofenSelesInfo: Map<String, TorvofenTravelResponse.SelesInfo>?
        get() = table

    val items: Map<String, TorvofenTravelResponse.SelesInfo>?
        get() = table

    fun setTicketSelesInfo(info: Map<String, TorvofenTravelResponse.SelesInfo>?) {
        table = info
    }
}
