// Alias, not first-commit code: calendar.MonthState is the calendar library's month state, and
// yearMonth() its shown month (currentMonth).
package calendar

typealias MonthState = io.github.taltevio.composecalendar.header.MonthState

fun MonthState.yearMonth(): java.time.YearMonth = currentMonth
