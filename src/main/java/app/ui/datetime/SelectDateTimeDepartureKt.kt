/*
 * Builds the departure date-and-time picker screen from Compose pieces that only lay out and
 * forward state; every selection is passed in and every change goes back out through callbacks.
 * The screen collects the view model's flows, loads the starting time once, and hands the values
 * to a layout that shows one of two bodies. The calendar body has a month calendar above a
 * three-column wheel of hour, minute and transit type. The other body has transit-type tabs above
 * a seven-row wheel of date, hour and minute. Hour and minute wheels are active only while transit
 * index 0 or 1 is selected.
 */
@file:JvmName("SelectDateTimeDepartureKt")

package app.ui.datetime

import U.*

import androidx.compose.foundation.background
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.altezo.android.R
import com.altezo.android.viewmodel.SelectDateTimeDepartureViewModel
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.util.Calendar
import M8.c_2 as CalendarState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.toArgb
import app.compose.color.ColorPalette
import app.compose.theme.TrackScreen
import app.holiday.calendar.CalendarDayCell
import app.holiday.calendar.CalendarMonthHeader as DayHeaderRow
import app.holiday.calendar.DaysOfWeekRow
import app.util.CalendarWithDefaults
import app.util.rememberCalendarState
import calendar.month.CalendarController
import picker.SelectorProperties as PickerSelectorProperties
import widget.WheelPicker
import androidx.compose.runtime.Composer
import lowered.call


/**
 * Calendar body: the month calendar, a 16 dp gap, then the three-column wheel row. The arguments
 * are reordered to match the signature of DateTimeSelectorBody. No dates list is taken, so this
 * path has no date wheel.
 */
@Composable
fun DateTimeContent(
    date: LocalDate?,
    onDateChanged: (LocalDate) -> Unit,
    listTypeTransit : Array<String>,
    selectedTransitIndex: Int,
    onTypeTransitChanged: (Int) -> Unit,
    hours: ArrayList<Int>,
    selectedHour: Int?,
    onStateHourChange: (Int) -> Unit,
    minutes: ArrayList<Int>,
    selectedMinute: Int?,
    onStateMinuteChange: (Int) -> Unit,
    holidays: Map<String, *>?,
) {
    // When date is null the calendar draws nothing, but the spacer and wheel row below are still
    // shown.
    DatePickerCalendar(date, onDateChanged, holidays)
    Spacer(modifier = Modifier.height(16.dp))
    DateTimeSelectorBody(
        selectedTransitIndex, hours, minutes, listTypeTransit, selectedHour, selectedMinute,
        onStateHourChange, onStateMinuteChange, onTypeTransitChanged
    )
}

/**
 * Draws a month calendar that starts on Sunday and is built around the given date; tapping a day
 * cell reports the new date through onDateChanged.
 */
@Composable
fun DatePickerCalendar(date: LocalDate?, onDateChanged: (LocalDate) -> Unit, holidays: Map<String, *>?) {
    if (date == null) return
    // A fresh Calendar is made on each recomposition; only its current year is read.
    val calendar = Calendar.getInstance()
    val currentYear = calendar.get(Calendar.YEAR)
    val isOpen = remember { mutableStateOf<Boolean>(false) }
    val isSearchable = remember { mutableStateOf<Boolean>(false) }
    var dateSize = 35.0f
    // Three month values are built: the month of the given date, January of last year and December
    // of next year. For example, in 2024 the bounds are 2023-01 and 2025-12.
    val startDate = YearMonth.of(date.year, date.month)
    val endDate = YearMonth.of(currentYear - 1, 1)
    val endYearMonth = YearMonth.of(currentYear + 1, 12)
    val state: CalendarState = rememberCalendarState(startDate, endDate, endYearMonth)
    val today = remember { mutableStateOf<CalendarController?>(null) }
    // Keyed on date, so the effect is cancelled and started again whenever a new date arrives. It
    // builds a function from the calendar, the date and the holder and runs it in the effect's
    // coroutine scope.
    LaunchedEffect(date) {
        TodayHighlightEffect(calendar, date, today)(this)
    }
    CalendarWithDefaults(
        Modifier
            .fillMaxWidth()
            .padding(0.dp, 8.dp),
        DayOfWeek.SUNDAY,
        date,
        false,
        true,
        false,
        state,
        { CalendarDayCell(it, date, false, holidays?.mapValues { 0 }, ColorPalette.Accent.toArgb().toLong(), onDateChanged, state) },
        { DayHeaderRow(it, isOpen, isSearchable) },
        { DaysOfWeekRow() },
        null,
    )
}

/**
 * Seven-row wheel for date, hour and minute, set over a highlight band and under a fade gradient.
 * The stacking order in the Box decides which layer is drawn on top.
 */
@Composable
fun TimeSelectionRow(
    selectedIndex: Int,
    hours: ArrayList<Int>,
    minutes: ArrayList<Int>,
    dates: ArrayList<String>,
    selectedHour: Int?,
    selectedMinute: Int?,
    selectedDate: Int?,
    onHourChanged: (Int) -> Unit,
    onMinuteChanged: (Int) -> Unit,
    onDateChanged: (Int) -> Unit,
) {
    // Only transit indices 0 and 1 make the hour and minute wheels active. Any other index freezes
    // them to a single entry (see ListPicker).
    val isShowDate = selectedIndex == 0 || selectedIndex == 1
    // Seven visible rows of the picker
    val height = 7 * (PickerFontSize.value + 16)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        // Highlight band behind the selected row
        Column(modifier = Modifier.fillMaxSize()) {
            // Weights of 4, 1.2 and 4 put the band in the vertical centre, covering 1.2 / 9.2 ≈
            // 13% of the height. That is close to one of seven rows (≈14%).
            Box(modifier = Modifier.weight(4f).fillMaxWidth())
            Box(
                modifier = Modifier
                    .weight(1.2f)
                    .fillMaxWidth()
                    .background(ColorHighlight, MaterialTheme.shapes.small)
            )
            Box(modifier = Modifier.weight(4f).fillMaxWidth())
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The date wheel shows nothing while selectedDate is null, and the hour and minute
            // wheels then sit alone in the centred row.
            TimeListPicker(PickerFontSize, selectedDate, dates, onDateChanged)
            ListPicker(
                height = PickerFontSize,
                enabled = isShowDate,
                selectedIndex = selectedHour,
                list = hours,
                visibleCount = 7,
                onChange = onHourChanged,
                isEnabled = isShowDate,
                isLarge = false
            )
            Spacer(modifier = Modifier.width(18.dp))
            ListPicker(
                height = PickerFontSize,
                enabled = isShowDate,
                selectedIndex = selectedMinute,
                list = minutes,
                visibleCount = 7,
                onChange = onMinuteChanged,
                isEnabled = isShowDate,
                isLarge = false
            )
        }

        // Declared last, so the gradient is painted over the wheels and the band.
        Box(modifier = Modifier.fillMaxSize().background(Brush.verticalGradient(PickerFadeColors)))
    }
}

/**
 * Tab body: transit-type tabs, then the seven-row wheel. The selected transit index also decides
 * whether the hour and minute wheels are active.
 */
@Composable
fun TransitSelectionSection(
    listTypeTransit : Array<String>,
    selectedTransitIndex: Int,
    onTypeTransitChanged: (Int) -> Unit,
    hours: ArrayList<Int>,
    selectedHour: Int?,
    onStateHourChange: (Int) -> Unit,
    minutes: ArrayList<Int>,
    selectedMinute: Int?,
    onStateMinuteChange: (Int) -> Unit,
    dates: ArrayList<String>,
    selectedDate: Int?,
    onStateDateChange: (Int) -> Unit,

) {
    Spacer(modifier = Modifier.height(12.dp))
    TransitTypeOptions(listTypeTransit, selectedTransitIndex, onTypeTransitChanged)
    Spacer(modifier = Modifier.height(8.dp))
    TimeSelectionRow(
        selectedTransitIndex, hours, minutes, dates,
        selectedHour, selectedMinute, selectedDate,
        onStateHourChange, onStateMinuteChange, onStateDateChange
    )
}

/**
 * Row of tabs on a highlight background. The selected tab is drawn in the accent colour with white
 * text, and tapping a tab reports its index.
 */
@Composable
fun TransitTypeOptions(
    options: Array<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit
) {
    // Reads the screen width in dp from the current configuration, so the layout follows rotation.
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
    val spacing = 4f
    // Screen width minus the outer padding and the three gaps, split into four
    val itemWidth = (screenWidth - 12f * 2 - 3 * spacing) / spacing
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorHighlight, MaterialTheme.shapes.small)
            .padding(spacing.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // clickable comes after the vertical padding, so the touch area is the text inside the 8
        // dp padding, not the full coloured tab.
        options.forEachIndexed { index, label ->
            Text(
                text = label,
                modifier = Modifier
                    .width(itemWidth.dp)
                    .background(
                        if (selectedIndex == index) ColorAccent else ColorWhite,
                        MaterialTheme.shapes.small
                    )
                    .padding(vertical = 8.dp)
                    .clickable(onClick = { onSelect(index) }),
                color = if (selectedIndex == index) ColorWhite else ColorTextUnselected,
                fontSize = 13.sp,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center
            )
            // A spacer goes only between tabs, so n tabs get n − 1 gaps; four tabs get the three
            // gaps counted above.
            if (index < options.size - 1) {
                Spacer(modifier = Modifier.width(spacing.dp))
            }
        }
    }
}

/**
 * Three-column wheel row of hour, minute and transit type, with three layers: highlight bands,
 * then the wheels, then a dimming overlay on top.
 */
@Composable
fun DateTimeSelectorBody(
    selectedTransitIndex: Int, hours: ArrayList<Int>,
    minutes: ArrayList<Int>, listTypeTransit : Array<String>,
    selectedHour: Int?, selectedMinute: Int?,
    onStateHourChange: (Int) -> Unit, onStateMinuteChange: (Int) -> Unit,
    onTypeTransitChanged: (Int) -> Unit,
) {
    // Same rule as in TimeSelectionRow: hour and minute are active only for transit index 0 or 1.
    val isShowDate = selectedTransitIndex == 0 || selectedTransitIndex == 1
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp)
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        // Highlight bands behind the selected row of each picker
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center
        ) {
            // Three equal-weight 32 dp bands with 18 dp gaps. They use the same weights and spacer
            // widths as the wheel row below, so each band lines up behind one wheel's centre row.
            Row(modifier = Modifier.fillMaxWidth()) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(32.dp)
                        .background(ColorHighlight, MaterialTheme.shapes.small),
                )
                Spacer(modifier = Modifier.width(18.dp))

                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(32.dp)
                        .background(ColorHighlight, MaterialTheme.shapes.small),
                )

                Spacer(modifier = Modifier.width(18.dp))
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(32.dp)
                        .background(ColorHighlight, MaterialTheme.shapes.small),
                )
            }
        }

        // The weights and spacers here must stay in step with the band row above, or the bands
        // drift out from under the wheels.
        Row(modifier = Modifier.fillMaxSize()) {
            ListPicker(
                modifier = Modifier.weight(1f),
                height = PickerFontSize,
                enabled = isShowDate,
                selectedIndex = selectedHour,
                list = hours,
                visibleCount = 3,
                onChange = onStateHourChange,
                isEnabled = isShowDate
            )
            Spacer(modifier = Modifier.width(18.dp))
            ListPicker(
                modifier = Modifier.weight(1f),
                height = PickerFontSize,
                enabled = isShowDate,
                selectedIndex = selectedMinute,
                list = minutes,
                visibleCount = 3,
                onChange = onStateMinuteChange,
                isEnabled = isShowDate
            )
            Spacer(modifier = Modifier.width(18.dp))
            // The transit wheel is always scrollable. Changing it can switch the hour and minute
            // wheels on or off through isShowDate.
            StringListPicker(Modifier.weight(1f), PickerFontSize, selectedTransitIndex, listTypeTransit, onTypeTransitChanged)
        }

        // Dims the rows above and below the selected one
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(PickerFadeColors))
        ) {
            // Two weight-1 boxes with a clear 32 dp box between them tint the rows above and below
            // the centre. The clear gap matches the band height.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .background(ColorPickerOverlay, RectangleShape)
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp)
            )
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .background(ColorPickerOverlay, RectangleShape)
            )
        }
    }
}

/**
 * Wheel of date labels with seven visible rows. It draws nothing while selectedIndex is null.
 */
@Composable
fun TimeListPicker(height: TextUnit, selectedIndex: Int?, list: ArrayList<String>, onChange: (Int) -> Unit) {
    if (selectedIndex == null) return
    // Item height is the font size plus 16; a 20 sp font gives 36 dp rows.
    val itemHeight = height.value + 16
    // Today's date is read once per composition and passed to every item, so all labels are drawn
    // against the same day.
    val date = LocalDate.now()
    val length: Int = list.size
    // count is the list size, so an empty list gives a wheel with no items. The index where
    // scrolling stops is reported as is.
    WheelPicker(
        itemHeight = itemHeight.dp,
        startIndex = selectedIndex,
        count = length,
        rowCount = 7,
        onScrollFinished = { index -> onChange(index) },
        selectorProperties = PickerSelectorProperties().copy(enabled = false),
    ) { index ->
        DatePickerItem(index, list, date, height)
    }
}

/**
 * Integer wheel used for hours and minutes. It draws nothing while selectedIndex is null. enabled
 * decides what is shown and whether changes are reported; isEnabled decides whether the user can
 * scroll.
 */
@Composable
fun ListPicker(
    modifier: Modifier = Modifier,
    height: TextUnit,
    enabled: Boolean,
    selectedIndex: Int?,
    list: ArrayList<Int>,
    visibleCount: Int,
    onChange: (Int) -> Unit,
    isEnabled: Boolean,
    isLarge: Boolean = true
) {
    if (selectedIndex == null) return
    val itemHeight = height.value + 16
    // A disabled picker shows a single fixed entry
    val index: Int = if (enabled) selectedIndex else 0
    val length: Int = if (enabled) list.size else 1
    WheelPicker(
        modifier = modifier,
        itemHeight = itemHeight.dp,
        startIndex = index,
        count = length,
        rowCount = visibleCount,
        onScrollFinished = { position -> if (enabled) onChange(position) },
        selectorProperties = PickerSelectorProperties().copy(enabled = false),
        userScrollEnabled = isEnabled,
    ) { position ->
        ListPickerItem(position, enabled, list, isLarge, height)
    }
}

/**
 * Wheel of string labels, used for the transit type. rowCount is not passed, so the wheel's own
 * default row count applies.
 */
@Composable
fun StringListPicker(modifier: Modifier, height: TextUnit, selectedIndex: Int?, list: Array<String>, onChange: (Int) -> Unit) {
    val itemHeight = 16 + height.value
    val length = list.size
    // selectedIndex must not be null; a null value throws here. The only caller in this file
    // passes a non-null Int.
    val index: Int = selectedIndex!!
    WheelPicker(
        modifier = modifier,
        itemHeight = itemHeight.dp,
        startIndex = index,
        count = length,
        onScrollFinished = { index1 -> onChange(index1) },
        selectorProperties = PickerSelectorProperties().copy(enabled = false),
    ) { position ->
        PickerItemText(list, position)
    }
}

/**
 * Screen entry: collects the view model's flows as State, records the screen view, loads the
 * starting time, and fills a scaffold with a back button, an edit icon and the picker content.
 */
@Composable
fun SelectDateTimeDepartureScreen(
    navController: NavController,
    model: SelectDateTimeDepartureViewModel = viewModel(),
    currentTime: Long?,
    selectType: Int,
    showActionPickDateTime: Boolean
) {
    val dateSelected = model.getDateSelected().collectAsState()
    val typeTransitSelected = model.getTypeTransitSelected().collectAsState()
    val stateHourIndex = model.getStateHourIndex().collectAsState()
    val stateMinuteIndex = model.getStateMinuteIndex().collectAsState()
    val stateDatesIndex = model.getStateDatesIndex().collectAsState()
    val isShowCalendar = model.isShowCalendar().collectAsState()

    // Track screen view
    TrackScreen(
        screenName = "transit_date-calendar",
        screenClass = buildRoute("SelectDateTimeDepartureScreen?currentTime=%s&selectType=%s&showActionPickDateTime=%s")
    )

    // Keyed on Unit, so the starting time loads once when the screen enters composition. Later
    // changes to currentTime or selectType do not reload it.
    LaunchedEffect(Unit) {
        loadDepartureTime(model, currentTime, selectType)
    }

    TopAppBarScaffold(
        title = stringResource(R.string.ua1200_screen_title_transit_date_calender),
        model = model,
        titleMaxLines = 1,
        containerColor = ColorWhite,
        showBackButton = true,
        leadingContent = { BackButton(navController) },
        trailingContent = {
            EditIcon(model, isShowCalendar.value)
        },
        content = {
            DepartureTimeContent(
                isShowCalendar, dateSelected, model, typeTransitSelected,
                stateHourIndex, stateMinuteIndex, stateDatesIndex,
                navController, showActionPickDateTime
            ).invoke(currentComposer, 0)
        }
    )

}

/**
 * Scrollable page: either the calendar body or the tab body, then the ±5-minute and "now" links,
 * an optional pick button and the search button.
 */
@Composable
fun DateTimeDepartureLayout(
    showDate : Boolean,
    date: LocalDate?,
    onDateChanged: (LocalDate) -> Unit,
    listTypeTransit : Array<String>,
    selectedTransitIndex: Int,
    onTypeTransitChanged: (Int) -> Unit,
    hours: ArrayList<Int>,
    selectedHour: Int?,
    onStateHourChange: (Int) -> Unit,
    minutes: ArrayList<Int>,
    selectedMinute: Int?,
    onStateMinuteChange: (Int) -> Unit,
    dates: ArrayList<String>,
    selectedDate: Int?,
    onStateDateChange: (Int) -> Unit,
    onDecrementTimeFiveMinutes: () -> Unit,
    onResetTime: () -> Unit,
    onIncrementTimeFiveMinutes: () -> Unit,
    onSearchNow: (Boolean?) -> Unit,
    showSearchButton: Boolean,
    holidays: Map<String, *>?,
){
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // weight(1f) gives this column the space left inside the full-size parent, and
        // verticalScroll lets content taller than that space scroll.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 12.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // showDate chooses the body. Only the tab body uses dates, selectedDate and
            // onStateDateChange; only the calendar body uses date, onDateChanged and holidays.
            if(showDate){
                DateTimeContent(date, onDateChanged, listTypeTransit, selectedTransitIndex, onTypeTransitChanged,
                    hours, selectedHour, onStateHourChange,
                    minutes, selectedMinute, onStateMinuteChange, holidays
                )
            }else {
                TransitSelectionSection(
                    listTypeTransit,
                    selectedTransitIndex,
                    onTypeTransitChanged,
                    hours,
                    selectedHour,
                    onStateHourChange,
                    minutes,
                    selectedMinute,
                    onStateMinuteChange,
                    dates,
                    selectedDate,
                    onStateDateChange
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The three links only forward taps to their callbacks; the time arithmetic is not
            // done here.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 25.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                Text(
                    text = stringResource(R.string.label_five_minutes_ago),
                    modifier = Modifier.clickable(onClick = onDecrementTimeFiveMinutes
                    ),
                    color = ColorTextLink,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W600
                )
                Text(
                    text = stringResource( R.string.transit_now),
                    modifier = Modifier.clickable(onClick = onResetTime),
                    color = ColorTextLink,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W600
                )
                Text(
                    text = stringResource(R.string.label_five_minutes_later),
                    modifier = Modifier.clickable(onClick = onIncrementTimeFiveMinutes
                    ),
                    color = ColorTextLink,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W600
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The pick button appears only when showSearchButton is true, and calls onSearchNow
            // with true.
            if(showSearchButton){
                AppButton(
                    text = stringResource( R.string.label_pick_date_and_time),
                    backgroundColor = ColorAccent,
                    textColor = ColorWhite,
                    fontSize = 15.sp,
                    onClick = {
                        onSearchNow(true)
                    }
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            // Always shown; calls onSearchNow with false, which separates it from the pick button
            // above.
            AppButton(
                text = stringResource( R.string.label_search_at_this_time),
                backgroundColor = ColorSearchButton,
                textColor = ColorWhite,
                fontSize = 15.sp,
                onClick = {
                    onSearchNow(false)
                }
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/** The lowered form that the route table calls (a null view model is made by the activity's Hilt factory, from the graph). */
fun SelectDateTimeDepartureScreen(
    navController: NavController,
    model: SelectDateTimeDepartureViewModel?,
    currentTime: Long?,
    selectType: Int,
    showActionPickDateTime: Boolean,
    composer: Composer,
    changed: Int
) = composer.call(changed) {
    // A null model is replaced by hiltViewModel(), so on this path the default viewModel()
    // parameter of the composable overload is never used.
    SelectDateTimeDepartureScreen(navController, model ?: hiltViewModel(), currentTime, selectType, showActionPickDateTime)
}

/** The lowered form that the body's restart lambda (ComposeLambdaAdapter) calls. */
@Suppress("UNCHECKED_CAST")
@JvmName("DateTimeSelectorBodyLowered")
fun DateTimeSelectorBody(
    selectedTransitIndex: Int, hours: ArrayList<*>,
    minutes: ArrayList<*>, listTypeTransit: Array<String>,
    selectedHour: Int?, selectedMinute: Int?,
    onStateHourChange: (Int) -> Unit, onStateMinuteChange: (Int) -> Unit,
    onTypeTransitChanged: (Int) -> Unit,
    composer: Composer,
    changed: Int
) = composer.call(changed) {
    // The casts are unchecked because of type erasure. A list holding other element types passes
    // them and fails only when an element is read as an Int.
    DateTimeSelectorBody(
        selectedTransitIndex, hours as ArrayList<Int>, minutes as ArrayList<Int>, listTypeTransit,
        selectedHour, selectedMinute, onStateHourChange, onStateMinuteChange, onTypeTransitChanged
    )
}
