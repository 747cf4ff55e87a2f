/*
 * Wraps DateTimePicker in a padded box and passes the calendar and date state, limit flags, header
 * text and anchor time through unchanged. It adds the holiday list taken from the optional
 * response and a remembered SelectionAction as the date-change handler.
 */
package app.holiday.calendar

import U.*

import androidx.compose.runtime.MutableLongState
import com.altezo.android.model.response.HolidayListResponse
import com.altezo.android.viewmodel.SharedViewModel
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import androidx.navigation.NavController as s_2
import app.alarm2.SelectionAction

@Composable
fun HolidayCalendarContent(
    calendarState: MutableLongState,
    dateState: MutableState<LocalDate>,
    isMinLimitReached: Boolean,
    isMaxLimitReached: Boolean,
    headerText: String,
    anchorMillis: Long,
    holidayResponse: HolidayListResponse.Response?,
    viewModel: SharedViewModel,
    navController: s_2
) {
    // Null when the response is null; the picker receives that null as is.
    val holidayDates = holidayResponse?.holidayList

    Box(
        modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Keyed on viewModel and navController, so the same SelectionAction, built with the
        // argument 1, survives recompositions until either one changes.
        val onDateSelected = remember(viewModel, navController) {
            SelectionAction(viewModel, navController, 1)
        }

        DateTimePicker(
            calendarState = calendarState,
            dateState = dateState,
            isMinLimitReached = isMinLimitReached,
            isMaxLimitReached = isMaxLimitReached,
            headerText = headerText,
            anchorMillis = anchorMillis,
            holidayDates = holidayDates,
            onDateChange = onDateSelected
        )
    }
}
