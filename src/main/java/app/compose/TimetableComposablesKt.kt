/*
 * Draws a train timetable: a fixed station-name column on the left, beside a horizontally
 * scrolling row of per-train columns that hold arrival, departure and platform cells.
 * TimetableScreen starts the data load and reads the station, train and annexation lists from
 * TimetableViewModel. It passes them down through TimetableContent, TimetableList and TrainColumn
 * to StationRow and TimeCell. One ScrollState made in TimetableContent is shared by StationColumn
 * and every TrainColumn, so intermediate-station rows scroll together while first and last
 * stations stay pinned. A tap on a split/merge badge travels back up as an AnnexationTrainDTO to
 * TimetableScreen, which opens a confirm dialog.
 */
package app.compose

import U.*

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.altezo.android.R
import com.altezo.android.model.AnnexType
import com.altezo.android.model.AnnexationTrainDTO
import com.altezo.android.model.TimetableStationInfoDTO
import com.altezo.android.model.TimetableTrainDataDTO
import com.altezo.android.model.TimetableTrainStationInfoDTO
import com.altezo.android.viewmodel.TimetableViewModel
import app.text.ComposeUtils
import app.theme.AccentColor
import app.theme.AppTypography
import app.theme.BaseBackground
import app.theme.CellBackground
import app.theme.FrameColor
import app.theme.HeaderBackground
import app.theme.HighlightCellBackground
import app.theme.SkipIconColor
import app.theme.TextColor
import app.ui.UiHelpers
import app.ui3.AppUiUtils
import kotlinx.coroutines.launch

object TimetableComposablesKt {

/**
 * Header label for one time column; it uses the same tt_train_time_cell_width as TimeCell, so each
 * title sits directly above its cells, and maxLines = 1 keeps every title one row high so the
 * header height stays fixed.
 */
@Composable
fun TitleText(modifier: Modifier, title: String) {
    Text(
        text = title,
        modifier = modifier
            .width(ComposeUtils.toDp(R.dimen.tt_train_time_cell_width))
            .background(HeaderBackground)
            .padding(vertical = 10.dp),
        color = TextColor,
        fontSize = 13.sp,
        textAlign = TextAlign.Center,
        maxLines = 1
    )
}

/**
 * Dialog body listing notes per train; the header icon invokes onAnnexClick, which TimetableScreen
 * uses only to close this dialog.
 */
@Composable
fun TrainInfoList(trainData: SnapshotStateList<TimetableTrainDataDTO>, onAnnexClick: () -> Unit) {
    Column {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 6.dp)
        ) {
            Icon(
                painter = painterResource(R.drawable.main_icon_text_delete),
                contentDescription = null,
                modifier = Modifier
                    .padding(10.dp)
                    .align(Alignment.CenterStart)
                    .clickable { onAnnexClick() }
            )
            Text(
                text = stringResource(R.string.ua2206_screen_title_train_function_timetableinfo),
                modifier = Modifier.align(Alignment.Center),
                style = AppTypography.body
            )
        }
        Divider()
        // The fixed 410dp height bounds the dialog, and the inner Column scrolls when the notes
        // are taller than that.
        Box(
            modifier = Modifier
                .padding(vertical = 20.dp, horizontal = 12.dp)
                .height(410.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(CellBackground)
                    .padding(12.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // Each train's text is assembled in the order kind+number, from, to, remarks,
                // change date; every part except the change date ends with its own newline and
                // collapses to "" when absent.
                trainData.forEachIndexed { index, train ->
                    val station = train.startingStation?.takeIf { it.isNotEmpty() }?.let {
                        stringResource(R.string.station_from, it) + "\n"
                    } ?: ""
                    val boundFor = train.boundFor?.takeIf { it.isNotEmpty() }?.let {
                        stringResource(R.string.station_to, it) + "\n"
                    } ?: ""
                    // The train number is appended only inside the kind branch, so a train with an
                    // empty kind shows no number even when trainGo is set; e.g. kind "Rapid" with
                    // trainGo "12" gives "Rapid" + the train_number text + "\n".
                    val kind = train.kind?.takeIf { it.isNotEmpty() }?.let {
                        it + (train.trainGo?.takeIf { it.isNotEmpty() }?.let {
                            stringResource(R.string.train_number, it)
                        } ?: "")
                    }?.plus("\n") ?: ""
                    // Remarks for which byPassRemark() is true are dropped, as are empty texts;
                    // each kept remark gets its own trailing newline.
                    val trainInfo =
                        train.trainRemark.mapNotNull { if (it.byPassRemark()) null else it.text }
                            .filter { it.isNotEmpty() }
                            .joinToString("") { it + "\n" }
                    val changeDate = train.changeDate ?: ""

                    val trainInfoText = kind + station + boundFor + trainInfo + changeDate

                    // Trains with no text at all are skipped, but index still advances, so the
                    // number shown is index + 1, the same number ColumnHeaders puts above that
                    // train's column; skipped trains therefore leave gaps in the numbering.
                    if (trainInfoText.isNotEmpty()) {
                        Text(
                            text = stringResource(
                                R.string.train_info_substitution,
                                index + 1,
                                trainInfoText
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 6.dp, bottom = 12.dp),
                            textAlign = TextAlign.Center,
                            lineHeight = 30.sp,
                            style = AppTypography.body
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one station's arrival, departure and platform cells for a single train and decides where
 * the split/merge badge goes.
 */
@Composable
fun StationRow(
    station: TimetableTrainStationInfoDTO,
    isEiderGranted: Boolean,
    isAllPass: Boolean,
    enabledTimetable: Boolean,
    annexationTrain: AnnexationTrainDTO?,
    onAnnexClick: () -> Unit = {}
) {
    var isAnnexStart = false
    var isAnnexEnd = false
    var isSplitTrain = false
    // groupId is compared against annexRange; with a range of 3..5, group 3 puts the badge on the
    // arrival cell, group 5 puts it on the departure cell, and groups 3 to 5 get accent-coloured
    // text when the type is SPLIT.
    if (annexationTrain != null) {
        // A missing groupId counts as 0.
        val groupId = station.a?.groupId?.toInt() ?: 0
        isAnnexStart = groupId == annexationTrain.annexRange.first
        isAnnexEnd = groupId == annexationTrain.annexRange.last
        // 分割区間内の駅かどうか
        isSplitTrain = groupId in annexationTrain.annexRange.first..annexationTrain.annexRange.last &&
            annexationTrain.type == AnnexType.SPLIT
    }

    // Times are matched by the type of each arrivalDepartureTime entry; when no entry has that
    // type the cell shows an empty string.
    val arrivalTime =
        station.arrivalDepartureTime.firstOrNull { it.a?.type == "arrival" }?.time?.toString() ?: ""
    val departureTime =
        station.arrivalDepartureTime.firstOrNull { it.a?.type == "departure" }?.time?.toString()
            ?: ""
    // The platform comes from the first entry whatever its type, and is empty when the list is
    // empty.
    val platform = station.arrivalDepartureTime.firstOrNull()?.platformNumber ?: ""

    // The paddings here (4/2, 2/2, 2/4) mirror the TitleText paddings inside ColumnHeaders, so
    // cells and their titles line up horizontally.
    Row(
        modifier = Modifier.padding(vertical = 1.dp)
    ) {
        TimeCell(
            enabledTimetable,
            station.highlighted,
            isEiderGranted,
            isAllPass,
            arrivalTime,
            if (isAnnexStart) annexationTrain else null,
            isSplitTrain,
            { onAnnexClick() },
            Modifier.padding(start = 4.dp, end = 2.dp)
        )
        TimeCell(
            enabledTimetable,
            station.highlighted,
            isEiderGranted,
            isAllPass,
            departureTime,
            if (isAnnexEnd) annexationTrain else null,
            isSplitTrain,
            { onAnnexClick() },
            Modifier.padding(start = 2.dp, end = 2.dp)
        )
        // The platform cell passes isEiderGranted = false, so it always shows text rather than the
        // skip icon, and its annexTrain keeps the default null, so it never shows a badge or
        // reacts to taps.
        TimeCell(
            isEiderGranted = false,
            highlighted = station.highlighted,
            isAllPass = isEiderGranted,
            enabledTimetable = isAllPass,
            timeText = platform,
            currentBoardTrain = isSplitTrain,
            modifier = Modifier.padding(start = 2.dp, end = 4.dp)
        )
    }
}

/**
 * Screen entry point: it triggers loading, owns the visibility of both dialogs, and routes badge
 * taps to the annexation dialog.
 */
@Composable
fun TimetableScreen(
    navController: NavController,
    stationCode: String,
    directionCode: String,
    cellData: String,
    viewModel: TimetableViewModel = hiltViewModel(),
) {
    // Keyed on Unit, the load runs once when the screen enters composition; later changes to
    // stationCode, directionCode or cellData do not start it again.
    LaunchedEffect(Unit) {
        TrainScheduleLoader(cellData, viewModel, directionCode, stationCode).load()
    }
    // These remembered flags and the selected train survive recomposition; each dialog is drawn
    // only while its flag is true.
    var isDisplaySwipeDialog by remember { mutableStateOf(false) }
    var isDisplayAnnexDialog by remember { mutableStateOf(false) }
    var selectedAnnexTrain by remember { mutableStateOf<AnnexationTrainDTO?>(null) }

    fun closeSwipeDialog() {
        isDisplaySwipeDialog = false
    }

    fun closeAnnexDialog() {
        isDisplayAnnexDialog = false
    }

    if (isDisplaySwipeDialog) {
        ComposeUtils.CommonDialog(onDismissRequest = ::closeSwipeDialog) {
            TrainInfoList(viewModel.timetableTrainData) { isDisplaySwipeDialog = false }
        }
    }

    // The message picks the split or merge wording from the selected train's type and fills in the
    // switch station name, or "" when it is unknown.
    if (isDisplayAnnexDialog) {
        val switchStationName = selectedAnnexTrain?.switchStation?.stationName ?: ""
        val message = stringResource(
            if (selectedAnnexTrain?.type == AnnexType.SPLIT) R.string.split_train_message else R.string.merge_train_message,
            switchStationName
        )
        UiHelpers.ConfirmDialog(
            title = stringResource(R.string.train_combination_information),
            message = message,
            confirmButtonText = stringResource(R.string.combined_train),
            dismissButtonText = stringResource(R.string.close),
            onDismissRequest = ::closeAnnexDialog,
            onConfirm = {
                isDisplayAnnexDialog = false
                viewModel.fetchAnnexationTrain(stationCode, directionCode, cellData, selectedAnnexTrain)
            }
        )
    }

    AppUiUtils.AppScaffold(
        title = stringResource(R.string.ua2205_screen_title_train_function_timetable),
        viewModel = viewModel,
        isLoading = viewModel.isLoading,
        onBackClick = { navController.popBackStack() },
        actions = {
            IconButton(onClick = { isDisplaySwipeDialog = true }) {
                Icon(Icons.Default.Info, contentDescription = null)
            }
        },
        content = {
            TimetableContent(
                viewModel.timetableStation,
                viewModel.timetableTrainData,
                viewModel.annexationData
            ) {
                // The train is stored before the flag is set, so the dialog reads the tapped train
                // when it composes.
                selectedAnnexTrain = it
                isDisplayAnnexDialog = true
            }
        }
    )
}

/**
 * Left column of station names; only the middle stations scroll, through the shared scrollState,
 * so their rows stay level with the middle rows of every TrainColumn.
 */
@Composable
fun StationColumn(
    stations: SnapshotStateList<TimetableStationInfoDTO>,
    scrollState: ScrollState,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.width(ComposeUtils.toDp(R.dimen.tt_station_col_width))) {
        // StationLabelHeader is 74dp plus 1dp bottom padding, or 75dp, which matches the train
        // header's 8dp column padding + 4dp top + 62dp + 1dp bottom, so the first station row
        // lines up across columns.
        StationLabelHeader()
        // 始発駅
        stations.firstOrNull()?.let { station ->
            StationNameCell(station.station?.stationName ?: "")
        }
        // 停車駅
        Column(
            modifier = Modifier
                .width(ComposeUtils.toDp(R.dimen.tt_station_col_width))
                .verticalScroll(scrollState)
                .weight(1f)
        ) {
            // First and last stations are dropped here because they are drawn pinned above and
            // below; the rows line up with TrainColumn only while the station list and each
            // train's station list have the same length.
            stations.drop(1).dropLast(1).forEach { station ->
                StationCell(station.station?.stationName ?: "", station.highlighted)
            }
        }
        // 終着駅
        stations.lastOrNull()?.let { station ->
            StationNameCell(station.station?.stationName ?: "")
            Spacer(
                modifier = Modifier
                    .height(12.dp)
                    .background(HeaderBackground)
            )
        }
    }
}

/**
 * One train's column: header, pinned first station, scrolling middle stations and pinned last
 * station; it draws nothing when trainData is null.
 */
@Composable
fun TrainColumn(
    trainData: TimetableTrainDataDTO?,
    timetableResponseMap: HashMap<String, AnnexationTrainDTO>?,
    scrollState: ScrollState,
    trainIndex: Int,
    onAnnexClick: (AnnexationTrainDTO?) -> Unit,
    modifier: Modifier = Modifier,
) {
    if (trainData == null) return
    var annexationTrain: AnnexationTrainDTO? = null
    Column(
        modifier = modifier
            .padding(8.dp)
            .border(1.dp, FrameColor, RoundedCornerShape(8.dp))
    ) {
        ColumnHeaders(trainIndex)
        // 始発駅
        trainData.timetableTrainStationInfo.firstOrNull()?.let {
            // The annexation map is keyed by groupId; the first station always looks it up and
            // renders its arrival and departure cells as skip icons, since isEiderGranted is true.
            annexationTrain = timetableResponseMap?.get(it.a?.groupId)
            StationRow(
                station = it,
                isEiderGranted = true,
                isAllPass = false,
                enabledTimetable = false,
                annexationTrain = annexationTrain,
                onAnnexClick = { onAnnexClick(annexationTrain) })
        }
        // 停車駅
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState)
        ) {
            trainData.timetableTrainStationInfo.drop(1).dropLast(1).forEach { station ->
                val isSkip = station.a?.type == "skip"
                // Once a middle station finds an annexation entry, that entry is kept and passed
                // to every later middle station instead of being looked up again.
                if (annexationTrain == null) {
                    annexationTrain = timetableResponseMap?.get(station.a?.groupId)
                }
                StationRow(
                    station = station,
                    isEiderGranted = false,
                    isAllPass = false,
                    enabledTimetable = isSkip,
                    annexationTrain = annexationTrain,
                    onAnnexClick = { onAnnexClick(annexationTrain) })
            }
        }
        // 終着駅
        if (trainData.timetableTrainStationInfo.size > 1) {
            trainData.timetableTrainStationInfo.lastOrNull()?.let {
                // The last station is drawn with isAllPass = true and no annexation train, so it
                // has the framed background and never shows a badge.
                StationRow(
                    station = it,
                    isEiderGranted = false,
                    isAllPass = true,
                    enabledTimetable = false,
                    annexationTrain = null)
            }
        }
    }
}

/**
 * Places the station column beside the train list and creates the ScrollState both of them share.
 */
@Composable
fun TimetableContent(
    stations: SnapshotStateList<TimetableStationInfoDTO>,
    trains: SnapshotStateList<TimetableTrainDataDTO>,
    annexationTrains: List<HashMap<String, AnnexationTrainDTO>>,
    onAnnexClick: (AnnexationTrainDTO?) -> Unit,
) {
    val scrollState = rememberScrollState()
    Column {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(BaseBackground)
        ) {
            StationColumn(stations, scrollState)
            TimetableList(trains, annexationTrains, scrollState, { onAnnexClick(it) })
        }
    }
}

/**
 * Horizontal list of train columns that jumps to the selected train once its index is known.
 */
@Composable
fun TimetableList(
    trainData: SnapshotStateList<TimetableTrainDataDTO>,
    annexationTrains: List<HashMap<String, AnnexationTrainDTO>>,
    scrollState: ScrollState,
    onAnnexClick: (AnnexationTrainDTO?) -> Unit,
    modifier: Modifier = Modifier,
) {
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // A train counts as selected only when the selected field is exactly the string "true"; the
    // result is -1 when no train matches.
    val selectedTrainIndex = trainData.indexOfFirst { it.a?.selected == "true" }

    // 選択中の列車までスクロール
    LaunchedEffect(selectedTrainIndex) {
        if (selectedTrainIndex >= 0) {
            coroutineScope.launch { listState.scrollToItem(selectedTrainIndex) }
        }
    }

    LazyRow(modifier = modifier, state = listState) {
        itemsIndexed(trainData) { index, train ->
            TrainColumn(
                trainData = train,
                scrollState = scrollState,
                timetableResponseMap = annexationTrains.getOrNull(index),
                trainIndex = index,
                onAnnexClick = onAnnexClick,
            )
        }
    }
}

/**
 * Header above each train column: the train number (index + 1) over the arrival, departure and
 * platform titles.
 */
@Composable
fun ColumnHeaders(trainIndex: Int) {
    Column(
        modifier = Modifier
            .padding(start = 4.dp, top = 4.dp, end = 4.dp, bottom = 1.dp)
            .height(62.dp)
            .background(BaseBackground, RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
            .width(IntrinsicSize.Min),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = trainIndex.plus(1).toString(),
            modifier = Modifier
                .background(HeaderBackground, RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                .fillMaxWidth()
                .padding(vertical = 1.dp),
            color = TextColor,
            fontSize = 17.sp,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
        Row {
            TitleText(
                Modifier.padding(top = 2.dp, end = 2.dp),
                stringResource(R.string.arr_input_title)
            )
            TitleText(
                Modifier.padding(start = 2.dp, top = 2.dp, end = 2.dp),
                stringResource(R.string.dep_input_title)
            )
            TitleText(
                Modifier.padding(start = 2.dp, top = 2.dp),
                stringResource(R.string.platform_number)
            )
        }
    }
}

/**
 * Header for the station column; 74dp high plus 1dp padding so it ends level with the train
 * headers.
 */
@Composable
fun StationLabelHeader() {
    Box(
        Modifier
            .padding(bottom = 1.dp)
            .height(74.dp)
            .width(ComposeUtils.toDp(R.dimen.tt_station_col_width))
            .background(HeaderBackground),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            stringResource(R.string.label_train_stop_station),
            modifier = Modifier
                .padding(start = 12.dp, bottom = 17.dp)
                .align(Alignment.BottomStart),
            color = TextColor,
            fontSize = 13.sp
        )
    }
}

/**
 * One cell of a station row: it shows the skip icon when isEiderGranted is true, otherwise the
 * text plus an optional split/merge badge.
 */
@Composable
fun TimeCell(
    isEiderGranted: Boolean,
    highlighted: Boolean,
    isAllPass: Boolean,
    enabledTimetable: Boolean,
    timeText: String,
    annexTrain: AnnexationTrainDTO? = null,
    currentBoardTrain: Boolean,
    onAnnexClick: () -> Unit = {},
    modifier: Modifier
) {
    Box(
        modifier
            .padding(bottom = if (enabledTimetable) 4.dp else 0.dp)
            .width(ComposeUtils.toDp(R.dimen.tt_train_time_cell_width))
            .height(ComposeUtils.toDp(R.dimen.tt_time_cell_height))
            .background(
                if (!isAllPass && !enabledTimetable) {
                    if (highlighted) HighlightCellBackground else CellBackground
                } else {
                    FrameColor
                },
                if (enabledTimetable) RoundedCornerShape(bottomEnd = 6.dp, bottomStart = 6.dp) else RectangleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        if (isEiderGranted) {
            Icon(
                painter = painterResource(R.drawable.ic_skip_station),
                contentDescription = null,
                tint = if (currentBoardTrain) AccentColor else SkipIconColor
            )
        } else {
            // The whole text column is tappable without a ripple, but the tap only reaches
            // onAnnexClick when a badge is shown, so cells without one ignore taps.
            Column(
                modifier = ComposeUtils.noRippleClickable(Modifier) {
                    if (annexTrain != null) onAnnexClick()
                },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = timeText,
                    color = if (!currentBoardTrain && annexTrain == null) TextColor else AccentColor,
                    fontSize = 15.sp,
                    fontWeight = if (!isAllPass && !enabledTimetable) FontWeight.Normal else FontWeight.Bold,
                )
                if (annexTrain != null) {
                    // The badge wording follows the type: SPLIT gets split_train, and any other
                    // type gets merge_train.
                    Text(
                        stringResource(
                            if (annexTrain.type == AnnexType.SPLIT) R.string.split_train else R.string.merge_train,
                        ),
                        modifier = Modifier
                            .background(AccentColor, RoundedCornerShape(12.dp))
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                        color = BaseBackground,
                        fontSize = 11.sp
                    )
                }
            }
        }
    }
}
}
