package app.screens

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import app.timetable.select.SelectionRow
import com.altezo.android.model.StationDTO

/**
 * The timetable station selection's search result (its caller:
 * app.timetable.select.TimetableSelectScreen): the found stations ([isTrain]) or bus stops, a tap hands the one
 * picked to [onClick] (the selection looks up its place and goes back with it).
 */
@Composable
fun TimetableSearchResult(isTrain: Boolean, stations: List<StationDTO>, onClick: (StationDTO) -> Any?) {
    LazyColumn {
        items(stations) { station -> SelectionRow(station.name ?: "") { onClick(station) } }
    }
}
