package io.github.taltevio.composecalendar.day

import java.time.LocalDate

/** A day cell of the calendar: its date, whether it is today and whether it lies in the shown month. */
interface Day {
    val date: LocalDate
    val isCurrentDay: Boolean
    val isFromCurrentMonth: Boolean
}

/** What a day cell is drawn from: the day (whose members it answers), and the calendar's selection state of type T. */
class DayState<T>(val day: Day, val selectionState: T) : Day by day
