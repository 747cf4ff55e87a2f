/*
 * Parses a JSON cell detail into a TimetableListCellDetailDTO with Gson, then passes it with the
 * line and both station ids to the view model's bus schedule request.
 */
package app.compose

import U.*

import com.altezo.android.model.TimetableListCellDetailDTO
import com.altezo.android.viewmodel.TimetableViewModel
import com.google.gson.Gson

/** Parses the cell detail JSON and requests the bus schedule for it. */
internal class BusScheduleFetchCoroutine(
    private val detailJson: String,
    private val viewModel: TimetableViewModel,
    private val lineId: String,
    private val fromStationId: String,
    private val toStationId: String,
) {
    fun fetch() {
        // Malformed JSON throws from Gson, and the !! turns a null parse result into a
        // NullPointerException, so the view model is never called with a missing detail.
        val detail = Gson().fromJson(detailJson, TimetableListCellDetailDTO::class.java)!!
        viewModel.getBusSchedule(lineId, fromStationId, toStationId, detail)
    }
}
