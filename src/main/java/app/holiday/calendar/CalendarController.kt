package app.holiday.calendar

import io.github.taltevio.composecalendar.header.MonthState
import java.time.YearMonth

/** The month calendar's state, under the name the month header and its arrows use (the library's MonthState). */
typealias CalendarController = MonthState

/** The month the calendar shows. */
val MonthState.yearMonth: YearMonth get() = currentMonth
