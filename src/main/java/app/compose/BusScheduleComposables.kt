/*
 * Builds a bus timetable screen as a grid: a fixed left column of stop names next to a
 * horizontally scrolling row of per-bus columns of times. TimetableScreen calls fetch() on a
 * BusScheduleFetchCoroutine built from its arguments, then passes the view model's station and bus
 * lists to TimetableContent, which places StationColumn beside TrainList. TimetableContent creates
 * one ScrollState and hands it to the stop column and to every bus column. Their middle sections
 * therefore scroll vertically together, while the first and last stops stay pinned above and
 * below. A remembered flag shows or hides an information dialog.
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
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.altezo.android.R
import com.altezo.android.model.TimetableStationInfoDTO
import com.altezo.android.model.TimetableTrainDataDTO
import com.altezo.android.viewmodel.TimetableViewModel

import kotlinx.coroutines.launch

import app.compose.color.AppTheme
import app.compose.color.ColorPalette
import app.scaffold.CommonScreenScaffold
import app.text.ComposeUtils

import androidx.navigation.NavController

/**
 * Cell for the first and last stops: surface-coloured text on the accent colour, on one line that
 * ends in an ellipsis when the name is too long. It is as wide as the stop column.
 */
@Composable
fun StationNameCell(stationName: String) {
    Box(
        modifier = Modifier
            .padding(vertical = 1.dp)
            .height(ComposeUtils.dimen(R.dimen.tt_header_height))
            .width(ComposeUtils.dimen(R.dimen.tt_station_col_width))
            .background(
                color = ColorPalette.accent,
                shape = RectangleShape
            ),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = stationName,
            modifier = Modifier.padding(13.dp),
            color = ColorPalette.surface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.titleMedium
        )
    }
}

/**
 * Shows a close icon, a title and two lines of text split from one string. The icon only calls
 * onClick, so the caller decides what closing does.
 */
@Composable
fun RouteInfoRow(text: String?, onClick: () -> Unit) {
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
                    .clickable { onClick() }
            )
            Text(
                text = stringResource(R.string.information),
                modifier = Modifier.align(Alignment.Center),
                style = AppTheme.typography.titleLarge
            )
        }

        Divider()

        Box(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 20.dp)
                .height(410.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ColorPalette.cellBackground, RectangleShape)
                    .padding(12.dp)
            ) {
                // Splits on "|" and keeps only the first and last pieces. "A|B" gives A and B, and
                // "A|B|C" gives A and C. A string with no "|", such as "A", shows A on both lines,
                // and null leaves both lines empty.
                val (first, second) = text
                    ?.split("|")
                    ?.let { it.firstOrNull() to it.lastOrNull() }
                    ?: (null to null)

                Text(
                    text = first.orEmpty(),
                    style = AppTheme.typography.displaySmall
                )
                Text(
                    text = second.orEmpty(),
                    style = AppTheme.typography.titleSmall
                )
            }
        }
    }
}

/**
 * Header of each bus column: the line name, then the destination followed by the bound_for string,
 * on a background with rounded top corners. Its outer height is 4 + 51 + 1 = 56dp. With
 * TrainColumn's 8dp padding that makes 64dp, the same as BusStopLabel's 63dp plus 1dp padding, so
 * the header rows line up.
 */
@Composable
fun LineBoundForRow(leadingText: String, trailingText: String) {
    Column(
        modifier = Modifier
            .padding(start = 4.dp, top = 4.dp, end = 4.dp, bottom = 1.dp)
            .fillMaxWidth()
            .height(51.dp)
            .background(
                ColorPalette.headerBackground,
                RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp)
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = leadingText,
            modifier = Modifier
                .background(ColorPalette.surface, RectangleShape)
                .padding(4.dp),
            color = ColorPalette.textPrimary,
            fontSize = 11.sp,
            maxLines = 1
        )
        Text(
            text = "$trailingText${stringResource(R.string.bound_for)}",
            color = ColorPalette.textPrimary,
            fontSize = 13.sp,
            maxLines = 1
        )
    }
}

/**
 * Header above the stop column, with its text anchored at the bottom start. With the 1dp bottom
 * padding it is 64dp tall, matching the bus headers.
 */
@Composable
fun BusStopLabel() {
    Box(
        modifier = Modifier
            .padding(bottom = 1.dp)
            .height(63.dp)
            .width(ComposeUtils.dimen(R.dimen.tt_station_col_width))
            .background(ColorPalette.headerBackground, RectangleShape),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = stringResource(R.string.bus_stop),
            modifier = Modifier
                .padding(start = 12.dp, bottom = 17.dp)
                .align(Alignment.BottomStart),
            color = ColorPalette.textPrimary,
            fontSize = 13.sp
        )
    }
}

/**
 * One time slot in a bus column. Its outer height is tt_time_cell_height plus 1dp padding above
 * and below, the same as StationCell, so each time lines up with its stop name. The last cell of a
 * column gets 4dp of extra bottom padding.
 */
@Composable
fun TimeCell(isSkip: Boolean, isActive: Boolean, isTopBorder: Boolean, isBottomBorder: Boolean, timeText: String) {
    Box(
        modifier = Modifier
            .padding(horizontal = 4.dp, vertical = 1.dp)
            .padding(bottom = if (isBottomBorder) 4.dp else 0.dp)
            .fillMaxWidth()
            .height(ComposeUtils.dimen(R.dimen.tt_time_cell_height))
            .background(
                color = if (isActive) {
                    // Highlight takes priority. Otherwise the first and last cells (either border
                    // flag set) use the border colour, and middle cells use the cell background.
                    ColorPalette.highlight
                } else if (!isTopBorder && !isBottomBorder) {
                    ColorPalette.cellBackground
                } else {
                    ColorPalette.border
                },
                shape = if (isBottomBorder) {
                    // The rounded bottom corners close the card that LineBoundForRow's rounded top
                    // corners open.
                    RoundedCornerShape(bottomStart = 6.dp, bottomEnd = 6.dp)
                } else {
                    RectangleShape
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        // A skipped stop shows an icon instead of its time, and timeText is ignored.
        if (isSkip) {
            Icon(
                painter = painterResource(R.drawable.ic_skip_station),
                contentDescription = null,
                tint = ColorPalette.accent
            )
        } else {
            Text(
                text = timeText,
                color = ColorPalette.textPrimary,
                fontSize = 17.sp,
                fontWeight = FontWeight.j
            )
        }
    }
}

/**
 * Stop name for a middle row. isActive switches both the text style and the background so the
 * highlighted stop stands out.
 */
@Composable
fun StationCell(
    stationName: String,
    isActive: Boolean,
) {
    val style =
        if (isActive) {
            AppTheme.typography.titleMedium
        } else {
            AppTheme.typography.bodyLarge
        }
    // wrapContentHeight after the fixed height centres the single line of text vertically inside
    // the coloured cell.
    Text(
        text = stationName,
        modifier = Modifier
            .padding(vertical = 1.dp)
            .fillMaxWidth()
            .height(ComposeUtils.dimen(R.dimen.tt_time_cell_height))
            .background(
                if (isActive) ColorPalette.highlight else ColorPalette.headerBackground,
                RectangleShape
            )
            .padding(start = 13.dp)
            .wrapContentHeight(),
        color = ColorPalette.textPrimary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = style
    )
}

/**
 * Entry point of the screen. The left button pops the navigation stack, and the right button opens
 * the information dialog.
 */
@Composable
fun TimetableScreen(
    navController: NavController,
    stationCode: String,
    lineCode: String,
    directionCode: String,
    cellData: String,
    viewModel: TimetableViewModel = viewModel()
) {
    // Keyed on Unit, so fetch() runs once when the screen enters composition. It does not run
    // again when the parameters change on recomposition.
    LaunchedEffect(Unit) {
        app.compose.BusScheduleFetchCoroutine(cellData, viewModel, lineCode, directionCode, stationCode).fetch()
    }

    // Flag for the information dialog. The scaffold button sets it to true and dismissing sets it
    // back to false. The dialog content receives the same holder.
    val displayAlertDialog = remember { mutableStateOf(false) }

    if (displayAlertDialog.value) {
        ComposeUtils.ModalDialog(onDismissRequest = { displayAlertDialog.value = false }) {
            BusInfoDataDialog(viewModel, displayAlertDialog)
        }
    }

    CommonScreenScaffold(
        title = stringResource(R.string.ua2500_screen_title_bus_function_route),
        viewModel = viewModel,
        isLoading = viewModel.isLoading,
        onLeftButtonClick = { navController.popBackStack() },
        rightButton = {
            TextButton(onClick = { displayAlertDialog.value = true }) {
                Text(text = stringResource(R.string.information))
            }
        }
    ) {
        TimetableContent(
            viewModel.timetableStation,
            viewModel.timetableTrainData
        )
    }
}

/**
 * Stop-name column: a fixed header, the first stop, a vertically scrollable middle, then the last
 * stop. A null list draws only the header. With a single stop, that stop is both first and last,
 * and the middle is empty.
 */
@Composable
fun StationColumn(stations: SnapshotStateList<TimetableStationInfoDTO>?, scrollState: ScrollState) {
    Column(
        Modifier.width(ComposeUtils.dimen(R.dimen.tt_station_col_width))
    ) {
        // ヘッダ
        BusStopLabel()

        // 先頭
        stations?.firstOrNull()?.let {
            StationNameCell(it.station?.name.orEmpty())
        }

        // weight(1f, fill = false) lets the middle take at most the leftover height, so the last
        // stop stays on screen below it. When there are few middle rows, the middle shrinks to fit
        // them.
        Column(
            Modifier
                .width(ComposeUtils.dimen(R.dimen.tt_station_col_width))
                .verticalScroll(scrollState)
                .weight(1f, fill = false)
        ) {
            // Drops the first and last entries because the pinned cells above and below already
            // draw them.
            stations?.drop(1)?.dropLast(1)?.forEach { station ->
                StationCell(station.station?.name.orEmpty(), station.highlighted)
            }
        }

        // 末尾
        stations?.lastOrNull()?.let {
            // The cell's 1dp bottom padding plus the 12dp spacer gives 13dp below the last stop.
            // This matches a bus column's last cell, with 1 + 4dp of padding plus the card's 8dp.
            StationNameCell(it.station?.name.orEmpty())
            Spacer(
                Modifier
                    .height(12.dp)
                    .background(ColorPalette.headerBackground, RectangleShape)
            )
        }
    }
}

/**
 * Places the stop column and the bus list side by side. scrollState is created here so both sides
 * share one vertical position.
 */
@Composable
fun TimetableContent(
    stations: SnapshotStateList<TimetableStationInfoDTO>?,
    trains: SnapshotStateList<TimetableTrainDataDTO>
) {
    val scrollState = rememberScrollState()

    Column {
        Row(
            Modifier
                .fillMaxSize()
                .background(ColorPalette.surface, RectangleShape)
        ) {
            StationColumn(stations, scrollState)
            TrainList(trains, scrollState)
        }
    }
}


/**
 * One bus drawn as a bordered card: header, first stop time, scrollable middle times, last stop
 * time. The middle times pair with StationColumn's middle rows by position.
 */
@Composable
fun TrainColumn(train: TimetableTrainDataDTO?, scrollState: ScrollState) {
    // A null bus draws nothing inside its list item.
    train ?: return
    Column(
        Modifier
            .padding(8.dp)
            .border(1.dp, ColorPalette.border, RoundedCornerShape(8.dp))
    ) {
        LineBoundForRow(
            leadingText = train.lineName.orEmpty(),
            trailingText = train.boundFor.orEmpty()
        )
        // The first stop is never drawn as skipped. Only middle stops check for the skip type.
        train.timetableTrainStationInfo.firstOrNull()?.let {
            // A stop with no times shows a blank cell.
            TimeCell(false, it.highlighted, true, false,
                it.arrivalDepartureTime.firstOrNull()?.time?.toString().orEmpty()
            )
        }

        // Uses the same weight rule as StationColumn's middle and the same scrollState, so
        // scrolling here also moves the stop names.
        Column(
            Modifier
                .weight(1f, fill = false)
                .verticalScroll(scrollState)
        ) {
            // A middle stop shows the skip icon when type equals "skip". Its time is the first
            // arrivalDepartureTime entry, or empty when there is none.
            train.timetableTrainStationInfo.drop(1).dropLast(1).forEachIndexed { _, s ->
                TimeCell(
                    s.type == "skip", s.highlighted, false, false,
                    timeText = s.arrivalDepartureTime.firstOrNull()?.time?.toString().orEmpty()
                )
            }
        }

        // isBottomBorder gives this cell rounded bottom corners and the extra bottom padding.
        train.timetableTrainStationInfo.lastOrNull()?.let {
            TimeCell(false, it.highlighted, false, true,
                timeText = it.arrivalDepartureTime.firstOrNull()?.time?.toString().orEmpty()
            )
        }
    }
}

/**
 * Horizontal list of bus columns that opens on the selected bus.
 */
@Composable
fun TrainList(trainData: SnapshotStateList<TimetableTrainDataDTO>, scrollState: ScrollState) {
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Index of the first bus whose selected value is the string "true", or -1 when there is none.
    // If two buses are selected, only the first counts.
    val displayIndex = trainData.indexOfFirst {
        it.a?.selected == "true"
    }

    // Scroll to the selected train whenever its index changes
    LaunchedEffect(displayIndex) {
        // A value of -1 skips the scroll, so the list stays where it is when no bus is selected.
        if (displayIndex >= 0) {
            coroutineScope.launch { listState.scrollToItem(displayIndex) }
        }
    }

    // Every train is rendered in a horizontal list that listState scrolls.
    LazyRow(state = listState) {
        // Each item gets the shared scrollState, so every bus column scrolls vertically together
        // with the stop column.
        items(trainData) { train ->
            TrainColumn(train, scrollState)
        }
    }
}
