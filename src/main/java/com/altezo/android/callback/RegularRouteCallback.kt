/*
 * Declares eight handlers. onSwap receives a whole CommuteDTO list, while onCalendarAlarmClicked
 * and onRemoveClicked identify their target by a String key.
 */
package com.altezo.android.callback

import com.altezo.android.model.CommuteDTO

interface RegularRouteCallback {
    fun onSwap(list: List<CommuteDTO>)
    fun onTimeAlarmClicked()
    fun onCalendarAlarmClicked(key: String)
    fun onAlarmExpiredClicked()
    fun onSupport()
    fun onSave()
    fun onFareClicked()
    fun onRemoveClicked(key: String)
}
