/*
 * Shared state and helpers for commute ticket screens. Its public mutable flags are raised by
 * subclasses and lowered by the UI through the onReset methods. It also holds a commuter list read
 * once from the settings manager at construction, an alarm time calculator and a station name
 * extractor for a route.
 */
package com.altezo.android.viewmodel

import app.data.UserSessionStore
import app.history.ResourceStrings
import app.history.TransitSettingsManager
import app.transit.ui.BaseViewModel
import com.altezo.android.model.CommuteDTO
import com.altezo.android.model.route.EKNorikaeRouteCellRiding
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.model.route.EKNorikaeRouteModel
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class CommuteBaseViewModel(
    localDataCtrl: UserSessionStore,
    resourceProvider: ResourceStrings,
    manager: TransitSettingsManager
) : BaseViewModel(localDataCtrl, resourceProvider) {

    /**
     * Mutable flows are public so subclasses can raise them; each has a read-only StateFlow twin
     * for observers.
     */
    val _invalid = MutableStateFlow(false)

    val invalid: StateFlow<Boolean> = _invalid

    val _isChangeCommute = MutableStateFlow(false)

    val isChangeCommute: StateFlow<Boolean> = _isChangeCommute

    val _isLimited = MutableStateFlow(false)

    val isLimited: StateFlow<Boolean> = _isLimited


    val _isExisted = MutableStateFlow(false)

    val isExisted: StateFlow<Boolean> = _isExisted

    /**
     * A snapshot taken in init; registrations made later through the manager do not refresh it.
     */
    var listCommute: List<CommuteDTO> = mutableListOf()

    val _isSaved = MutableStateFlow(false)

    val isSaved: StateFlow<Boolean> = _isSaved

    init {
        listCommute = manager.getCommuterList()
    }

    fun onResetExisted() {
        _isExisted.value = false
    }

    fun onResetInvalid() {
        _invalid.value = false
    }

    fun onResetLimited() {
        _isLimited.value = false
    }

    /**
     * Returns epoch millis for 10:00 local time on the day `days` before the expiry date. If that
     * moment has passed it moves to 10:00 today, or to 10:00 tomorrow when today's has passed too.
     * Example: expiry on the 20th with days 14 gives the 6th at 10:00; called on the 10th at 09:00
     * it gives the 10th at 10:00, and at 11:00 it gives the 11th at 10:00.
     */
    fun calculateTime(dayExpired: Long, days: Int): Long {
        val dayExpiredLocalDate = Instant.ofEpochMilli(dayExpired).atZone(ZoneId.systemDefault()).toLocalDate()
        val dayExpiredTimeAlarmPush = dayExpiredLocalDate.minusDays(days.toLong())
        val now = LocalDateTime.now()
        var triggerTime = dayExpiredTimeAlarmPush.atTime(10, 0)
        if (now.isAfter(triggerTime)) {
            triggerTime = now.toLocalDate().atTime(10, 0)
            if (now.isAfter(triggerTime)) {
                triggerTime = triggerTime.plusDays(1)
            }
        } else if (now.isBefore(triggerTime)) {
            triggerTime
        }
        return triggerTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
    }

    /**
     * Collects names only from cells of types 1, 2, 3 and 5. Riding cells always add their station
     * name, and station cells add it unless their code is 10900 or 10901. Cells of any other class
     * are skipped, and a null model gives an empty list.
     */
    fun commuterStationList(model: EKNorikaeRouteModel?): ArrayList<String> {
        val list = arrayListOf<String>()
        if (model == null) return list
        model.cellList.forEach { cell ->
            if (cell.cellType == 1 || cell.cellType == 2 || cell.cellType == 3 || cell.cellType == 5) {
                when (cell) {
                    is EKNorikaeRouteCellRiding -> {
                        list.add(cell.stationName)
                    }
                    is EKNorikaeRouteCellStation -> {
                        if (cell.stationCode != "10900" && cell.stationCode != "10901") {
                            list.add(cell.stationName)
                        }
                    }
                }
            }
        }
        return list
    }

}
