/*
 * Starts the first timetable load once the ready state is exactly true. It picks a cache load or a
 * fresh load from the search result's cache flag, and the loaded flag stops repeated loads.
 */
package app.timetable.ui3

import androidx.compose.runtime.State
import app.timetable.searchDate
import U.*

import com.altezo.android.model.BusTrainTimetableDataSearch
import com.altezo.android.viewmodel.TimetableViewModel
import androidx.compose.runtime.MutableState

suspend fun initialLoad(
    ready: State<*>,
    items: State<*>,
    loaded: MutableState<Boolean>,
    searchResult: State<BusTrainTimetableDataSearch?>,
    cacheUsed: MutableState<Boolean>,
    viewModel: TimetableViewModel
) {
    if (ready.value == true) {
        if (items.value == null || !loaded.value) {
            val busTrainTimetableDataSearchValue = searchResult.value
            // A missing search result counts as not cached, so it loads fresh data for the view
            // model's search date.
            if (busTrainTimetableDataSearchValue == null || !busTrainTimetableDataSearchValue.isCacheData) {
                cacheUsed.value = true
                viewModel.loadDataTimeTable(false, viewModel.searchDate)
            } else {
                cacheUsed.value = true
                viewModel.loadCacheData(false)
            }
            loaded.value = true
        }
        // Runs on every ready pass, even when no load starts.
        viewModel.showToast("")
    }
}
