/*
 * Displays a hotel list in a dialog by passing the hotel data, arrival name, rTekit value and
 * optional station straight to HotelList, and sends hotel taps and the see-more action to the
 * caller's callbacks.
 */
package app.ui.dialog

import U.*

import androidx.compose.runtime.Composable
import com.altezo.android.model.HotelDTO
import com.altezo.android.model.StationInLine

@Composable
internal fun ArrivalHotelContent(
    dataHotel: List<HotelDTO>,
    arrivalName: String,
    rTekit: String,
    station: StationInLine? = null,
    openDetail: (hotel: HotelDTO) -> Unit,
    openSeeMore: () -> Unit
) {
    HotelList(
        dataHotel = dataHotel,
        arrivalName = arrivalName,
        rTekit = rTekit,
        station = station,
        openDetail = { openDetail(it) },
        openSeeMore = openSeeMore
    )
}
