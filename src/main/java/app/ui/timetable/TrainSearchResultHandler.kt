package app.ui.timetable

import U.*

import com.altezo.android.model.BusTrainTimetableDataSearch
import navigation.NavController

internal class TrainSearchResultHandler(
    private val timestamp: Long,
    private val navController: NavController
) : Function1<HashMap<String, String>, Unit> {
    /**
     * Missing keys become empty strings; stationName is stored as scheduledDeparture and lineName
     * as stopName.
     */
    override fun invoke(data: HashMap<String, String>) {
        val result = BusTrainTimetableDataSearch(
            course = data["directionCode"] ?: "",
            departure = data["stationCode"] ?: "",
            busRoute = data["lineCode"] ?: "",
            scheduledDeparture = data["stationName"] ?: "",
            stopCode = "",
            stopName = data["lineName"] ?: "",
            destination = data["directionName"] ?: "",
            calendar = timestamp
        )
        // The result is saved on the current entry before navigating, so the next screen finds it
        // under TRAIN_SEARCH_DATA; with no entry it is silently dropped.
        navController.currentEntry()?.savedState()?.e(result, "TRAIN_SEARCH_DATA")
        navController.navigate("TrainTimetableResultScreen")
    }
}
