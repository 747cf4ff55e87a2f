/*
 * Declares three handlers that take no arguments, and TimetableResultCallback also inherits them.
 */
package com.altezo.android.callback

interface TimetableItemCallback {

    fun findLine()

    fun timetable()

    fun countDown()
}
