/*
 * Builds the per-station alarm list for one saved route, lets the user edit lead times, and
 * decides whether the list can be scheduled. `loadDataAlarm` (or `loadAlarmListSet` for stored
 * alarms) feeds a list into `dataSet`, which publishes it and derives the cancel-mode, warning and
 * expired flags. Edits replace the item at a position with a copy inside a new list, so
 * `_alarmList` emits. `setAlarm` compares the list with the manager's active alarms and then
 * either saves it and raises `onScheduleAlarm`, or raises an override or skip flag. The one-shot
 * flags stay true until the matching reset method is called.
 */
package com.altezo.android.viewmodel

import app.transit.ui.BaseViewModel
import app.data.UserSessionStore
import app.history.AlarmStore
import app.history.MapConstants
import app.history.ResourceStrings
import log.Logger as AppLogger
import app.compose.theme.TransitResultUtils
import com.altezo.android.R
import com.altezo.android.model.AlarmDTO
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Date

class TransitAlarmViewModel(
    private val resProvider: ResourceStrings,
    private val manager: AlarmStore,
    localDataCtrl: UserSessionStore,
) : BaseViewModel(localDataCtrl, resProvider) {

    private val _alarmList = MutableStateFlow<List<AlarmDTO>>(emptyList())
    private val _isOpenSelectTimeOption = MutableStateFlow(false)
    private val _onScheduleAlarm = MutableStateFlow(false)
    private val _isModeCancel = MutableStateFlow(false)
    private val _isSettingPermissionDialog = MutableStateFlow(false)
    private val _positionSelected = MutableStateFlow(0)
    private val _dataSelected = MutableStateFlow<AlarmDTO?>(null)
    private val _isOpenConfirmCancelAlarm = MutableStateFlow(false)
    private val _onCancelAlarm = MutableStateFlow(false)
    private val _isOverrideAlarmSet = MutableStateFlow(false)
    private val _isAlarmExpired = MutableStateFlow<Boolean?>(null)
    private val _isShowWarningSetAlarm = MutableStateFlow(false)
    private val _isModeOverride = MutableStateFlow(false)
    private val _isPast = MutableStateFlow(false)
    private val _isSkipOverrideAlarm = MutableStateFlow(false)

    /**
     * Does nothing when no saved result is returned for the argument 4. Otherwise it collects, in
     * route order, the alarms of station cells that have one, then assigns default lead times: the
     * first entry is treated as the departure alarm and every later entry as an arrival alarm.
     */
    fun loadDataAlarm(indexRoute: Int) {
        val routeModel = TransitResultUtils.loadSavedResult(
            4,
            resProvider.context,
        )
        if (routeModel != null) {
            val cellList = routeModel.getRoute(indexRoute).cellList
            val listAlarm = ArrayList<AlarmDTO>()

            for (cell in cellList) {
                var alarmDTO: AlarmDTO? = null

                // Cell types 1, 2 and 3 are station cells that carry an alarm
                when (cell.cellType) {
                    1, 2, 3 -> {
                        alarmDTO = (cell as EKNorikaeRouteCellStation).alarm
                    }
                }

                if (alarmDTO != null) {
                    listAlarm.add(alarmDTO)
                }
            }

            // Index 0 gets `departureAlarmTimes[2]` as its pending lead time unless that is
            // already overtime, in which case it falls back to `departureAlarmTimes[1]`. Its
            // committed `alarmBeforeTime` is always `departureAlarmTimes[1]`. Later entries use
            // `arrivalAlarmTimes[1]` for both fields.
            for (index in listAlarm.indices) {
                if (index == 0) {
                    if (listAlarm[index].overtime(MapConstants.departureAlarmTimes[2])) {
                        listAlarm[index].alarmBeforeTimePre = MapConstants.departureAlarmTimes[1]
                    } else {
                        listAlarm[index].alarmBeforeTimePre = MapConstants.departureAlarmTimes[2]
                    }
                    listAlarm[index].alarmBeforeTime = MapConstants.departureAlarmTimes[1]
                } else {
                    listAlarm[index].alarmBeforeTime = MapConstants.arrivalAlarmTimes[1]
                    listAlarm[index].alarmBeforeTimePre = MapConstants.arrivalAlarmTimes[1]
                }
            }
            dataSet(listAlarm)
        }
    }

    /**
     * Position and data are overwritten only when passed, so closing the picker with just `isOpen
     * = false` keeps the last selection.
     */
    fun selectAlarmTime(isOpen: Boolean, position: Int? = null, data: AlarmDTO? = null) {
        _isOpenSelectTimeOption.value = isOpen
        if (position != null) _positionSelected.value = position
        if (data != null) _dataSelected.value = data
    }

    /**
     * A null `data` skips the overtime check. On rejection, the error text is the minutes followed
     * by the resource message.
     */
    fun setAlarmTimeSelected(pos: Int, data: AlarmDTO?, time: Int) {
        if (data != null && data.overtime(time)) {
            setErrorValue("$time${resProvider.getString(R.string.msg_prevent_set_alarm_time)}")
        } else {
            setAlarmTime(time, pos)
        }
    }

    /**
     * Builds a new list instead of mutating items in place, so the `StateFlow` sees a different
     * value and emits. The chosen item gets the minutes in both lead-time fields and is enabled.
     * An empty list leaves everything unchanged.
     */
    private fun setAlarmTime(minute: Int, pos: Int) {
        if (_alarmList.value.isNotEmpty()) {
            val newList = ArrayList<AlarmDTO>(_alarmList.value.size)
            _alarmList.value.forEachIndexed { index, item ->
                val updatedItem = if (index == pos) {
                    item.copy(
                        alarmBeforeTime = minute,
                        alarmBeforeTimePre = minute,
                        isEnabled = true,
                    )
                } else {
                    item
                }
                newList.add(updatedItem)
            }
            _alarmList.value = newList

            // An alarm counts as valid when its trigger time is still in the future and its lead
            // time is nonzero. The trigger is departure time for the first item, arrival time for
            // the others, minus `alarmBeforeTimePre` minutes. Example: departure 10:30 with lead 5
            // gives 10:25, valid at 10:20. A missing time yields 0 and is never valid.
            val now = Date()
            var hasValidAlarm = false
            for (item in _alarmList.value) {
                val indexItem = _alarmList.value.indexOf(item)
                val timestamp = if (indexItem == 0) {
                    // `60000L` turns minutes into milliseconds in `Long` arithmetic.
                    item.departureTime?.let { it - item.alarmBeforeTimePre * 60000L } ?: 0L
                } else {
                    item.arrivalTime?.let { it - item.alarmBeforeTimePre * 60000L } ?: 0L
                }
                if (now.time < timestamp && item.alarmBeforeTimePre != 0) {
                    hasValidAlarm = true
                }
            }
            _isAlarmExpired.value = !hasValidAlarm

            // Editing while the list matches the stored alarms switches to override mode.
            if (_isModeCancel.value) {
                _isModeOverride.value = true
            }
        }
    }

    val positionSelected: StateFlow<Int> get() = _positionSelected
    val dataSelected: StateFlow<AlarmDTO?> get() = _dataSelected
    val alarmList: StateFlow<List<AlarmDTO>> get() = _alarmList
    val isAlarmExpired: StateFlow<Boolean?> get() = _isAlarmExpired
    val isOverrideAlarmSet: StateFlow<Boolean> get() = _isOverrideAlarmSet
    val isPast: StateFlow<Boolean> get() = _isPast
    val isShowSettingPermissionDialog: StateFlow<Boolean> get() = _isSettingPermissionDialog
    val isOpenSelectTimeOption: StateFlow<Boolean> get() = _isOpenSelectTimeOption
    val isOpenConfirmCancelAlarm: StateFlow<Boolean> get() = _isOpenConfirmCancelAlarm
    val isShowWarningSetAlarm: StateFlow<Boolean> get() = _isShowWarningSetAlarm
    val isModeOverride: StateFlow<Boolean> get() = _isModeOverride
    val isModeCancel: StateFlow<Boolean> get() = _isModeCancel
    val onCancelAlarm: StateFlow<Boolean> get() = _onCancelAlarm
    val onScheduleAlarm: StateFlow<Boolean> get() = _onScheduleAlarm
    val isSkipOverrideAlarm: StateFlow<Boolean> get() = _isSkipOverrideAlarm

    fun handleListAlarmExpired() {
        _isAlarmExpired.value = true
    }

    /**
     * Closes the confirm dialog first, then raises `onCancelAlarm`, which stays true until
     * `resetFlagCancelAlarm`.
     */
    fun handleCancelAlarm() {
        onConfirmCancelAlarmDialog(false)
        _onCancelAlarm.value = true
    }

    fun resetFlagCancelAlarm() {
        _onCancelAlarm.value = false
    }

    fun resetFlagScheduleAlarm() {
        _onScheduleAlarm.value = false
    }

    fun onSettingPermissionDialog(isShow: Boolean) {
        _isSettingPermissionDialog.value = isShow
    }

    fun onConfirmCancelAlarmDialog(isShow: Boolean) {
        _isOpenConfirmCancelAlarm.value = isShow
    }

    fun isExistAlarmOverTime(): Boolean = _alarmList.value.any { it.overtime() }

    /**
     * Disables the alarm at `position` by copying it into a new list, then recomputes expiry from
     * the last item and the warning from all items. An out-of-range position changes no item, but
     * the flags are still recomputed.
     */
    fun handleAlarmOverTime(position: Int) {
        val newList = ArrayList<AlarmDTO>(_alarmList.value.size)
        _alarmList.value.forEachIndexed { index, item ->
            val updatedItem = if (index == position) {
                item.copy(
                    isEnabled = false,
                )
            } else {
                item
            }
            newList.add(updatedItem)
        }
        _alarmList.value = newList

        _isAlarmExpired.value = isOverTime()
        _isShowWarningSetAlarm.value = isShowWarning()
    }

    /**
     * `isModeCancel` is true when the manager reports this list as the one already stored.
     * `_isPast` is only ever set to true here, never cleared in this class.
     */
    fun dataSet(alarms: ArrayList<AlarmDTO>) {
        _alarmList.value = alarms
        _isModeCancel.value = manager.isSameList(alarms)
        _isShowWarningSetAlarm.value = isShowWarning()
        _isAlarmExpired.value = isOverTime()
        if (_isAlarmExpired.value == true) _isPast.value = true
    }

    /**
     * Removes the same file name that `saveBriraRel` copies to, if it exists.
     */
    fun deleteAlarmFile() {
        val file = resProvider.context.getFileStreamPath("BriraRel_CustomId9999.dat")
        if (file.exists()) file.delete()
    }

    /**
     * Starts an asynchronous copy and returns at once; the log line runs only after the copy
     * completes.
     */
    fun saveBriraRel() {
        val fileName = "BriraRel_CustomId9999.dat"
        TransitResultUtils.copyFileAsync(
            resProvider.context,
            TransitResultUtils.resumeFileName(4),
            fileName,
        )
            .thenRun {
                AppLogger.info("saveBriraRel done: $fileName")
            }
    }

    /**
     * Expiry is judged by the last alarm alone; an empty list counts as not expired.
     */
    private fun isOverTime(): Boolean {
        if (_alarmList.value.isNotEmpty()) return _alarmList.value.last().overtime()
        return false
    }

    /**
     * Throws on an empty list; `setAlarm` checks for emptiness before calling it.
     */
    private fun overtime(alarms: List<AlarmDTO>): Boolean = alarms.last().overtime()

    /**
     * The warning shows only when every alarm is overtime; an empty list gives no warning.
     */
    private fun isShowWarning(): Boolean {
        if (_alarmList.value.isEmpty()) return false
        return _alarmList.value.all { it.overtime() }
    }

    /**
     * Returns true when the manager has no active alarms, so there is nothing to conflict with.
     * Otherwise it returns true only when both lists have the same size and every pair at the same
     * index is equal.
     */
    private fun verifyListAlarmActive(): Boolean {
        val list = manager.getActiveAlarms()
        if (!list.isNullOrEmpty() && manager.hasActiveAlarm()) {
            val oldSize = _alarmList.value.size
            val newSize = list.size
            AppLogger.debug("verifyListAlarmActive: new: $oldSize - old: $newSize")
            if (oldSize != newSize) return false

            repeat(oldSize) { index ->
                if (_alarmList.value[index] != list[index]) {
                    AppLogger.debug("verifyListAlarmActive: Not equal ${_alarmList.value[index]} ${list[index]}")
                    return false
                }
            }
            return true
        }
        return true
    }

    /**
     * Refuses with a toast when the last alarm has passed. When the current list is compatible
     * with the stored alarms, it saves and raises `onScheduleAlarm`; otherwise it raises a
     * conflict flag.
     */
    fun setAlarm() {
        if (_alarmList.value.isEmpty()) return
        if (overtime(_alarmList.value)) {
            showToast(resProvider.getString(R.string.msg_the_alarm_time_has_passed))
            return
        } else {
            if (verifyListAlarmActive()) {
                setLoading(true)
                val stationAlarm = StringBuilder()
                for (item in _alarmList.value) {
                    if (item.notified && item.overtime()) {
                        if (stationAlarm.isNotEmpty()) stationAlarm.append(",")
                        stationAlarm.append(item.stationName)
                        item.notified = true
                    } else if (stationAlarm.isNotEmpty()) {
                        break
                    }
                }

                // Commits each pending lead time into `alarmBeforeTime` on the existing objects in
                // place, before saving.
                _alarmList.value.forEach { item ->
                    item.alarmBeforeTime = item.alarmBeforeTimePre
                }

                manager.save(_alarmList.value)

                _onScheduleAlarm.value = true
                return
            } else {
                // On a mismatch, an edited list in override mode raises the skip flag; otherwise
                // it asks whether to override the alarms already set.
                if (_isModeOverride.value) {
                    _isSkipOverrideAlarm.value = true
                } else {
                    _isOverrideAlarmSet.value = true
                }
            }
        }
    }

    fun getAlarmListSet() = manager.getActiveAlarms()

    /**
     * Copies the stored active alarms into an `ArrayList`, because `dataSet` takes one. A null or
     * empty result leaves the current list untouched.
     */
    fun loadAlarmListSet() {
        if (!manager.getActiveAlarms().isNullOrEmpty()) {
            val list = ArrayList<AlarmDTO>()
            list.addAll(manager.getActiveAlarms()!!)
            dataSet(list)
        }
    }

    fun resetFlagIsOverrideAlarmSet() {
        _isOverrideAlarmSet.value = false
        _isSkipOverrideAlarm.value = false
    }

    /**
     * Closes the picker and disables the alarm at `position` with both lead times zeroed. A zero
     * lead time is never counted as valid by the expiry check in `setAlarmTime`. Expiry is not
     * recomputed here.
     */
    fun offAlarmTime(position: Int) {
        _isOpenSelectTimeOption.value = false
        val newList = ArrayList<AlarmDTO>(_alarmList.value.size)
        _alarmList.value.forEachIndexed { index, item ->
            val updatedItem = if (index == position) {
                item.copy(
                    alarmBeforeTime = 0,
                    alarmBeforeTimePre = 0,
                    isEnabled = false,
                )
            } else {
                item
            }
            newList.add(updatedItem)
        }
        _alarmList.value = newList
        if (_isModeCancel.value) {
            _isModeOverride.value = true
        }
    }

    fun clearDBAlarm() {
        manager.clearAlarms()
    }
}
