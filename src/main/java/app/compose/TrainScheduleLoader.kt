/*
 * Parses the JSON cell detail with Gson, then requests the train schedule for the station pair
 * through the view model.
 */
package app.compose

import U.*

import com.altezo.android.model.TimetableListCellDetailDTO
import com.altezo.android.viewmodel.TimetableViewModel
import com.google.gson.Gson

class TrainScheduleLoader(private val json: String, private val viewModel: TimetableViewModel, private val fromStation: String, private val toStation: String) {
    suspend fun load() {
        val cellDetailDTO = Gson().fromJson(json, TimetableListCellDetailDTO::class.java)
        // A null parse result throws here, before the view model is called.
        viewModel.getTrainSchedule(fromStation, toStation, cellDetailDTO!!)
    }
}
