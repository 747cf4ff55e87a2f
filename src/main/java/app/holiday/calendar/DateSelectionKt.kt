/*
 * Shows a date picker screen whose selected day is kept as a millisecond timestamp in one
 * MutableLongState. DateSelectScreen sets up that state, a calendar-or-list flag, and holidays
 * read from a cached JSON response, then picks its texts and colours from mode. DateTimePicker
 * shows either MonthCalendar or DayStripPager. Both write the picked LocalDate back into the
 * shared timestamp, and its buttons send that timestamp to SharedViewModel before popping back.
 * The calendar-or-list flag is restored once when the screen opens and saved by CalendarSwitch
 * each time it is toggled.
 */
package app.holiday.calendar

import U.*

import app.cache.ApiCacheStore
import app.compose.color.ColorPalette
import app.compose.theme.BackNavigationIcon
import app.compose.theme.ClickableCard
import app.compose.theme.CommonScreenScaffold
import app.compose.theme.DateStripTextSize
import app.compose.theme.TrackScreen
import app.ui.picker.ScrollableBox
import app.ui.picker.SelectorOptions
import app.util.CalendarWithDefaults
import app.util.parseCompactDate
import app.util.rememberCalendarState
import app.util.timestampToDate
import app.util.toTimestamp
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.altezo.android.R
import com.altezo.android.model.response.HolidayListResponse
import com.altezo.android.viewmodel.SharedViewModel
import com.google.gson.Gson
import io.realm.Realm
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.util.ArrayList
import java.util.Calendar
import lowered.call

/**
 * Holds no selection of its own: it reads and writes the caller's currentDate. Each button reports
 * that value with a flag, true for the optional label button and false for the main button.
 */
@Composable
fun DateTimePicker(
    currentDate: MutableLongState,
    isCalendar: MutableState<Boolean>,
    isShowDatePicker: Boolean,
    showLabel: Boolean,
    headerText: String,
    buttonColor: Color,
    holidays: Map<String, Any>,
    selectedDate: (Long, Boolean) -> Unit,
) {
    Column(Modifier.fillMaxWidth().wrapContentHeight()) {
        // Formatting with the compact yyyyMMdd pattern keeps only year, month and day, so both
        // pickers get a LocalDate without a time of day.
        val date = currentDate.longValue.timestampToDate("yyyyMMdd").parseCompactDate()
        // Both branches share one write-back path, so switching views keeps the same selected day.
        if (isCalendar.value)
            MonthCalendar(
                isShowDatePicker, date, ColorPalette.Accent, holidays
            ) { currentDate.longValue = it.toTimestamp() }
        else DayStripPager(date) { currentDate.longValue = it.toTimestamp() }
        // The weighted spacer takes the free height of the column, which pushes the buttons below
        // it to the bottom.
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.weight(1f))
        if (showLabel) {
            ClickableCard(
                modifier = Modifier,
                text = stringResource(R.string.label_pick_date_and_time),
                backgroundColor = ColorPalette.SubButton,
                textColor = ColorPalette.ButtonText,
                fontSize = 15.sp,
                onClick = {
                    selectedDate(currentDate.longValue, true)
                })
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(16.dp))
        }

        ClickableCard(
            modifier = Modifier,
            text = headerText,
            backgroundColor = buttonColor,
            textColor = ColorPalette.ButtonText,
            fontSize = 15.sp,
            onClick = {
                selectedDate(currentDate.longValue, false)
            })
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
fun DateSelectScreen(
    navController: NavController,
    dateMillis: Long,
    mode: Int,
    sharedViewModel: SharedViewModel,
) {
    // The key-less remember reads dateMillis only on first composition, so a later value passed by
    // the caller does not reset the selection.
    val currentDate =
        remember { mutableLongStateOf(dateMillis) }
    val isCalendar =
        remember { mutableStateOf(true) }
    val context = LocalContext.current
    val cacheStore = remember { ApiCacheStore(Realm.getDefaultInstance()!!) }
    // A missing, empty or unparseable cached response all give null here, so a bad cache entry
    // does not stop the screen from opening.
    val holidayJson = remember {
        val cachedJson = cacheStore.getResponse("9014")
        if (cachedJson.isNullOrEmpty()) {
            null
        } else {
            try {
                Gson().fromJson(cachedJson, HolidayListResponse.Response::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
    // Screen tracking runs only for modes 1 and 2. The tracked name follows the current view, so
    // it changes after a toggle.
    if (mode == 1 || mode == 2)
        TrackScreen(
            if (isCalendar.value) "train_date-calendar" else "train_date-list",
            "TabTimeTableRoute"
        )
    // Only mode 0 lets MonthCalendar show all days, and only mode 2 shows the extra time button.
    val isShowCalendar = mode == 0
    val showTimeButton = mode == 2
    val pageTitle: String
    val headerText: String
    val buttonColor: Color
    // Modes 1 and 2 use the same title, button text and colour, and differ only in showTimeButton.
    // Any other mode gets empty texts.
    when (mode) {
        0 -> {
            headerText =
                stringResource(R.string.button_select_date)
            buttonColor = ColorPalette.Accent
            pageTitle =
                stringResource(R.string.ua1604_screen_title_transit_alarm_pass_expirationdate)
        }

        1 -> {
            headerText =
                stringResource(R.string.select_day)
            buttonColor = ColorPalette.MainButton
            pageTitle =
                stringResource(R.string.ua2005_screen_title_train_date_calender)
        }

        2 -> {
            headerText =
                stringResource(R.string.select_day)
            buttonColor = ColorPalette.MainButton
            pageTitle =
                stringResource(R.string.ua2005_screen_title_train_date_calender)
        }

        else -> {
            headerText = ""
            buttonColor = ColorPalette.MainButton
            pageTitle = ""
        }
    }
    // The Unit key runs this once per entry into composition, so a saved mode replaces the default
    // true only at start and does not fight later toggles.
    LaunchedEffect(Unit) {
        restoreCalendarMode(context, mode, isCalendar)
    }
    // The switch action appears only for modes 1 and 2, the same modes that are tracked above.
    CommonScreenScaffold(
        title = pageTitle,
        centerTitle = true,
        navigationIcon = { BackNavigationIcon(onClick = { navController.popBackStack() }) },
        actions = {
            if (mode == 1 || mode == 2) CalendarSwitch(isCalendar)
        },
        content = {
            DateTimePicker(
                currentDate = currentDate,
                isCalendar = isCalendar,
                isShowDatePicker = isShowCalendar,
                showLabel = showTimeButton,
                headerText = headerText,
                buttonColor = buttonColor,
                holidays = holidayJson.toHolidayMap(),
                selectedDate = { millis, withTime ->
                    sharedViewModel.setDateSelected(withTime to millis)
                    navController.popBackStack()
                })
        })
}

/**
 * Pages span January of the year before the current system year through December of the year
 * after. For example, if the year is Y, the months run from January Y−1 to December Y+1.
 */
@Composable
fun MonthCalendar(
    showAll: Boolean,
    date: LocalDate,
    accentColor: Color,
    holidays: Map<String, Any>,
    onDateSelected: (LocalDate) -> Unit
) {

    val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    // These two flags are remembered here so they survive as the header recomposes for each
    // visible month.
    val touched = remember { mutableStateOf(false) }
    val emulatorMode = remember { mutableStateOf(false) }
    val month = YearMonth.of(date.year, date.month)
    val startMonth = YearMonth.of(currentYear - 1, 1)
    val endMonth = YearMonth.of(currentYear + 1, 12)
    val state = rememberCalendarState(
        initialMonth = month, startMonth = startMonth, endMonth = endMonth
    )

    // Each cell gets the holiday keys with every value replaced by 0, so only which keys exist
    // reaches the cell. The accent colour is passed as its ARGB value widened to Long.
    CalendarWithDefaults(
        Modifier.fillMaxWidth().padding(bottom = 12.dp),
        DayOfWeek.SUNDAY,
        date,
        false,
        true,
        false,
        state,
        { day -> CalendarDayCell(day, date, showAll, holidays.mapValues { 0 }, accentColor.toArgb().toLong(), onDateSelected, state) },
        { visibleMonth -> CalendarMonthHeader(visibleMonth, touched, emulatorMode) },
        { DaysOfWeekRow() },
        null
    )
}

/**
 * Builds every day from 1 January of last year to 31 December of next year, about 1096 entries,
 * again on each recomposition. A date outside that range has index -1.
 */
@Composable
fun DayStripPager(
    date: LocalDate, onDateSelected: (LocalDate) -> Unit
) {
    val dates = ArrayList<LocalDate>()
    val today = LocalDate.now()
    var cursor = LocalDate.of(today.year - 1, 1, 1)
    val end = LocalDate.of(today.year + 1, 12, 31)
    while (cursor <= end) {
        dates.add(cursor)
        cursor = cursor.plusDays(1)
    }
    // remember keeps the index across recompositions. The LaunchedEffect below resyncs it whenever
    // the caller passes a new date, for example after the previous or next link has changed the
    // shared timestamp.
    val currentIndex = remember { mutableIntStateOf(dates.indexOf(date)) }
    LaunchedEffect(date) {
        currentIndex.intValue = dates.indexOf(date)
    }
    val textSize = DateStripTextSize
    // Room for the selected row plus three rows above and below it
    val boxHeight = (textSize.value + 16) * (maxOf(1, minOf(3, 4)) * 2 + 1)
    Column(Modifier) {
        Box(
            Modifier.fillMaxWidth().height(boxHeight.dp).padding(horizontal = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // Strip selection updates the local index at once and also reports the date, so the
            // highlight does not wait for the parent round trip.
            DateStrip(textSize, currentIndex.value, dates) { index ->
                currentIndex.intValue = index
                onDateSelected(dates[index])
            }
        }
        Spacer(Modifier.height(12.dp))
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 25.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            Text(
                text = stringResource(R.string.text_1_day_previous),
                color = ColorPalette.LinkText,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.clickable {
                    // On the first entry of dates (1 January of last year) there is no day before,
                    // so the click does nothing.
                    if (currentIndex.intValue <= 0) return@clickable
                    // This link does not change currentIndex itself. The parent stores the new
                    // date, which comes back as date and moves the index through the
                    // LaunchedEffect above.
                    val prev = dates[currentIndex.intValue - 1]
                    onDateSelected(prev)
                })

            // The today link is hidden when today is already selected. indexOf scans the whole
            // list on each recomposition.
            if (currentIndex.intValue != dates.indexOf(today))
                Text(text = stringResource(R.string.text_current_date),
                    color = ColorPalette.LinkText,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.clickable {
                        onDateSelected(today)
                    })

            Text(text = stringResource(R.string.text_1_day_next),
                color = ColorPalette.LinkText,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.clickable {
                    // On the last entry of dates (31 December of next year) there is no day after,
                    // so the click does nothing.
                    if (currentIndex.intValue >= dates.size - 1) return@clickable
                    // As with the previous link, the index follows only after the parent passes
                    // the new date back.
                    val next = dates[currentIndex.intValue + 1]
                    onDateSelected(next)
                })
        }
    }
}

/**
 * Row height uses the same textSize + 16 formula as boxHeight in DayStripPager, so that box is
 * sized in whole rows. Items are drawn by index from dates, so every index ScrollableBox reports
 * must fall inside the list.
 */
@Composable
fun DateStrip(
    textSize: TextUnit,
    currentIndex: Int,
    dates: ArrayList<LocalDate>,
    onSelected: (Int) -> Unit
) {
    val itemHeight = textSize.value + 16
    // today is read once per composition and passed to every item, so all rows compare against the
    // same day.
    val today = LocalDate.now()
    val size = dates.size
    ScrollableBox(
        itemHeight = itemHeight,
        startIndex = currentIndex,
        itemCount = size,
        visibleItemCount = 5,
        onSelected = { itemId -> onSelected(itemId) },
        options = SelectorOptions().copy(selectEffectEnabled = true),
    ) { itemId ->
        DateStripItem(dates[itemId], today, textSize)
    }
}

/**
 * One tap flips the shared flag and saves the new value at once, so the next screen start restores
 * it. The icon follows the current view.
 */
@Composable
fun CalendarSwitch(isShowCalendar: MutableState<Boolean>) {
    val context = LocalContext.current
    Column(Modifier.clickable {
        isShowCalendar.value = !isShowCalendar.value
        saveCalendarMode(context, isShowCalendar.value)
    }, horizontalAlignment = Alignment.CenterHorizontally) {

        Image(
            painter = painterResource(
                if (isShowCalendar.value) R.drawable.ic_switching else R.drawable.ic_calendar_small_2
            ),
            contentDescription = null
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.label_input_switching),
            color = ColorPalette.SubText,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold
        )

    }
}

/** [DateSelectScreen] as the lowered routes call it (composer and changed flags). */
@JvmName("DateSelectScreenLowered")
fun DateSelectScreen(
    navController: NavController,
    dateMillis: Long,
    mode: Int,
    sharedViewModel: SharedViewModel,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) = composer.call(changed) { DateSelectScreen(navController, dateMillis, mode, sharedViewModel) }
