/*
 * Requests ticket fares for one train of a timetable search, then logs a screen view. fetch must
 * run in a coroutine and writes the train index into the view model before the fare request
 * starts.
 */
package app.torvofen.fare

import util.StringFormatter

import android.content.Context

import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.viewmodel.TorvofenTicketFareViewModel

class TorvofenFareFetcher(
    val viewModel: TorvofenTicketFareViewModel,
    val trainIndex: Int,
    val context: Context,
    val searchData: TorvofenTimetableDataSave
) {
    suspend fun fetch() {
        viewModel.trainIndex = trainIndex
        val date = searchData.date
        val depStationCode = searchData.departure.value
        val arrStationCode = searchData.arrival.value
        viewModel.getTorvofenTicketFare(context, date, depStationCode, arrStationCode)
        // The route template has two %s slots, and the arguments given are the literal strings
        // {searchData} and {train_index}, not the live values.
        viewModel.logScreenView(
            "torvofen_function-fare",
            StringFormatter.format(
                arrayOf<Any>("{searchData}", "{train_index}"),
                2,
                "TorvofenTicket_Screen?searchData=%s&train_index=%s",
                "format(...)"
            )
        )
    }
}
