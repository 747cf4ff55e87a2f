/*
 * Reads and removes "TRAIN_SEARCH_DATA" from the previous back stack entry and applies it to the
 * timetable view model when no search is pending. It then collects timetable values for the rest
 * of the block's life. Values come from timetableFlowData, with consecutive duplicates dropped.
 * Each one goes to a TimetableEventCollector that writes oldHouseData and checks rentHouseData and
 * facilityDataState.
 */
package app.timetable.ui3

import androidx.compose.runtime.State
import U.*

import androidx.compose.runtime.MutableState
import U.e_2
import app.ui2.AppUiUtils
import com.altezo.android.model.BusTrainTimetableDataSearch
import com.altezo.android.model.TimetableDTO
import com.altezo.android.viewmodel.CacheApiViewModel
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.TimetableViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.navigation.NavHostController

/**
 * Initial TRAIN_SEARCH_DATA handling + timetableFlow collector.
 */
class TimetableSearchLoader(
    private val searchPending: State<Any?>,
    private val timetableViewModel: TimetableViewModel,
    private val cacheApiViewModel: CacheApiViewModel,
    private val navController: NavHostController,
    private val bookmarkChecked: MutableState<Boolean>,
    private val timetableFlowData: State<Any?>,
    private val oldHouseData: MutableState<TimetableDTO?>,
    private val rentHouseData: State<Any?>,
    private val facilityDataState: State<Any?>,
    private val facilityNearViewModel: FacilityNearPageViewModel,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** Runs as a LaunchedEffect block. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val sendData = navController.previousBackStackEntry?.savedStateHandle
        val searchData = if (sendData != null) sendData.get<Any>("TRAIN_SEARCH_DATA") else null
        // Removing the key right after reading means a relaunch of this block reads null and does
        // not apply the same search twice.
        if (sendData != null) sendData.remove<Any>("TRAIN_SEARCH_DATA")
        // The cast throws if the key holds anything other than a BusTrainTimetableDataSearch or
        // null.
        val trainSearchData = searchData as BusTrainTimetableDataSearch?
        AppUiUtils.requireObjectSelf("TRAIN_SEARCH_DATA $trainSearchData")

        // The search is applied only when searchPending is null; otherwise the incoming data is
        // read, removed and dropped.
        if (searchPending.value == null && trainSearchData != null) {
            timetableViewModel.setSearchCondition(trainSearchData)
            timetableViewModel.isTrainTimetable(true)
            timetableViewModel.showToast(null)
            timetableViewModel.checkTrainBookmark(
                trainSearchData.stationName,
                trainSearchData.lineName,
                trainSearchData.directionName,
            )
            timetableViewModel.saveHistory(
                trainSearchData.stationName,
                trainSearchData.stationName,
                trainSearchData.stationCode,
                trainSearchData.lineName,
                trainSearchData.lineCode,
                trainSearchData.directionName,
                trainSearchData.directionCode,
                trainSearchData.stationCode,
            )
            // bookmarkChecked keeps getPalletColor to at most one request while the state stays
            // true, even when several searches arrive.
            if (!bookmarkChecked.value) {
                bookmarkChecked.value = true
                cacheApiViewModel.getPalletColor()
            }
        }

        val flow = e_2.K(
            { timetableFlowData.value as TimetableDTO? }
        ).distinctUntilChanged()
        // The collector's timetableData, searchConditionData and selectedDateData parameters
        // receive oldHouseData, rentHouseData and facilityDataState, in that order.
        val handler = TimetableEventCollector(
            timetableData = oldHouseData,
            searchConditionData = rentHouseData,
            selectedDateData = facilityDataState,
            facilityNearViewModel = facilityNearViewModel,
        )
        // collect suspends until the flow ends or the coroutine is cancelled, so any code added
        // after it would run only then.
        flow.collect(handler)
    }
}
