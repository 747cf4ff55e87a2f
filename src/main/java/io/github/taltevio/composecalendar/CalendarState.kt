package io.github.taltevio.composecalendar

/**
 * The calendar's state as airplane.timetable.ScreenActionLambda 9 names it, with its selection state's type: the
 * state that app.util.rememberCalendarState makes (M8.c_2; its monthState is the month shown and its range).
 */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias CalendarState<T> = M8.c_2
