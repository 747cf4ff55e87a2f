/*
 * Implements the timetable screen's listener actions over shared Compose states and two view
 * models. Each handler raises a dialog flag, navigates, or asks TimetableViewModel to load,
 * bookmark or log. isUserPremium decides between the real destination and a paid route built by
 * RouteHelper. openTransit, openBusDiagram and addBookmark read the selected row, the row list and
 * the searched bookmark, so they do nothing until those states are filled.
 */
package timetable.ui

import app.timetable.searchDate
import U.*

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import android.content.Context
import app.membership.RouteHelper
import app.text.SearchUiHelpers
import com.bumptech.glide.d_2
import com.altezo.android.model.BusTrainTimetableDataSearch
import com.altezo.android.model.TimetableDTO
import com.altezo.android.model.TimeDTO
import com.altezo.android.model.TimetableListCellDetailDTO
import com.google.gson.Gson
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TimetableViewModel
import listener.AdViewHolder
import androidx.navigation.NavHostController
import androidx.navigation.NavController
import java.time.ZoneId

/**
 * Keeps no state of its own: every field refers to state owned by the caller, and paidNavigator is
 * public.
 */
class TimetableActions(private val timetableViewModel: TimetableViewModel, private val loadingState: MutableState<Boolean>, private val busRouteNavigator: NavController, private val bookmarkDialogState: MutableState<Boolean>, val paidNavigator: NavHostController, private val timetableState: MutableState<TimetableDTO?>, private val bookmarkStationState: MutableState<BusTrainTimetableDataSearch?>, private val context: Context, private val feedbackUrlState: MutableState<String?>, private val feedbackDialogState: MutableState<Boolean>, private val diagramDialogState: MutableState<Boolean>, private val selectedIndexState: MutableIntState, private val timetableDataState: MutableState<List<TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData?>>, private val sharedViewModel: SharedViewModel) : AdViewHolder {
    override fun closeDialog() {
    }

    override fun openFeedback() {
        val timetableViewModel = this.timetableViewModel
        // A null URL state is passed as an empty string, and the link is built for the current
        // search date with the first argument false.
        val feedbackUrl = timetableViewModel.getLinkFeedbackUrl(false, timetableViewModel.searchDate, this.feedbackUrlState.value ?: "")
        d_2.g0(this.context, feedbackUrl)
    }

    override fun openTransit() {
        // getOrNull stops an out-of-range selection from throwing; the row is then null and
        // nothing happens.
        val timetableData = this.timetableDataState.value.getOrNull(this.selectedIndexState.h())
        val time = timetableData?.getTime()
        if (time != null && time.length != 0) {
            // departure time of the selected row ("HH:mm") on the search date, as epoch millis
            val hourMinute = Pair(time.split(":")[0].toInt(), time.split(":")[1].toInt())
            // The device's default zone is used, so the same row gives different millis on devices
            // set to different zones.
            val toEpochMilli = SearchUiHelpers.toLocalDate(this.timetableViewModel.searchDate)
                .atTime(hourMinute.first, hourMinute.second)
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            val timetable = this.timetableState.value
            // The station can be null when no timetable is loaded, and it is still sent along with
            // the time.
            val stationAndTime = Pair(timetable?.stationDTO, toEpochMilli)
            this.sharedViewModel.findStation(stationAndTime)
            this.sharedViewModel.setBottomTabRoute("TrainsitNavTab")
        }
    }

    /**
     * Reached from onPageChanged, and from ListenerCallback when this object is its listener; it
     * passes the row to selectedIndexState and then raises the diagram dialog flag.
     */
    override fun selectTimetableItem(row: Int) {
        this.selectedIndexState.j(row)
        this.diagramDialogState.value = true
    }

    override fun openBusFacilities(busLine: String) {
        if (this.timetableViewModel.isUserPremium()) {
            this.busRouteNavigator.navigate("busFacilitiesRoute/" + busLine)
        } else {
            this.paidNavigator.navigate(RouteHelper.buildRoute(0, 6, "paid_bus-ride", null))
        }
        // The click is logged whether or not the user is premium.
        this.timetableViewModel.logClick("bus_result", "paid_bus-ride")
    }

    override fun changeSearchDate(date: Long) {
        // The date is stored on the view model first and read back for the load; the loading flag
        // is raised before the request starts.
        this.timetableViewModel.searchDate = date
        this.loadingState.value = true
        this.timetableViewModel.loadDataTimeTable(true, this.timetableViewModel.searchDate)
    }

    override fun showFeedbackDialog() {
        this.feedbackDialogState.value = true
    }

    override fun showBookmarkDialog() {
        this.bookmarkDialogState.value = true
    }

    override fun addBookmark() {
        // Non-premium users go to the paid route; premium users need both a loaded station and a
        // searched bookmark, or nothing happens.
        if (!this.timetableViewModel.isUserPremium()) {
            this.paidNavigator.navigate(RouteHelper.buildRoute(0, 6, "paid_mydata_result-timetable", null))
        } else {
            val stationDTO = this.timetableState.value?.stationDTO
            if (stationDTO != null) {
                val busTrainTimetableDataSearch = this.bookmarkStationState.value
                if (busTrainTimetableDataSearch != null) {
                    // The loaded station object is overwritten in place with the searched values,
                    // so the station held in timetableState changes too; lineStationCode takes the
                    // station code.
                    stationDTO.displayName = busTrainTimetableDataSearch.stationDisplay
                    stationDTO.name = busTrainTimetableDataSearch.stationName
                    stationDTO.code = busTrainTimetableDataSearch.stationCode
                    stationDTO.lineName = busTrainTimetableDataSearch.lineName
                    stationDTO.lineCode = busTrainTimetableDataSearch.lineCode
                    stationDTO.directionName = busTrainTimetableDataSearch.directionName
                    stationDTO.directionCode = busTrainTimetableDataSearch.directionCode
                    stationDTO.lineStationCode = busTrainTimetableDataSearch.stationCode
                    this.timetableViewModel.addBookmark(stationDTO)
                }
            }
        }
    }

    override fun remove() {
        // Removal is keyed on the searched station code alone; with no search, nothing is removed.
        val busTrainTimetableDataSearch = this.bookmarkStationState.value
        if (busTrainTimetableDataSearch != null) {
            this.timetableViewModel.removeStationBookmark(busTrainTimetableDataSearch.stationCode)
        }
    }

    override fun onBottomNav() {
    }

    override fun openCalendar() {
        // The search date goes into the query string as its raw Long, and calendarType as 1.
        val route = "CalendarScreen?dateDate=%s&calendarType=%s".format(this.timetableViewModel.searchDate, 1)
        this.busRouteNavigator.navigate(route)
    }

    override fun openBusDiagram() {
        // The screen view is logged before the premium check and the click after it, so every call
        // logs both.
        this.timetableViewModel.logScreenView("bus_function-route", "BusTimetableResultRoute")
        if (this.timetableViewModel.isUserPremium()) {
            BusDiagramRoute.navigate(timetableDataState, feedbackUrlState, bookmarkStationState, selectedIndexState, paidNavigator)
        } else {
            this.paidNavigator.navigate(RouteHelper.buildRoute(3, 2, "paid_bus-diagram", null))
        }
        this.timetableViewModel.logClick("bus_function-timetable", "paid_bus-diagram")
    }

    /** The view model and the loading flag under the names that CallbackAction 0 (the reload) reads. */
    val viewModel: TimetableViewModel get() = timetableViewModel
    val isRefreshing: MutableState<Boolean> get() = loadingState

    /**
     * The train timetable's names for the actions this screen shares; those it has not do nothing here. Its share is
     * openFeedback (the train's shareLink, the same link of the bus's timetable), its capture showFeedbackDialog (which
     * raises the tenth state, the result's capture flag, as the train's onCaptureRequested raises its captureFlag).
     */
    override fun onDateSelected(timeMillis: Long) = changeSearchDate(timeMillis)
    /**
     * A page change counts as a row selection and so also raises the diagram dialog.
     */
    override fun onPageChanged(position: Int) = selectTimetableItem(position)
    override fun onBusLineSelected(busLine: String) = openBusFacilities(busLine)
    override fun openStationInTrainTab() = openTransit()
    override fun onCaptureRequested() = showFeedbackDialog()
    override fun onDialogOpened() {}
    override fun openCountdown() {}
    override fun openFilter() {}
    override fun openTimetableInfo() = openBusDiagram()
    override fun shareLink() = openFeedback()
}

/**
 * The bus diagram (TimetableActions.openBusDiagram, premium): the timetable of the bus in the selected row
 * (singleBusScheduleRoute/{stop}/{line}/{direction}/{cell JSON}, BusScheduleComposables.kt's TimetableScreen, FC=515), its
 * cell as the train's single timetable builds one (navigateToSingleTrain) with the result's week pattern (the state
 * TimetableActions names feedbackUrlState and hands getLinkFeedbackUrl as the pattern); nothing while no row is selected.
 */
object BusDiagramRoute {
    /**
     * A missing search also stops navigation. A row without an arrival time still navigates, with
     * null hour and min in the cell. The Gson JSON is Uri-encoded so it stays inside the last path
     * segment.
     */
    fun navigate(
        rows: MutableState<List<TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData?>>, weekPattern: MutableState<String?>,
        searched: MutableState<BusTrainTimetableDataSearch?>, selectedIndex: MutableIntState, navigator: NavHostController,
    ) {
        val search = searched.value ?: return
        val row = rows.value.getOrNull(selectedIndex.intValue) ?: return
        val time = row.stationTo?.time
        val cell = TimetableListCellDetailDTO(time = TimeDTO(hour = time?.hour, min = time?.min), trainTimetableKey = row.trainTimetableKey,
            lineName = search.lineName, weekPattern = weekPattern.value)
        navigator.navigate("singleBusScheduleRoute/${search.stationCode}/${search.lineCode}/${search.directionCode}/${android.net.Uri.encode(Gson().toJson(cell))}")
    }
}
