/*
 * Declares four handlers that take no arguments and return nothing.
 */
package com.altezo.android.callback

interface CommuteFareAlarmCallback {
    fun onCalendarAlarmClicked()
    fun onTimeAlarmClicked()
    fun onAlarmExpiredClicked()
    fun onSave()
}
