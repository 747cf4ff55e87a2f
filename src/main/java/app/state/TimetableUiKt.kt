/*
 * Composables for a timetable screen: action buttons, a comment link, a station header and info
 * block, hour labels, a timetable list, and a vertical strip of hour tabs. The list and the tabs
 * share one MutableState<String> that holds the selected hour. Tapping or dragging a tab writes
 * that hour, and the list then smooth-scrolls the host NestedScrollView to the measured offset of
 * the first row for that hour. Scrolling the view by hand writes back the hour of the row at the
 * top. A flag set by scrollToPosition and the ignoreScroll variable stop these two paths from
 * triggering each other, and nextDepartureHour supplies a starting hour.
 */
package app.state

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.widget.NestedScrollView
import listener.AdViewHolder
import app.compose.theme.TransitComposables.showExpandToggle
import app.facility.showStationRoutes as ItemDetail
import app.compose.color.ColorPalette
import app.ui.UiHelpers
import app.ui.fractionLayout
import androidx.compose.foundation.clickable as clickable2
import util.formatTimestamp as formatDateCompact
import util.parseDateMillis as formatTimestamp
import util.dateAsCompactDate as todayAsCompactDate
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.altezo.android.R
import com.altezo.android.model.CityInfoDTO
import com.altezo.android.model.response.FacilityNearResponse.Response as HouseDtoResponse
import com.altezo.android.model.StationDTO
import com.altezo.android.model.TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData
import java.time.LocalDateTime
import kotlinx.coroutines.launch

/**
 * Lays out the buttons in one row, each with weight 1f so they share the width equally. isSelected
 * greys out share and capture, and isSaved greys out the save button. The filter button appears
 * only when onFilter is given, and the bus facilities button only when onBusFacilities is given
 * and showBusFacilities is true.
 */
@Composable
fun actionButtons(
    isSelected: Boolean,
    isSaved: Boolean,
    showBusFacilities: Boolean = false,
    isFilterOn: Boolean = false,
    share: () -> Unit,
    capture: () -> Unit,
    onFilter: (() -> Unit)? = null,
    add: () -> Unit,
    onBusFacilities: (() -> Unit)? = null,
) {
    // compact mode: alternative labels and no icons
    val compact = d_2.b0(LocalContext.current)

    Row(verticalAlignment = Alignment.CenterVertically) {
        Spacer(Modifier.width(12.dp))

        c_2.b(
            Modifier.weight(1f),
            if (compact) R.string.share_2 else R.string.share,
            if (compact) null else if (isSelected) R.drawable.ic_share_small_disable else R.drawable.ic_share_small,
            if (isSelected) ColorPalette.textDisabled else ColorPalette.textPrimary,
            if (isSelected) ColorPalette.divider else ColorPalette.surface,
            share,
        )

        Spacer(Modifier.width(8.dp))

        c_2.b(
            Modifier.weight(1f),
            if (compact) R.string.screenshot else R.string.text_capture_2,
            if (compact) null else if (isSelected) R.drawable.ic_screen_capture_disable else R.drawable.ic_screen_capture,
            if (isSelected) ColorPalette.textDisabled else ColorPalette.textPrimary,
            if (isSelected) ColorPalette.divider else ColorPalette.surface,
            capture,
        )

        // The filter colours run the other way from the other buttons: isFilterOn true gives
        // primary text on surface, and false gives disabled text on the divider colour.
        if (onFilter != null) {
            Spacer(Modifier.width(8.dp))

            c_2.b(
                Modifier.weight(1f),
                R.string.text_filter,
                if (compact) null else if (isFilterOn) R.drawable.ic_filter else R.drawable.ic_filter_list_disable,
                if (isFilterOn) ColorPalette.textPrimary else ColorPalette.textDisabled,
                if (isFilterOn) ColorPalette.surface else ColorPalette.divider,
                { onFilter() },
            )
        }

        if (onBusFacilities != null && showBusFacilities) {
            Spacer(Modifier.width(8.dp))

            c_2.b(
                Modifier.weight(1f),
                R.string.button_bus_facilities,
                if (compact) null else R.drawable.ic_bus_facilities,
                backgroundColor = ColorPalette.surface,
                onClick = onBusFacilities,
            )
            // This call runs during composition, so it runs again on every recomposition that
            // shows the bus button, not once per click.
            UiHelpers.logEvent("bus_result", "paid_bus-ride", null, null, currentComposer, 0)
        }

        Spacer(Modifier.width(8.dp))

        // Both the label and the icon switch on isSaved, and the saved state reuses the disabled
        // text and divider colours.
        c_2.b(
            Modifier.weight(1f),
            if (isSaved) R.string.label_action_saved_timetable else R.string.label_action_save_timetable,
            if (compact) null else if (isSaved) R.drawable.ic_mydata_saved else R.drawable.ic_mydata_save,
            if (isSaved) ColorPalette.textDisabled else ColorPalette.textPrimary,
            if (isSaved) ColorPalette.divider else ColorPalette.surface,
            { add() },
        )

        Spacer(Modifier.width(12.dp))
    }
}

/**
 * Draws a divider block, then a bold title that, when clicked, passes the listener's own position
 * to onCLickComment.
 */
@Composable
fun commentSection(listener: AdViewHolder) {
    Spacer(Modifier.height(12.dp))
    Divider(color = ColorPalette.divider, thickness = 1.dp)
    Spacer(Modifier.height(12.dp))

    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(R.drawable.ic_comment), contentDescription = null)
        Spacer(Modifier.width(4.dp))
        Text(
            text = stringResource(R.string.title_comment_timetable),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            color = ColorPalette.textPrimary,
            modifier = Modifier.clickable2 {
                listener.onCLickComment(listener.position)
            },
        )
    }
}

@Composable
fun stationHeader(
    stationName: String,
    subtitle: String?,
    lineName: String,
    isCompact: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.surface, RectangleShape)
            .padding(horizontal = 12.dp, vertical = 8.dp)
    ) {
        Text(
            text = stationName,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            color = ColorPalette.textStrong,
        )

        // The subtitle is added after a space only when it is non-empty. For example, lineName "A
        // Line" with subtitle "Up" gives "A Line Up", and a null or "" subtitle gives just "A
        // Line".
        val label = if (subtitle.isNullOrEmpty()) lineName else "$lineName $subtitle"
        Text(
            text = label,
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            color = ColorPalette.textStrong,
        )
    }
}

/**
 * The detail block is drawn only when station is non-null and showDetail is true. The expand
 * toggle and the divider below it are always drawn, the JR icon is right-aligned only when
 * showJrIcon is true, and 48dp of space closes the block.
 */
@Composable
fun stationInfo(
    showDetail: Boolean,
    showJrIcon: Boolean,
    station: StationDTO?,
    cityInfo: CityInfoDTO?,
    lines: List<*>?,
    facilities: List<*>?,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(ColorPalette.background, RectangleShape)
    ) {
        if (station != null && showDetail) {
            Spacer(Modifier.height(12.dp))
            Divider(Modifier.padding(horizontal = 12.dp), color = ColorPalette.divider, thickness = 1.dp)
            Spacer(Modifier.height(12.dp))
            // lines and facilities arrive as List<*> and are cast to List<HouseDtoResponse>?.
            // Because of generic erasure, elements of another type do not fail at this cast; they
            // fail only where an element is read as HouseDtoResponse.
            ItemDetail(station, cityInfo, showJrIcon, Modifier, lines as List<HouseDtoResponse>?, facilities as List<HouseDtoResponse>?)
        }

        Spacer(Modifier.height(12.dp))
        showExpandToggle(Modifier, showDetail, currentComposer, 0)
        Spacer(Modifier.height(10.dp))
        Divider(Modifier.padding(horizontal = 12.dp), color = ColorPalette.divider, thickness = 1.dp)

        if (showJrIcon) {
            Spacer(Modifier.height(10.dp))
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.End,
            ) {
                Image(painterResource(R.drawable.jr_1), contentDescription = null)
            }
        }

        Spacer(Modifier.height(48.dp))
    }
}

@Composable
fun hourLabel(hour: String) {
    // Inserts the hour into the hour_fillable string resource and draws it bold across the full
    // width.
    Box(Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.hour_fillable, hour),
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            color = ColorPalette.textStrong,
        )
    }
}

/**
 * Renders each row through the timetable lambda, records each row's y offset by index, and keeps
 * the scroll position and timeBarSelected in step in both directions. scrollY receives every raw
 * scroll offset from the view.
 */
@Composable
fun timetableList(
    dateMillis: Long,
    data: MutableState<List<TimetableData?>>,
    view: NestedScrollView,
    scrollY: MutableState<Int>,
    timeBarSelected: MutableState<String>,
    timetable: ComposableLambda,
) {
    val scope = rememberCoroutineScope()
    // tabs is the list actually rendered and read by the listeners. positions maps a row index to
    // that row's y offset inside the Column.
    val tabs = remember { mutableStateOf(emptyList<TimetableData?>()) }
    val positions = remember { mutableStateMapOf<Int, Int>() }
    // scrollFlag is true while scrollToPosition is animating, so the scroll listener leaves the
    // selected hour alone.
    val scrollFlag = remember { mutableStateOf(false) }
    // set when the selected hour changes because of manual scrolling
    var ignoreScroll by remember { mutableStateOf(false) }

    LaunchedEffect(data.value) {
        // Old offsets are cleared before the new rows are set, so no index points at a row from
        // the previous data. The map fills again as the new rows are laid out.
        positions.clear()
        tabs.value = data.value
    }

    LaunchedEffect(timeBarSelected.value) {
        // When the hour came from the scroll listener, this consumes the flag and does not scroll,
        // so the view is not pulled back to the top of that hour.
        if (ignoreScroll) {
            ignoreScroll = false
            return@LaunchedEffect
        }
        // Finds the first row whose hour matches. For rows "06","06","07" and selected "07", index
        // is 2, and if positions[2] is 180 the view scrolls to 180. If the hour is not found
        // (index -1) or the row is not measured yet, nothing happens.
        val index = tabs.value.indexOfFirst { it?.stationTo?.time?.hour == timeBarSelected.value }
        val y = positions[index] ?: return@LaunchedEffect
        scope.launch { scrollToPosition(view, scrollFlag, y) }
    }

    LaunchedEffect(view) {
        // Registered once per view instance, and it replaces any OnScrollChangeListener already
        // set on that view.
        view.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, y, _, _ ->
            scrollY.value = y
            if (scrollFlag.value) return@OnScrollChangeListener
            // Picks the row with the largest offset that does not exceed the scroll y. For offsets
            // {0:0, 1:60, 2:120} and y = 90, the candidates are 0 and 60, so the key is 1.
            val index = positions.filterValues { it <= y }.maxByOrNull { it.value }?.key
                ?: return@OnScrollChangeListener
            val hour = tabs.value.getOrNull(index)?.stationTo?.time?.hour ?: return@OnScrollChangeListener
            if (hour != timeBarSelected.value) {
                ignoreScroll = true
                timeBarSelected.value = hour
            }
        })
    }

    Column(
        Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 30.dp)
    ) {
        tabs.value.forEachIndexed { index, item ->
            if (item != null) {
                // Only non-null rows are wrapped and measured, so null entries have no offset and
                // are never chosen by the listener.
                Column(Modifier.onGloballyPositioned { positions[index] = it.positionInParent().y.toInt() }) {
                    timetable.invoke(item, index, currentComposer, 0)
                }
            }
        }

        Spacer(Modifier.height(12.dp))

        // A right-aligned footer shows the timetable date formatted from dateMillis.
        Text(
            text = stringResource(
                R.string.timetable_date,
                formatDateCompact(dateMillis, "yyyy年MM月dd日"),
            ),
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            color = ColorPalette.textSecondary,
            textAlign = TextAlign.End,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * A vertical column of hour tabs, selected by tap or by dragging across them. The selection, drag
 * position, tab offsets and widest width are kept across configuration changes with
 * rememberSaveable.
 */
@Composable
fun timeTabs(
    listTime: List<String?>,
    modifier: Modifier,
    timetableSelected: MutableState<String>,
) {
    val maxTabWidth = rememberSaveable { mutableIntStateOf(0) }
    // indexOf returns -1 when the hour is not in listTime, and then no tab is highlighted.
    val selectedIndex = rememberSaveable { mutableIntStateOf(listTime.indexOf(timetableSelected.value)) }
    val dragY = rememberSaveable { mutableStateOf(0f) }
    val columnHeight = rememberSaveable { mutableStateOf(0) }
    val tabPositions = rememberSaveable { mutableStateOf(emptyList<Float>()) }

    // Keeps the highlight in step when the hour is changed elsewhere, for example by the list's
    // scroll listener.
    LaunchedEffect(timetableSelected.value) {
        selectedIndex.intValue = listTime.indexOf(timetableSelected.value)
    }

    // dragY starts at the touch point and adds up the drag deltas, and the chosen tab is the last
    // one whose top is at or above dragY. With tops [0, 20, 40] and dragY 25, index 1 is chosen.
    // Above the first tab the index is -1, getOrNull gives null, and nothing changes.
    Column(
        modifier
            .then(
                Modifier.pointerInput(Unit) {
                    // dragging over the tabs selects the hour under the finger
                    detectDragGestures(
                        onDragStart = { dragY.value = it.y },
                        onDrag = { _, amount ->
                            dragY.value += amount.y
                            val index = tabPositions.value.indexOfLast { it <= dragY.value }
                            val time = listTime.getOrNull(index)
                            if (time != null && index != selectedIndex.intValue) {
                                // State is written only when the index changes, so a drag that
                                // stays within one tab does not write on every event.
                                selectedIndex.intValue = index
                                timetableSelected.value = time
                            }
                        },
                    )
                }
            )
            .onGloballyPositioned { columnHeight.value = it.size.height },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Each composition starts an empty list that each tab fills with its y offset as it is
        // positioned. The tab whose next entry is null or past the end then publishes the
        // collected offsets to tabPositions.
        val tabBounds = ArrayList<Float>()
        for ((index, time) in listTime.withIndex()) {
            // The loop stops at the first null, so entries after a null are never drawn, which
            // matches the end condition used for publishing.
            if (time == null) break
            Box(
                Modifier
                    .background(
                        if (index == selectedIndex.intValue) ColorPalette.accent else Color.Transparent,
                        RoundedCornerShape(4),
                    )
                    .padding(horizontal = 2.dp, vertical = if (index == selectedIndex.intValue) 2.dp else 1.dp)
                    .onGloballyPositioned {
                        tabBounds.add(it.positionInParent().y)
                        if (listTime.getOrNull(index + 1) == null) tabPositions.value = tabBounds.toList()
                    }
                    .clickable2 {
                        selectedIndex.intValue = index
                        timetableSelected.value = time
                    },
                contentAlignment = Alignment.Center,
            ) {
                val textWidth = remember { mutableIntStateOf(0) }
                // every tab takes the width of the widest one
                val widthModifier = if (textWidth.intValue in 1..maxTabWidth.intValue) {
                    // This applies only after the text has been measured with a non-zero width no
                    // wider than the current maximum. For example, with widths 14 and 20, the
                    // 14-wide tab is then drawn at 20.
                    textWidth.intValue = maxTabWidth.intValue
                    Modifier.width(with(LocalDensity.current) { maxTabWidth.intValue.toDp() })
                } else {
                    Modifier
                }
                Text(
                    text = time,
                    modifier = Modifier
                        .fractionLayout(0.5f)
                        .then(widthModifier)
                        .onGloballyPositioned {
                            // Every measurement can only raise the shared maximum, so tab widths
                            // grow and never shrink while this state lives.
                            textWidth.intValue = it.size.width
                            if (it.size.width > maxTabWidth.intValue) maxTabWidth.intValue = it.size.width
                        },
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    color = if (index == selectedIndex.intValue) ColorPalette.surface else ColorPalette.accent,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Sets the flag before starting the smooth scroll, so the listener ignores the offsets it passes
 * through. The flag is cleared after a fixed 500 ms on the main looper rather than when the
 * animation ends.
 */
internal fun scrollToPosition(view: NestedScrollView, flag: MutableState<Boolean>, y: Int) {
    flag.value = true
    view.smoothScrollTo(0, y, false)
    Handler(Looper.getMainLooper()).postDelayed({ flag.value = false }, 500L)
}

/**
 * Returns the hour string that should be selected at first; an empty list gives "". By default
 * this is the first row's hour. When dateKey is today, it is the first row whose hour equals the
 * current hour as text or parses to a value at or above it.
 */
fun nextDepartureHour(
    list: List<TimetableData?>,
    dateKey: Long
): String {
    if (list.isEmpty()) return ""

    var hour = list.first()?.stationTo?.time?.hour.orEmpty()
    // Today's compact date is converted with the "yyyyMMdd" pattern and compared with dateKey, so
    // the current-hour search runs only for today's timetable.
    val today = formatTimestamp(todayAsCompactDate(), "yyyyMMdd") == dateKey

    if (today) {
        val now = LocalDateTime.now().hour
        // Hours that are null or do not parse count as 0 here. At 14:00, rows "13","14","15" give
        // "14", and "09" still matches at 9:00 through the numeric check.
        val idx = list.indexOfFirst {
            it?.stationTo?.time?.hour.orEmpty() == now.toString() ||
                it?.stationTo?.time?.hour?.toIntOrNull().let { h -> (h ?: 0) >= now }
        }
        // When no row matches, idx is -1 and is raised to 0, so the first row's hour is returned.
        hour = (list.getOrNull(idx.coerceAtLeast(0))?.stationTo?.time?.hour) ?: hour
    }
    return hour
}
