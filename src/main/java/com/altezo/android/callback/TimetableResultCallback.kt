/*
 * Combines CalendarCallback and TimetableItemCallback with nine more handlers, so implementers
 * must supply fourteen methods in all.
 */
package com.altezo.android.callback

interface TimetableResultCallback : CalendarCallback, TimetableItemCallback {
    fun selectItem(pos: Int)

    fun reload()

    fun share()

    fun openBusFacilities(busLine: String)

    fun capture()

    fun filter()

    fun comment()

    fun add()

    fun remove()
}
