package torvofen.timetable.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.lasttrain.ui2.TorvofenDetailAction
import app.timetable.select.TransferLinkAction
import app.ui.dialog.HotelList
import com.altezo.android.model.HotelDTO
import com.altezo.android.viewmodel.TorvofenTimetableDetailViewModel

/**
 * The hotels around a Torvofen result's arrival (airplane.timetable.ui.TimetableListContent kind 2):
 * HotelList as the result's list draws it in place (TorvofenTimetableScreenLambda), a hotel
 * opening its link and the more link the listing around the arrival.
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun TrainListContent(hotels: List<*>, arrivalName: String?, viewModel: TorvofenTimetableDetailViewModel) {
    val context = LocalContext.current
    HotelList(hotels as List<HotelDTO>, arrivalName.orEmpty(), "00000222", null, TransferLinkAction(context, 10)::invoke, TorvofenDetailAction(viewModel, context, 0))
}
