/*
 * Holds the state of one saved alarm's detail screen, read from and written back to
 * TrainAlarmStore. dataSet(id) must run first: it loads the stored alarm into dataAlarm, fills the
 * route, search type, time list and departure-label flows, and raises the timer flag. The screen
 * then toggles time entries with updateAlarmTime. setAlarm checks the selected times against the
 * route header's departure time before it replaces the stored alarm. The warning, cancel, schedule
 * and overtime-route flags are raised by handlers and cleared by their reset methods, so each
 * works as a one-shot signal.
 */
package com.altezo.android.viewmodel

import app.transit.ui.BaseViewModel
import app.data.UserSessionStore
import app.data.ColorLookup
import app.compose.color.ColorPalette
import app.history.ResourceStrings
import app.history.TrainAlarmStore
import app.ui2.AppUiUtils
import app.graphics.AndroidMatrixUtils
import android.graphics.Color
import com.altezo.android.R
import com.altezo.android.model.BriraRelDTO
import com.altezo.android.model.TabTimeAlarmDTO
import com.altezo.android.model.route.EKNorikaeRouteCellHeader
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class BriraRelDetailViewModel(
    localDataCtrl: UserSessionStore,
    private val resProvider: ResourceStrings,
    private val alarmManager: TrainAlarmStore
) : BaseViewModel(localDataCtrl, resProvider) {

    /**
     * Holds the list shown on screen. updateAlarmTime also assigns it into dataAlarm, while the
     * overtime handlers change only this flow.
     */
    private val _timeAlarms = MutableStateFlow<List<BriraRelDTO>>(emptyList())
    private val _modeEdit = MutableStateFlow(false)
    private val _isOvertimeAllTime = MutableStateFlow(false)
    private val _isTimerRunning = MutableStateFlow(false)
    private val _isSettingPermissionDialog = MutableStateFlow(false)
    private val _onScheduleAlarm = MutableStateFlow(false)
    private val _route = MutableStateFlow<EKNorikaeRouteModel?>(null)
    private val _isCancelAlarm = MutableStateFlow(false)
    private val _isWarning = MutableStateFlow<kotlin.String?>(null)
    /**
     * Starts at 3 until dataSet copies the stored search type in; setFirstTimeDeparture builds a
     * label only for 0 and 1.
     */
    private val _searchType = MutableStateFlow<Int>(3)
    private val _firstTimeDeparture = MutableStateFlow<kotlin.String?>(null)
    private val _isOvertimeRouteSelected = MutableStateFlow<Boolean>(false)
    val isOvertimeRouteSelected: StateFlow<Boolean> = _isOvertimeRouteSelected

    val searchType: StateFlow<Int> = _searchType

    val isWarning: StateFlow<String?> = _isWarning
    /**
     * Stays null until dataSet finds the id. While it is null, the methods that read it return
     * early, return null or fall back to defaults.
     */
    private var dataAlarm: TabTimeAlarmDTO? = null
    private var departureLocation: LatLng? = null
    private var arrivalLocation: LatLng? = null

    /**
     * For search types 0 and 1, reads departureTimeFormat from the route's first cell when that
     * cell has type 0 and is an EKNorikaeRouteCellHeader, then appends the departure label, so
     * "08:15" becomes "08:15" followed by that label. Any other search type, any other first cell
     * or an empty time leaves the flow null.
     */
    private fun setFirstTimeDeparture(dataRoute: EKNorikaeRouteModel, searchType: Int) {
        var timeDeparture: String? = null
        when (searchType) {
            0, 1 -> {
                // only a header cell (type 0) carries the departure time
                val firstCell = dataRoute.cellList.getOrNull(0)
                if (firstCell != null && firstCell.cellType == 0) {
                    timeDeparture =
                        (firstCell as? EKNorikaeRouteCellHeader)?.departureTimeFormat
                }
            }
        }
        _firstTimeDeparture.value =
            if (timeDeparture.isNullOrEmpty()) {
                null
            } else StringBuilder(timeDeparture)
                .append(resProvider.getString(R.string.label_departure)).toString()
    }

    /**
     * Needs dataSet to have set a route whose first cell is an EKNorikaeRouteCellHeader. With no
     * route, an empty cell list or any other first cell, this throws.
     */
    fun getEKNorikaeRouteCellHeader(): EKNorikaeRouteCellHeader {
        val routeValue = _route.value!!
        return routeValue.cellList.first() as EKNorikaeRouteCellHeader
    }


    val route: StateFlow<EKNorikaeRouteModel?>
        get() = _route
    val timeAlarms: StateFlow<List<BriraRelDTO>>
        get() = _timeAlarms

    val isTimerRunning: StateFlow<Boolean>
        get() = _isTimerRunning

    val isShowSettingPermissionDialog: StateFlow<Boolean>
        get() = _isSettingPermissionDialog

    fun onShowWarning(msg: String) {
        _isWarning.value = msg
    }

    fun resetMsgWarning() {
        _isWarning.value = null
    }

    val tabTimeAlarm: TabTimeAlarmDTO? get() = dataAlarm

    val firstTimeDeparture: StateFlow<String?>
        get() = _firstTimeDeparture

    val modeEdit: StateFlow<Boolean>
        get() = _modeEdit
    val onScheduleAlarm: StateFlow<Boolean>
        get() = _onScheduleAlarm
    val isOvertimeAllTime: StateFlow<Boolean>
        get() = _isOvertimeAllTime

    val isCancelAlarm: StateFlow<Boolean>
        get() = _isCancelAlarm


    /**
     * For home-arrival alarms the stored station name gives way to the current-location string,
     * and getArrivalStationName likewise uses the home string. Both return null when no alarm is
     * loaded.
     */
    fun getDepartureStationName(): String? {
        return if (dataAlarm?.isHomeArrival == true) {
            resProvider.getString(R.string.current_location)
        } else {
            dataAlarm?.departureStationName
        }
    }

    fun getArrivalStationName(): String? {
        return if (dataAlarm?.isHomeArrival == true) {
            resProvider.getString(R.string.btn_home)
        } else {
            dataAlarm?.arrivalStationName
        }
    }

    fun onSettingPermissionDialog(isShow: Boolean) {
        _isSettingPermissionDialog.value = isShow
    }

    fun startTimer() {
        _isTimerRunning.value = true
    }

    fun stopTimer() {
        _isTimerRunning.value = false
    }

    /**
     * Deletes the per-id file in the app's private files directory when it exists, then logs the
     * file name. Unlike deleteAlarmDB, it leaves the store entry in place.
     */
    fun deleteBriraRel(id: String) {
        val fileName = "BriraRel_$id.dat"
        val currentActivity = resProvider.context
        val file = currentActivity.getFileStreamPath(fileName)
        if (file.exists()) {
            file.delete()
        }
        AppUiUtils.requireStringSelfAlt("delete BriraRel done: $fileName")
    }

    /**
     * Removes both the per-id file and the store entry of the loaded alarm; does nothing when
     * dataSet found no alarm.
     */
    fun deleteAlarmDB() {
        val alarm = dataAlarm ?: return
        val id = alarm.id

        val fileName = "BriraRel_$id.dat"
        val currentActivity = resProvider.context
        val file = currentActivity.getFileStreamPath(fileName)
        if (file.exists()) {
            file.delete()
        }
        alarmManager.removeAlarm(alarm.id)
    }




    fun getAlarmIndexInDB(id: String): Int? {
        return this.alarmManager.indexOfAlarm(id)
    }

    /**
     * Toggles isSelected on the entry at position through a copy, so the flow gets a new list and
     * emits it. An index out of range matches nothing and leaves an equal list. Writing the list
     * into dataAlarm as well lets setAlarm save the selection.
     */
    fun updateAlarmTime(position: Int) {
        val updatedAlarms = _timeAlarms.value.mapIndexed { index, alarm ->
            if (index == position) {
                alarm.copy(isSelected = !alarm.isSelected)
            } else {
                alarm
            }
        }

        _timeAlarms.value = updatedAlarms
        dataAlarm?.timeAlarms=updatedAlarms
    }

    /**
     * Marks one entry as overtime in the shown list only; dataAlarm keeps its own list unchanged.
     */
    fun handleAlarmOvertime(position: Int) {
        val updatedAlarms = _timeAlarms.value.mapIndexed { index, alarm ->
            if (index == position) {
                alarm.copy(isOvertime = true)
            } else {
                alarm
            }
        }

        _timeAlarms.value = updatedAlarms
    }

    /**
     * Marks copies, so the new list differs from the shown one and the flow emits it.
     */
    fun handleListAlarmOvertime() {
        _isOvertimeAllTime.value=true
        val updatedTimeAlarms = _timeAlarms.value.map { it.copy().apply { setTimeAlarmOvertime() } }
        _timeAlarms.value = updatedTimeAlarms
    }

    /**
     * Checks dataAlarm's list rather than the shown flow. Returns true when any entry is overtime
     * against the alarm's departureTime and not ignored, and false when no alarm is loaded or the
     * list is empty.
     */
    fun isExistAlarmOverTime(): Boolean {
        return dataAlarm?.timeAlarms?.firstOrNull {
            it.overtime(dataAlarm!!.departureTime) && !it.ignored
        } != null
    }

    /**
     * When the store has no alarm for id, dataAlarm becomes null, the flows keep their previous
     * values and the timer is not started.
     */
    fun dataSet(id: String) {
        val dto = this.alarmManager.findAlarm(id)
        this.dataAlarm = dto
        dto?.let { data ->
            _route.value = data.dataRoute
            _searchType.value = data.searchType
            _timeAlarms.value = data.timeAlarms
            this.departureLocation = dto.dataRoute.departureLocation
            this.arrivalLocation = dto.dataRoute.arrivalLocation
            startTimer()
            setFirstTimeDeparture(data.dataRoute, searchType = data.searchType)
        }

    }


    /**
     * Raises the cancel signal; the screen clears it with resetOnCancelAlarm once it has been
     * handled.
     */
    fun onCancelAlarm(){
        _isCancelAlarm.value=true

    }

    fun resetOnCancelAlarm(){
        _isCancelAlarm.value=false
    }


    fun resetFlagScheduleAlarm(){
        _onScheduleAlarm.value=false
    }
    fun resetFlagOvertimeRouteSelected(){
        _isOvertimeRouteSelected.value=false
    }
    /**
     * Saves the loaded alarm unless every selected time has passed; with no alarm or no selection
     * it returns and changes no flag. Example: with two selected times, where the first is
     * overtime against the header's departureTime and the second is not, the first is marked
     * overtime, the flag ends false and the alarm is saved. If both were overtime, the flag would
     * end true, the timer would stop and nothing would be saved.
     */
    fun setAlarm() {
        val item = dataAlarm ?: return

        val selectionList = item.listTimeAlarmSelected

        if (selectionList.isEmpty()) return

        val header = item.dataRoute.cellList.first() as EKNorikaeRouteCellHeader
        val selectionTime = header.departureTime
        // Starts true so that any single time still ahead turns it false; only an all-overtime
        // selection keeps it true.
        var isOverTimeRouteSelected = true
        selectionList.forEach { t: BriraRelDTO ->

            if (t.overtime(selectionTime)) {
                t.setTimeAlarmOvertime()
            } else {
                isOverTimeRouteSelected = false
            }
        }
        _isOvertimeRouteSelected.value = isOverTimeRouteSelected


        if (isOverTimeRouteSelected) {
            stopTimer()
            return
        }

        // replace the stored alarm with the same id and rewrite the saved list
        val alarms = this.alarmManager.loadAlarms()

        // Only the first entry with a matching id is replaced, at its own index, and the saved
        // list is cleared and then written back whole. With no match nothing is saved, yet
        // onScheduleAlarm is still raised below.
        for (i in alarms.indices) {
            val alarm = alarms[i]
            if (alarm.id == item.id) {
                alarms.removeAt(i)
                alarms.add(i, item)
                this.alarmManager.deleteSavedAlarms()
                this.alarmManager.saveAlarms(alarms)

                break
            }
        }
        _onScheduleAlarm.value = true

    }

    fun switchModeEdit() {
        _modeEdit.value = !_modeEdit.value
    }


    fun getRouteIndex(): Int {
        return dataAlarm?.routeIndex ?: 0
    }


    /**
     * Turns a palette key into a color as a Long. A null key uses ColorPalette's default color.
     * Otherwise ColorLookup is tried with the key, then with "0", and a fixed hex color is used
     * when both return null. The chosen string goes through Color.parseColor and
     * AndroidMatrixUtils.colorToLong.
     */
    fun getColor(sectionPalette: String?): Long {
        val color: Long = if (sectionPalette == null) {
            ColorPalette.defaultColor.value.toLong()
        } else {
            var colorVal = ColorLookup.getColor(sectionPalette, false)
            if (colorVal == null) colorVal = ColorLookup.getColor("0", false)
            AndroidMatrixUtils.colorToLong(
                (if (colorVal == null) Color.parseColor("#A9A9A9") else Color.parseColor(
                    colorVal
                )))
        }
        return color
    }


}
