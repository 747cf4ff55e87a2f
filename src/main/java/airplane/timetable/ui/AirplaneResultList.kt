package airplane.timetable.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.timetable.select.TransferLinkAction
import app.ui.dialog.HotelList
import com.altezo.android.model.HotelDTO
import com.altezo.android.viewmodel.AirplaneTimeTableDetailModel
import com.bumptech.glide.AppUtils

/**
 * The hotels around an airplane result's arrival airport (TimetableListContent kind 0): the
 * HotelList, a hotel opening its link; the more link opens the listing around the airport once the view
 * model has it, and asks for it before (as the Torvofen result's TorvofenDetailAction 0 does).
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun AirplaneResultList(hotels: List<*>, arrivalName: String?, viewModel: AirplaneTimeTableDetailModel) {
    val context = LocalContext.current
    HotelList(hotels as List<HotelDTO>, arrivalName.orEmpty(), "00000322", null, TransferLinkAction(context, 10)::invoke) {
        val link = viewModel.getLinkHotelRef().value
        if (link.isNotEmpty()) AppUtils.openLink(context, link) else viewModel.getHotelLinkRef()
    }
}
