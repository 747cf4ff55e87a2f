/*
 * Takes the search data from the previous back stack entry. When nothing is loaded yet, it hands
 * that data to the view model and starts loading from cache or network. The air company list is
 * requested at most once while its flag stays true.
 */
package airplane.timetable.ui

import U.*

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.ui2.AppUiUtils
import com.altezo.android.model.AirplaneTimetableDataSave
import com.altezo.android.viewmodel.AirplaneTimeTableDetailModel
import com.altezo.android.viewmodel.CacheApiViewModel

/** Loads the timetable from the search data handed over through the back stack entry. */
class SearchDataLoader(
    private val loadedState: MutableState<Any?>,
    private val viewModel: AirplaneTimeTableDetailModel,
    private val cacheViewModel: CacheApiViewModel,
    private val session: NavHostController,
    private val airCompanyListRequested: MutableState<Boolean>
) {
    fun load() {
        // The search data is removed from the handle once read
        val searchData = session.previousBackStackEntry?.savedStateHandle?.let { h ->
            val data = h.get<Any>("AIRPLANE_SEARCH_DATA")
            // Removing the key right after reading it means a second load() finds null and starts
            // no new load.
            h.remove<Any>("AIRPLANE_SEARCH_DATA")
            // A stored value of any other type makes this cast throw.
            data as AirplaneTimetableDataSave?
        }
        AppUiUtils.requireObjectSelf("AIRPLANE_SEARCH_DATA $searchData")
        if (loadedState.value == null && searchData != null) {
            viewModel.setDataSave(searchData)
            if (searchData.isCacheData) viewModel.loadCacheData() else viewModel.getAirplaneTicket()
            viewModel.logScreenView("airplane_result", "AirplaneTimetableDetailRoute")
        }
        // The flag is set before the request, so later calls skip the request.
        if (airCompanyListRequested.value.not()) {
            airCompanyListRequested.value = true
            cacheViewModel.getAirCompanyList(false, false)
        }
    }
}
