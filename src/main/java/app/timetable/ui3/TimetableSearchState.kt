/*
 * Handles the train timetable result screen's actions by writing shared Compose states, calling
 * the view models and navigating. Actions read the current search condition, timetable and pager
 * index when called, so they use whatever the screen last stored. Premium-only actions send
 * non-premium users to a membership route instead. A date change sets the loading flag and
 * reloads, and a page change sets the refresh flag next to the pager index.
 */
package app.timetable.ui3

import androidx.compose.runtime.State
import app.timetable.searchDate
import U.*

import android.content.Context
import com.bumptech.glide.d_2
import com.altezo.android.model.BusTrainTimetableDataSearch
import com.altezo.android.model.TimetableDTO
import com.altezo.android.model.TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TimetableViewModel
import app.text.SearchUiHelpers
import listener.AdViewHolder
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.membership.RouteHelper as PremiumRoutes
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import java.time.ZoneId

class TimetableSearchState(
    val viewModel: TimetableViewModel,
    val loading: MutableState<Boolean>,
    val navigator: NavController,
    val dialogVisible: MutableState<Boolean>,
    val premiumNavigator: NavHostController,
    val timetable: MutableState<TimetableDTO?>,
    val searchCondition: State<BusTrainTimetableDataSearch?>,
    val context: Context,
    val feedbackSource: State<String>,
    val captureFlag: MutableState<Boolean>,
    val refreshFlag: MutableState<Boolean>,
    val pager: MutableIntState,
    val sharedViewModel: SharedViewModel,
    val stationState: State<*>,
    val timetableList: MutableState<List<TimetableData?>>
) : AdViewHolder {

    /**
     * Copies the search condition's station, line and direction onto the timetable's station
     * before bookmarking it. A missing timetable, station or search condition ends the call
     * silently.
     */
    override fun addBookmark() {
        if (!viewModel.isUserPremium()) {
            premiumNavigator.navigate(PremiumRoutes.buildRoute(0, 6, "paid_mydata_result-timetable", null))
            return
        }
        val timetableDTO = timetable.value
        val stationDTO = timetableDTO?.stationDTO ?: return
        val busTrainTimetableDataSearch = searchCondition.value ?: return
        stationDTO.displayName = busTrainTimetableDataSearch.stationName
        stationDTO.name = busTrainTimetableDataSearch.stationName
        stationDTO.code = busTrainTimetableDataSearch.stationCode
        stationDTO.lineName = busTrainTimetableDataSearch.lineName
        stationDTO.lineCode = busTrainTimetableDataSearch.lineCode
        stationDTO.directionName = busTrainTimetableDataSearch.directionName
        stationDTO.directionCode = busTrainTimetableDataSearch.directionCode
        stationDTO.lineStationCode = busTrainTimetableDataSearch.stationCode
        viewModel.addBookmark(stationDTO)
    }

    override fun onBusLineSelected(busLine: String) {
        // No action for train timetables.
    }

    override fun onCaptureRequested() {
        viewModel.logScreenView("train_function-capture", "TrainTimetableResultScreen")
        captureFlag.value = true
    }

    override fun onDateSelected(timeMillis: Long) {
        // Stored first because the reload, openCalendar, openCountdown and shareLink all read the
        // search date from the view model.
        viewModel.searchDate = timeMillis
        loading.value = true
        viewModel.loadDataTimeTable(false, viewModel.searchDate)
    }

    override fun onDialogOpened() {
        dialogVisible.value = true
    }

    override fun onPageChanged(position: Int) {
        pager.intValue = position
        refreshFlag.value = true
    }

    override fun openCalendar() {
        // Passes the search date in milliseconds and the fixed calendar type 1 as route arguments.
        navigator.navigate(
            String.format("CalendarScreen?dateDate=%s&calendarType=%s", viewModel.searchDate, 1)
        )
    }

    override fun openCountdown() {
        viewModel.logScreenView("train_function-countdown", "TrainTimetableResultScreen")
        val pair = Pair(Pair(timetable.value, stationState.value), feedbackSource.value)
        // Generic arguments are unchecked at this cast, so a null timetable or a station state of
        // another type fails only where the pair is later read.
        sharedViewModel.setTimetable(pair as Pair<Pair<TimetableDTO, List<TimetableData>>, String>)
        navigator.navigate(
            String.format(
                "TimetableCountDownScreen?posTimeTableArg=%s&dateTimeArg=%s",
                pager.intValue,
                viewModel.searchDate
            )
        )
    }

    override fun openFilter() {
        // Puts a copy of the current filters in the current entry's saved state before navigating.
        // Without an entry, it navigates anyway with nothing stored.
        val arrayList = ArrayList(viewModel.filters)
        val navController = navigator
        val backStackEntry = navController.currentBackStackEntry()
        if (backStackEntry != null) {
            val handle = backStackEntry.savedStateHandle()
            handle?.set("TIME_TABLE_FILTER_CONDITION", arrayList)
        }
        navController.navigate("TimetableFilterRoute")
    }

    override fun openStationInTrainTab() {
        // Uses the pager index as the row index. An out-of-range index or an empty time ends the
        // call.
        val timetableData = timetableList.value.getOrNull(pager.intValue)
        val time = timetableData?.getTime()
        if (time == null || time.length == 0) {
            return
        }
        // The departure time is "HH:mm".
        val timePair = Pair(Integer.parseInt(time.split(":")[0]), Integer.parseInt(time.split(":")[1]))
        // That hour and minute on the search date, in the system time zone, becomes epoch
        // milliseconds.
        val toEpochMilli = SearchUiHelpers.toLocalDate(viewModel.searchDate)
            .atTime(timePair.first, timePair.second)
            .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val timetableDTO = timetable.value
        // The station may be null when no timetable is loaded.
        sharedViewModel.findStation(Pair(timetableDTO?.stationDTO, toEpochMilli))
        sharedViewModel.setBottomTabRoute("TrainsitNavTab")
    }

    override fun openTimetableInfo() {
        viewModel.logScreenView("train_function-timetableinfo", "TrainTimetableResultScreen")
        if (!viewModel.isUserPremium()) {
            premiumNavigator.navigate(PremiumRoutes.buildRoute(2, 2, "paid_train-diagram", null))
        } else {
            TrainTimetableScreens.navigateToSingleTrain(
                timetable,
                timetableList,
                feedbackSource,
                searchCondition,
                pager,
                premiumNavigator
            )
        }
        // Logged whether or not the user is premium.
        viewModel.logClick("train_function-capture", "paid_train-diagram")
    }

    override fun remove() {
        // Does nothing when no search condition is present.
        val busTrainTimetableDataSearch = searchCondition.value
        if (busTrainTimetableDataSearch != null) {
            viewModel.removeStationBookmark(busTrainTimetableDataSearch.stationCode)
        }
    }

    override fun shareLink() {
        // The link is built from the current search date and feedback source.
        val linkFeedbackUrl = viewModel.getLinkFeedbackUrl(true, viewModel.searchDate, feedbackSource.value)
        d_2.g0(context, linkFeedbackUrl)
    }
}
