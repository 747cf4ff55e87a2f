/*
 * Renders parts of the train timetable search-result screen as Compose content: optional hour
 * tabs, the station timetable block, and a header that shows station, direction, the formatted
 * date and action buttons. The hour tabs share one MutableState string with timeTabs, so a tab
 * selection made there is seen by whoever reads that state. It also holds two navigation helpers.
 * One removes a stored resume file before popping the back stack. The other turns the selected
 * timetable row into JSON and opens the single-train schedule route with it.
 */
package app.timetable.ui3

import app.timetable.searchDate
import U.*

import android.content.Context
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.common.TimetableInfoDialog
import app.compose.theme.TransitComposables
import app.common.rememberScreenCaptureController
import app.compose.color.ColorPalette
import app.compose.theme.TrackScreen as TrackScreenView
import app.compose.resources.UiComponents.stringResource
import listener.AdViewHolder
import app.state.actionButtons
import app.state.stationHeader
import app.state.timeTabs
import app.text.SearchUiHelpers
import app.navigation.NavigationUtils.popIfNotRoot
import timetable.ui.BookmarkDetailNavigation as LimitDialogAction
import timetable.ui.ToggleActionFunction as ScreenshotAction
import timetable.ui.TabNavigationAction
import timetable.ui.TimetableCallbackAction
import timetable.ui.TimetableToggleAction
import app.timetable.ui.ViewModelAction
import app.ui.AppScreen
import app.ui.popup.FailLimitDialog
import app.ui.popup.ScreenshotPopup
import app.ui.saveable.SaveableStateFactory
import app.ui.state.StateResetAction
import com.bumptech.glide.c_2
import com.altezo.android.R
import com.altezo.android.model.BusTrainTimetableDataSearch
import com.altezo.android.model.StationDTO
import com.altezo.android.model.TimeDTO
import com.altezo.android.model.TimetableDTO
import com.altezo.android.model.TimetableListCellDetailDTO
import com.altezo.android.viewmodel.CacheApiViewModel
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TimetableViewModel
import com.google.gson.Gson
import lowered.call
import java.io.File

/**
 * ui3 package: Train timetable screens
 */
object TrainTimetableScreens {

@Composable
internal fun renderHourList(
    hourCategorize: Boolean,
    arr: List<TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData?>,
    selHourTabIdx: MutableState<String>
) {
    if (hourCategorize) {
        // Keeps only rows whose stationTo time has an hour, deduplicated in first-seen order, so
        // rows at hours 6, 6, 7 yield tabs [6, 7].
        val hours = arr.mapNotNull { it?.stationTo?.time?.hour }.distinct()
        // No tab row is emitted when categorizing is off or no row has an hour.
        if (hours.isNotEmpty()) {
            timeTabs(hours, Modifier.padding(horizontal = 8.dp), selHourTabIdx)
        }
    }
}

@Composable
internal fun renderStationTimetable(
    withActions: Boolean,
    stationInfo: StationDTO?,
    filteredGroups: List<*>?,
    reverseTimeline: List<*>?
) {
    // Passes true and null as fixed arguments, and reverseTimeline comes before filteredGroups,
    // which is the reverse of this function's parameter order.
    app.state.stationInfo(withActions, true, stationInfo, null, reverseTimeline, filteredGroups)
}

@Composable
internal fun renderSearchResult(
    searchCondition: BusTrainTimetableDataSearch?,
    searchDate: Long,
    trainResultScreen: AdViewHolder,
    searchAd: Boolean,
    stationInfoBase: Boolean,
    isAdded: Boolean
) {
    Column(modifier = Modifier.background(ColorPalette.headerBackground)) {
        // A null condition skips only the station header; the divider, date and buttons still
        // render.
        if (searchCondition != null) {
            val stationName = searchCondition.stationName
            var lineNameDisplay = searchCondition.directionName
            // Append the direction suffix unless the name already carries it
            if (!lineNameDisplay.contains(TransitComposables.string(R.string.direction))) {
                // The suffix is added only when the direction name does not already contain that
                // resource string anywhere, so a name is never suffixed twice.
                lineNameDisplay = lineNameDisplay + TransitComposables.string(R.string.direction)
            }
            stationHeader(stationName, lineNameDisplay, searchCondition.lineName, false)
        }
        Spacer(modifier = Modifier.height(8.dp))
        Divider(color = ColorPalette.dividerColor, thickness = 1.dp)
        Spacer(modifier = Modifier.height(8.dp))

        Box(modifier = Modifier.padding(horizontal = 12.dp)) {
            // searchDate is formatted with the given pattern before display.
            val dateText = SearchUiHelpers.formatDate(searchDate, "yyyy年MM月dd日(E)")
            // The date control is built with enabled = false, and its callback wraps
            // trainResultScreen with a fixed integer.
            c_2.d(dateText, enabled = false, onClick = TimetableCallbackAction(trainResultScreen, 2))
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The share and capture actions both take the searchAd flag, while add takes
        // stationInfoBase. The filter button's on-state comes from isAdded, and each action pairs
        // trainResultScreen with its own integer.
        actionButtons(
            searchAd,
            stationInfoBase,
            isFilterOn = isAdded,
            share = TimetableToggleAction(searchAd, trainResultScreen, 3),
            capture = TimetableToggleAction(searchAd, trainResultScreen, 4),
            onFilter = TimetableCallbackAction(trainResultScreen, 3),
            add = TimetableToggleAction(stationInfoBase, trainResultScreen, 5)
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}

internal fun deleteResumeFile(
    context: Context,
    navController: NavHostController
) {
    // getFileStreamPath resolves the name inside the app's private files directory, the same place
    // openFileOutput writes to.
    val file = context.getFileStreamPath("tab_time_table_result_resume.dat")
    if (file.exists()) {
        // The result of delete is ignored, so the pop below runs whether or not removal succeeded.
        file.delete()
    }
    // The back-stack pop happens after the file step, so it also runs when no file existed.
    popIfNotRoot(navController)
}

/**
 * The State arguments are read once, at call time, so the route reflects the values current when
 * the user acts.
 */
fun navigateToSingleTrain(
    timetableDTO: State<TimetableDTO?>,
    mutableDTOList: State<List<TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData?>>,
    lineName: State<String?>,
    searchCondition: State<BusTrainTimetableDataSearch?>,
    selTabIdx: MutableIntState,
    navController: NavHostController
) {
    // Any missing link in the station chain yields a null id, which becomes an empty route
    // segment.
    val stationId = timetableDTO.value?.timetableListInfo?.station?.code()
    // An out-of-range index gives null instead of throwing, so index 5 on a three-row list
    // navigates nowhere.
    val timetableData = mutableDTOList.value.getOrNull(selTabIdx.intValue)
    timetableData?.let { data ->
        val trainTimetableKey = data.trainTimetableKey
        val stationTo = data.stationTo
        val time = stationTo?.time
        // The hour and minute stay null when the row has no stationTo or no time.
        val timeDTO = TimeDTO(hour = time?.hour, min = time?.min)
        // The weekPattern field is filled from the lineName state.
        val timetableListCellDetailDTO = TimetableListCellDetailDTO(
            time = timeDTO,
            trainTimetableKey = trainTimetableKey,
            weekPattern = lineName.value
        )
        val gson = Gson()
        // The whole detail object travels as one JSON string, and the destination has to parse it
        // back from the route.
        val jsonTimetableListCellDetailDTO = gson.toJson(timetableListCellDetailDTO)
        // Missing station or direction codes become empty path segments, for example
        // "singleTrainScheduleRoute//D1/{...}". The JSON is URI-encoded before it is placed in the route.
        val singleTrainScheduleRoute = "singleTrainScheduleRoute/${stationId ?: ""}/${searchCondition.value?.directionCode ?: ""}/${Uri.encode(jsonTimetableListCellDetailDTO)}"
        // Navigation happens only inside the let block, so a null row leaves the back stack
        // unchanged.
        navController.navigate(singleTrainScheduleRoute)
    }
}

/** [renderHourList] as lowered code calls it (TimetableContentAction). */
@JvmStatic
@JvmName("renderHourListLowered")
fun renderHourList(
    hourCategorize: Boolean,
    arr: List<TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData?>,
    selHourTabIdx: MutableState<String>,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) = composer.call(changed) { renderHourList(hourCategorize, arr, selHourTabIdx) }

/** [renderStationTimetable] as lowered code calls it (ComposableContentLambda). */
@JvmStatic
@JvmName("renderStationTimetableLowered")
fun renderStationTimetable(
    withActions: Boolean,
    stationInfo: StationDTO?,
    filteredGroups: List<*>?,
    reverseTimeline: List<*>?,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) = composer.call(changed) { renderStationTimetable(withActions, stationInfo, filteredGroups, reverseTimeline) }
}
