/*
 * Takes a bus search result that the previous back-stack screen left in its saved state, then
 * starts a timetable lookup for it. handleSearchData reads the entry and removes it. It acts only
 * when searchState holds no search yet. In that case it pushes the condition into
 * TimetableViewModel, marks the view as bus rather than train, clears the toast, checks the
 * bookmark and saves history. It then loads data only when cacheState is empty.
 */
package timetable.ui

import androidx.compose.runtime.MutableState
import app.timetable.searchDate
import U.*

import app.ui2.AppUiUtils
import com.altezo.android.model.BusTrainTimetableDataSearch
import com.altezo.android.viewmodel.TimetableViewModel
import androidx.navigation.NavHostController

internal class BusSearchResultHandler(
    private val searchState: MutableState<BusTrainTimetableDataSearch?>,
    private val timetableViewModel: TimetableViewModel,
    private val cacheState: MutableState<*>,
    private val navController: NavHostController,
    private val loadingState: MutableState<Boolean>
) {
    fun handleSearchData() {
        val backstackEntry = navController.previousBackStackEntry
        val handle = backstackEntry?.savedStateHandle
        // read the search data once and drop it from the saved state
        val result = if (backstackEntry != null && handle != null) {
            val data = handle.get<BusTrainTimetableDataSearch?>("BUS_SEARCH_DATA")
            handle.remove<BusTrainTimetableDataSearch?>("BUS_SEARCH_DATA")
            data
        } else null

        AppUiUtils.requireObjectSelf("BUS_SEARCH_DATA $result")

        // A missing saved-state entry or an already-set searchState makes the whole call a no-op
        // apart from the log line above.
        if (searchState.getValue() == null && result != null) {
            timetableViewModel.setSearchCondition(result)
            timetableViewModel.isTrainTimetable(false)
            timetableViewModel.showToast(null)

            timetableViewModel.checkBusBookmark(
                result.stationName,
                result.lineName,
                result.directionName
            )

            timetableViewModel.saveHistory(
                result.stationDisplay,
                result.stationName,
                result.stationCode,
                result.lineName.replace(" ", ""),
                result.lineCode,
                result.directionName,
                result.directionCode,
                result.stationCode
            )

            // Loading starts only when cacheState is null. isCacheData picks the cached load.
            // Otherwise the loading flag is raised first, and loadDataTimeTable then runs with the
            // view model's searchDate.
            if (cacheState.getValue() == null) {
                if (result.isCacheData) {
                    timetableViewModel.loadCacheData(true)
                } else {
                    loadingState.setValue(true)
                    timetableViewModel.loadDataTimeTable(true, timetableViewModel.searchDate)
                }
            }
        }
    }
}
