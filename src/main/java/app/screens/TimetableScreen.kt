/*
 * Draws a train timetable as a grid: a fixed left column of station names and a horizontally
 * scrolling row of per-train columns of times. TimetableContent creates one vertical ScrollState
 * and passes it to StationListColumn and to every TrainColumn, so the middle stations and their
 * times scroll together while the first and last rows stay pinned. TimetableScreenRoute starts the
 * view model search from the navigation bundle and puts the screen body inside the app scaffold. A
 * tap on a train column reports that column's index through onColClick up to the caller.
 */
package app.screens

import app.compose.resources.UiComponents.screenTrack as TrackScreen
import android.os.Bundle
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.altezo.android.R
import com.altezo.android.model.TimetableStationInfoDTO
import com.altezo.android.model.TimetableTrainDataDTO
import com.altezo.android.viewmodel.TimetableViewModel
import app.compose.StationNameCell as EdgeStationCell
import app.compose.StationCell
import kotlinx.coroutines.launch
import modifiers.simpleHorizontalScrollbar
import app.scaffold.CommonScreenScaffold as AppScaffold
import scaffold.screenRoute
import app.compose.color.ColorPalette

/**
 * Draws the tab on top of a train column: a white dot when selected, an empty box when disabled,
 * otherwise a search icon. Selected is checked before disabled, so a column that is both gets the
 * selected colour and the dot.
 */
@Composable
fun drawSelectionIndicator(isSelected: Boolean, isDisabled: Boolean) {
    Box(
        modifier = Modifier
            .padding(start = 4.dp, top = 4.dp, end = 4.dp, bottom = 1.dp)
            .fillMaxWidth()
            .height(24.dp)
            .background(
                color = when {
                    isSelected -> ColorPalette.selected
                    isDisabled -> ColorPalette.white
                    else -> ColorPalette.normal
                },
                shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp)
            ),
        contentAlignment = Alignment.Center,
    ) {
        if (isSelected) {
            Box(modifier = Modifier
                .size(5.5.dp)
                .background(ColorPalette.white, CircleShape)
            )
        } else if (isDisabled) {
            Box(modifier = Modifier) {}
        } else {
            Icon(
                modifier = Modifier.size(16.dp),
                painter = painterResource(R.drawable.ic_search_small),
                tint = ColorPalette.white,
                contentDescription = null,
            )
        }
    }
}

/**
 * Lists station names in order. The first and last entries stay outside the scrolling area and the
 * rest scroll with verticalScrollState. With a one-item list, that item is drawn as both the first
 * and the last cell, and the scrolling part is empty.
 */
@Composable
fun StationListColumn(
    modifier: Modifier = Modifier,
    stationList: SnapshotStateList<TimetableStationInfoDTO>,
    verticalScrollState: ScrollState,
) {
    Column(
        modifier = modifier
            .width(dimensionResource(id = R.dimen.tt_station_col_width)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Empty grey block that fills the space above the stop-station header in the name column.
        Box(
            modifier = Modifier
                .padding(bottom = 2.dp)
                .height(48.dp)
                .fillMaxWidth()
                .background(ColorPalette.lightGray),
        ) {
        }
        StopStationHeader()

        // Time required header
        Text(
            text = stringResource(
                R.string.setting_transit_title_time_required
            ),
            color = ColorPalette.gray,
            fontSize = 13.sp,
            modifier = Modifier
                .padding(bottom = 1.dp)
                .height(dimensionResource(id = R.dimen.tt_time_eta_cell_height))
                .width(dimensionResource(id = R.dimen.tt_station_col_width))
                .background(ColorPalette.lightGray)
                .padding(start = 12.dp)
                .wrapContentHeight()
        )

        stationList.firstOrNull()?.let {
            EdgeStationCell(it.station?.stationName ?: "")
        }


        // weight(1f, fill = false) lets the middle list shrink to the space left between the
        // pinned edge cells instead of pushing the last station off screen.
        Column(
            Modifier
                .width(dimensionResource(id = R.dimen.tt_station_col_width))
                .verticalScroll(verticalScrollState)
                .weight(1f, fill = false)
        ) {
            // drop(1).dropLast(1) leaves only the intermediate stations, because the two ends are
            // drawn by EdgeStationCell. Lists of two or fewer give nothing here.
            stationList.drop(1).dropLast(1).forEach {
                StationCell(it.station?.stationName ?: "", it.highlighted)
            }
        }
        stationList.lastOrNull()?.let {
            EdgeStationCell(it.station?.stationName ?: "")
            // Bottom gap below the last station name.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(12.dp)
            )
        }
    }
}

/**
 * Draws one train's column: selection tab, kind and destination header, total travel time, then
 * one time cell per station. The whole padded column is clickable and reports its own columnIndex.
 * A null dto draws nothing.
 */
@Composable
fun TrainColumn(
    dto: TimetableTrainDataDTO?,
    verticalScrollState: ScrollState,
    columnIndex: Int,
    onColClick: (Int) -> Unit,
) {
    dto ?: return
    // The selected flag is a string, so only the exact text "true" counts as selected.
    val isSelectedTrain = dto.a?.selected == "true"
    // A train without a timetableKey is treated as disabled. It gets a thinner light-grey border
    // and is drawn at half opacity.
    val isDisabled = dto.timetableKey == null
    // Only trains that are neither selected nor disabled get the enabled colour in their first and
    // last time cells.
    val isEnabled = !isDisabled && !isSelectedTrain
    val selectedColor =
        if (isSelectedTrain) ColorPalette.selected else if (isDisabled) ColorPalette.lightGray else ColorPalette.normal
    Column(
        modifier = Modifier
            .width(88.dp)
            .clickable(
                onClick = { onColClick(columnIndex) },
            )
            .padding(start = 2.dp, end = 2.dp, top = 20.dp, bottom = 8.dp)
            .border(if (isDisabled) 1.dp else 2.dp, selectedColor, RoundedCornerShape(8.dp))
            .alpha(if (isDisabled) 0.5f else 1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        drawSelectionIndicator(isSelected = isSelectedTrain, isDisabled = isDisabled)
        KindHeader(kind = dto.kind ?: "", boundFor = dto.boundFor ?: "")

        // Travel time runs from the first station's first time to the first time of the last
        // station whose type is "stop". Stations after that last stop do not count.
        val startTime =
            dto.timetableTrainStationInfo.firstOrNull()?.arrivalDepartureTime?.firstOrNull()?.time
        val endTime =
            dto.timetableTrainStationInfo.lastOrNull {
                it.a?.type == "stop"
            }?.arrivalDepartureTime?.firstOrNull()?.time
        // diff is taken as minutes and split by 60. For example, 135 gives hour 2 and minute 15,
        // shown as "2時間15分". 60 gives "1時間" only. 0 gives "0分". A missing start or end time gives
        // empty text.
        val diff = endTime?.diff(startTime)
        val hour = diff?.div(60)
        val minute = diff?.rem(60)
        val time = buildString {
            if (hour != null && hour > 0) {
                append(hour.toString() + "時間")
            }
            if (minute != null && minute > 0) {
                append(minute.toString() + "分")
            }
            // This branch makes sure a zero-length trip still shows a value instead of an empty
            // cell.
            if (hour == 0 && minute == 0) {
                append("0分")
            }
        }

        Text(
            text = time,
            color = ColorPalette.gray,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(start = 4.dp, top = 1.dp, end = 4.dp, bottom = 1.dp)
                .height(dimensionResource(R.dimen.tt_time_eta_cell_height))
                .width(dimensionResource(R.dimen.tt_time_cell_width))
                .background(ColorPalette.lightGray)
                .wrapContentHeight()
        )
        // The first station's time is a bold edge cell pinned above the scrolling area, like the
        // first station name on the left.
        dto.timetableTrainStationInfo.firstOrNull()?.let { trainInfo ->
            TimeCell(
                time = trainInfo.arrivalDepartureTime.firstOrNull()?.time?.toString(),
                isSkip = false,
                isEnabled = isEnabled,
                isFirst = true, isLast = false,
            )
        }
        // Uses the same weight and shared scroll state as the middle of StationListColumn, so each
        // time stays level with its station while scrolling.
        Column(
            modifier = Modifier
                .weight(1f, fill = false)
                .verticalScroll(verticalScrollState)
        ) {
            dto.timetableTrainStationInfo.drop(1).dropLast(1)
                .forEachIndexed { index, trainInfo ->
                    val isSkip = trainInfo.a?.type == "skip"
                    // A station with one time entry shows that entry. A station with several shows
                    // the entry typed "departure", and shows nothing if no entry has that type.
                    val time = if (trainInfo.arrivalDepartureTime.size <= 1) {
                        trainInfo.arrivalDepartureTime?.firstOrNull()?.time?.toString()
                    } else {
                        trainInfo.arrivalDepartureTime?.firstOrNull {
                            it.a?.type == "departure"
                        }?.time?.toString()
                    }
                    // isEnabled is left at its default here because middle cells use the plain
                    // cell background whatever the train's state.
                    TimeCell(
                        time = time,
                        isSkip = isSkip,
                        isFirst = false, isLast = false,
                    )
                }
        }

        // The last station's time closes the column. It is bold and has rounded bottom corners.
        dto.timetableTrainStationInfo.lastOrNull()?.let { trainInfo ->
            TimeCell(
                time = trainInfo.arrivalDepartureTime.firstOrNull()?.time?.toString(),
                isSkip = false,
                isEnabled = isEnabled,
                isFirst = false, isLast = true,
            )
        }
    }
}

/**
 * Lays out all train columns in a LazyRow with a horizontal scrollbar. Each column gets its list
 * index, so onColClick receives the position within timetableData.
 */
@Composable
fun TrainTimetableRow(
    modifier: Modifier = Modifier,
    timetableData: SnapshotStateList<TimetableTrainDataDTO>,
    verticalScrollState: ScrollState,
    onColClick: (Int) -> Unit,
) {
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Gives -1 when no train is marked selected. In that case no automatic scrolling happens.
    val selectedColumnIndex = timetableData.indexOfFirst {
        it.a?.selected == "true"
    }

    // Bring the selected train into view
    LaunchedEffect(selectedColumnIndex) {
        if (selectedColumnIndex >= 0) {
            scope.launch {
                listState.animateScrollToItem(selectedColumnIndex)
            }
        }
    }
    Box(
        modifier = modifier
            .fillMaxSize()
            .simpleHorizontalScrollbar(listState),
    ) {
        LazyRow(
            state = listState,
        ) {
            itemsIndexed(timetableData) { index, trainTime ->
                TrainColumn(trainTime, verticalScrollState, index, onColClick)
            }
        }
    }
}

/**
 * Grey header box with the train kind on a white strip and the destination below it. Each text is
 * held to one line.
 */
@Composable
fun KindHeader(
    kind: String,
    boundFor: String,
) {
    Column(
        modifier = Modifier
            .padding(start = 4.dp, top = 1.dp, end = 4.dp, bottom = 1.dp)
            .fillMaxWidth()
            .height(51.dp)
            .background(ColorPalette.lightGray),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = kind,
            color = ColorPalette.gray,
            fontSize = 11.sp,
            textAlign = TextAlign.Center,
            maxLines = 1,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
                .background(ColorPalette.white)
        )
        Text(
            text = boundFor,
            color = ColorPalette.gray,
            fontSize = 13.sp,
            maxLines = 1,
        )
    }
}

/**
 * Grey header cell in the station column, labelled with the stop-station title.
 */
@Composable
private fun StopStationHeader() {
    Box(
        modifier = Modifier
            .padding(bottom = 1.dp)
            .height(51.dp)
            .width(dimensionResource(R.dimen.tt_station_col_width))
            .background(ColorPalette.lightGray),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(
            text = stringResource(R.string.label_train_stop_station),
            color = ColorPalette.gray,
            fontSize = 13.sp,
            modifier = Modifier.padding(start = 12.dp),
        )
    }
}

/**
 * One time cell. Middle cells use the normal cell background and normal weight. The first and last
 * cells are bold, and their colour depends on isEnabled. The last cell also gets extra bottom
 * padding and rounded bottom corners to close the column's border. A skipped station shows the
 * skip icon instead of a time.
 */
@Composable
private fun TimeCell(
    isSkip: Boolean,
    isFirst: Boolean,
    isLast: Boolean,
    time: String?,
    isEnabled: Boolean = false,
) {
    val color =
        if (!isFirst && !isLast) {
            ColorPalette.cellBackground
        } else {
            if (isEnabled) ColorPalette.edgeCellEnabled else ColorPalette.edgeCellDisabled
        }
    Box(
        modifier = Modifier
            .padding(vertical = 4.dp)
            .padding(bottom = if (isLast) 4.dp else 0.dp)
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.tt_time_cell_height))
            .background(
                color,
                if (isLast) RoundedCornerShape(bottomStart = 6.dp, bottomEnd = 6.dp) else RectangleShape
            ),
        contentAlignment = Alignment.Center,
    ) {
        if (isSkip) {
            Icon(
                painter = painterResource(R.drawable.ic_skip_station),
                contentDescription = null,
                tint = ColorPalette.selected,
            )
        } else {
            Text(
                text = time ?: "",
                color = ColorPalette.gray,
                fontSize = 17.sp,
                fontWeight = if (!isFirst && !isLast) FontWeight.Normal else FontWeight.Bold,
            )
        }
    }
}

/**
 * Screen entry point. It holds the dialog and header states for the screen body and starts the
 * timetable search, then shows the body inside the common scaffold. The back button pops the
 * navigation stack.
 */
@Composable
fun TimetableScreenRoute(
    navController: NavController,
    bundle: Bundle?,
    viewModel: TimetableViewModel = hiltViewModel(),
) {
    // These states are remembered here and passed down to ScreenLambda, so they last across
    // recompositions of the scaffold content.
    val headerText = remember { mutableStateOf("") }
    val subHeaderText = remember { mutableStateOf("") }
    val dateText = remember { mutableStateOf("") }
    val timeText = remember { mutableStateOf("") }
    val selectedItem = remember { mutableStateOf<Any?>(null) }
    val isDialogVisible = remember { mutableStateOf(false) }
    // Keyed on Unit, so the search runs once each time this route enters composition. Without a
    // bundle, no search is started.
    LaunchedEffect(Unit) {
        if (bundle != null) viewModel.searchTrainTimetable(bundle)
    }
    TrackScreen("transit_function-timetable", screenRoute("TrainTransitTimetableScreen?data=%s"))
    val toolbarTitle = stringResource(R.string.ua1511_screen_title_transit_function_timetable)
    val isLoading = viewModel.isLoading
    AppScaffold(
        title = toolbarTitle,
        viewModel = viewModel,
        isLoading = isLoading,
        onLeftButtonClick = { navController.popBackStack() },
    ) {
        // A tapped train fills the states and asks whether to search the route with it (ScreenLambda kind 0).
        ScreenLambda(navController, viewModel, headerText, subHeaderText, dateText, timeText, selectedItem, isDialogVisible)
            .invoke(currentComposer, 0)
    }
}

/**
 * Builds the two-part grid and owns the single vertical ScrollState. Sharing that one state is
 * what keeps station names and train times vertically aligned while the train row scrolls sideways
 * on its own.
 */
@Composable
internal fun TimetableContent(
    stationList: SnapshotStateList<TimetableStationInfoDTO>,
    trainList: SnapshotStateList<TimetableTrainDataDTO>,
    onColumnClick: (Int) -> Unit,
) {
    val verticalScrollState = rememberScrollState()
    Row(
        Modifier
            .fillMaxWidth()
            .background(ColorPalette.white)
    ) {

        // Left: fixed station names
        StationListColumn(
            stationList = stationList, verticalScrollState = verticalScrollState,
        )

        // Right: Scrollable Train Table
        TrainTimetableRow(
            timetableData = trainList, verticalScrollState = verticalScrollState,
            onColClick = onColumnClick,
        )
    }
}
