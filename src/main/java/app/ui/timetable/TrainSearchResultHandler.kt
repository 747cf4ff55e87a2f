/*
 * Turns a map of search fields into a BusTrainTimetableDataSearch stamped with the stored
 * timestamp. It stores the result in the current back-stack entry's saved state and then navigates
 * to the train timetable result screen.
 */
package app.ui.timetable

import U.*

import com.altezo.android.model.BusTrainTimetableDataSearch
import androidx.navigation.NavController

internal class TrainSearchResultHandler(
    private val timestamp: Long,
    private val navController: NavController
) : Function1<HashMap<String, String>, Unit> {
    /**
     * Missing keys become empty strings; the station's display name is left empty.
     */
    override fun invoke(data: HashMap<String, String>) {
        val result = BusTrainTimetableDataSearch(
            directionCode = data["directionCode"] ?: "",
            stationCode = data["stationCode"] ?: "",
            lineCode = data["lineCode"] ?: "",
            stationName = data["stationName"] ?: "",
            stationDisplay = "",
            lineName = data["lineName"] ?: "",
            directionName = data["directionName"] ?: "",
            dateTime = timestamp
        )
        // If there is no current entry, nothing is stored, but navigation still runs.
        navController.currentBackStackEntry?.savedStateHandle?.set("TRAIN_SEARCH_DATA", result)
        navController.navigate("TrainTimetableResultScreen")
    }
}
