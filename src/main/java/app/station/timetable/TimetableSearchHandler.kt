/*
 * Click handler that turns a map of values from the selected row into a
 * BusTrainTimetableDataSearch and then opens the bus timetable result route.
 */
package app.station.timetable

import androidx.navigation.NavController
import com.altezo.android.model.BusTrainTimetableDataSearch

class TimetableSearchHandler(
    val stationName: String,
    val dateTime: Long,
    val navController: NavController
) : Function1<HashMap<String, String>, Unit> {

    override fun invoke(map: HashMap<String, String>) {
        val name = stationName
        val nc = navController
        // A missing map key becomes an empty string. The handler's own stationName and dateTime
        // fill the arguments the map does not supply.
        val search = BusTrainTimetableDataSearch(
            map["directionCode"] ?: "",
            map["stationCode"] ?: "",
            map["lineCode"] ?: "",
            map["stationName"] ?: "",
            name,
            map["lineName"] ?: "",
            map["directionName"] ?: "",
            dateTime
        )
        // Passes the search on through the back stack entry before navigating.
        nc.currentBackStackEntry
            ?.savedStateHandle
            ?.set("BUS_SEARCH_DATA", search)
        nc.navigate("BusTimetableResultRoute")
    }
}
