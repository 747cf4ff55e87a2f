/*
 * Declares a handler that takes no arguments and another that receives a date as a Long.
 */
package com.altezo.android.callback

interface CalendarCallback {
    fun openCalendar()
    fun onCurrentDate(date : Long)
}
