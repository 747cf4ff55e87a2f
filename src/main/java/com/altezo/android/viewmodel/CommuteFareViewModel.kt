/*
 * Drives the screen that registers a searched route as a commuter ticket. initData must run first:
 * it picks the route, restores the saved expiry date and alarm settings when the route key is
 * already registered or applies defaults, and publishes the station summary. The screen then edits
 * date and alarm through the setters. saveCommuter builds a CommuteDTO from the route cells,
 * registers it with the settings manager, stores the alarm preferences and schedules a reminder.
 * Outcomes reach the UI through the inherited flags and a toast.
 */
package com.altezo.android.viewmodel

import com.altezo.android.callback.AlarmCallback
import app.AdViewRenderer as TransitComposables
import app.data.UserSessionStore
import app.history.ResourceStrings
import app.history.TransitSettingsManager
import app.ui3.AppUiUtils
import com.altezo.android.R
import com.altezo.android.model.CommuteDTO
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.model.route.EKNorikaeRouteCell
import com.altezo.android.model.route.EKNorikaeRouteCellRiding
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.model.route.EKNorikaeRouteModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CommuteFareViewModel(
    localDataCtrl: UserSessionStore,
    private val resourceProvider: ResourceStrings,
    private val manager: TransitSettingsManager
): CommuteBaseViewModel(localDataCtrl, resourceProvider, manager) {

    /**
     * Set only by initData; while it is null saveCommuter does nothing and checkCreatedCommuter
     * compares against an empty key.
     */
    private var routeModel: EKNorikaeRouteModel? = null

    private val _commuterInfo = MutableStateFlow<HashMap<String, String>?>(null)
    val commuterInfo: StateFlow<HashMap<String, String>?> = _commuterInfo

    private val _commuterAlarmFlag = MutableStateFlow(true)

    val commuterAlarmFlag: StateFlow<Boolean> = _commuterAlarmFlag

    private val _commuterAlarmTime = MutableStateFlow(14)

    /**
     * Exposed as MutableStateFlow, as is dateSelection, so the UI can write them directly as well
     * as through the setters below.
     */
    val commuterAlarmTime: MutableStateFlow<Int> = _commuterAlarmTime

    private val _dateSelect = MutableStateFlow(0L)

    val dateSelection: MutableStateFlow<Long> = _dateSelect

    /**
     * Builds the first_station, child_station and last_station entries. An empty list returns
     * before the flow is touched, so the previous summary stays. Example: [A, B, C, D] gives first
     * A, child "B・C" and last D; two items give only first and last, and one item gives only
     * first.
     */
    private fun displayInfoStations(commuterStationList: ArrayList<String>) {
        val hashMap = HashMap<String, String>()
        if (commuterStationList.isEmpty()) return
        when(commuterStationList.size) {
            0 -> {}
            1 -> hashMap["first_station"] = commuterStationList.first()
            2 -> {
                hashMap["first_station"] = commuterStationList.first()
                hashMap["last_station"] = commuterStationList.last()
            }
            else -> {
                hashMap["first_station"] = commuterStationList.first()
                val mark = "・"
                var separator = ""
                var str = ""
                for (i in 1 until commuterStationList.size - 1) {
                    str += "$separator${commuterStationList[i]}"
                    separator = mark
                }
                hashMap["child_station"] = str
                hashMap["last_station"] = commuterStationList.last()
            }
        }
        _commuterInfo.value =  hashMap
    }

    fun initData(data: EKNorikaeModel?, routeIndex: Int) {
        routeModel = data?.getRoute(routeIndex)
        val commuterRegistKey = routeModel?.commuterRegistKey ?: kotlin.run { "" }
        // 保存済みの場合は日付とアラーム情報を取得する
        // Get date and alarm information of saved commuter
        val commuter = manager.getCommuterList().firstOrNull { it.commuterRegistKey == commuterRegistKey }
        if (commuter != null) {
            _dateSelect.value = commuter.date
            // For a registered route the flag and alarm value come from shared preferences under
            // the keys saveCommuter writes, defaulting to false and 14. They are app-wide values
            // rather than stored per commuter.
            _commuterAlarmFlag.value = manager.prefs.getBoolean("COMMUTER_TIME_FLAG", false)
            _commuterAlarmTime.value = manager.prefs.getInt("COMMUTER_TIME_ALARM", 14)
        } else {
            // A new route defaults to an expiry 2592000000 ms after now, which is 30 days, with
            // the alarm on at 14 days ahead.
            _dateSelect.value = System.currentTimeMillis() + 2592000000
            _commuterAlarmFlag.value = true
            _commuterAlarmTime.value = 14
        }
        displayInfoStations(commuterStationList(routeModel))
    }

    /**
     * Schedules only after the exact alarm permission check reports it can set one. With the alarm
     * on, the reminder fires at 10:00 timeAlarmPush days before dateExpired; with it off, a
     * reminder is still scheduled for 10:00 on the expiry day itself (days 0). If the application
     * reference is null, nothing is scheduled.
     */
    private fun saveAlarm(commute: CommuteDTO, isAlarm: Boolean, timeAlarmPush: Int, dateExpired: Long) {
        val application = TransitComposables.application
        if (application != null) {
            AppUiUtils.checkExactAlarmPermission(application, object :
                AlarmCallback {
                override fun onSetAlarm() {
                    if (isAlarm) {
                        val app = TransitComposables.application
                        if (app != null) {
                            AppUiUtils.scheduleCommuteAlarm(app, commute, calculateTime(dateExpired, timeAlarmPush))
                        }
                    } else {
                        val app = TransitComposables.application
                        if (app != null) {
                            AppUiUtils.scheduleCommuteAlarm(app, commute, calculateTime(dateExpired, 0))
                        }
                    }
                }

                override fun onPermission() {

                }

            })
        }
    }

    fun checkCommuter() =
        !routeModel?.commuterRegistKey.isNullOrEmpty()


    fun checkCreatedCommuter(): Boolean {
        val commuterRegistKey = routeModel?.commuterRegistKey ?: ""
        val hasData = manager.getCommuterList().any { it.commuterRegistKey == commuterRegistKey }
        return hasData
    }

    /**
     * Clears isExisted first, so a repeated duplicate is reported again. registerCommuter returns
     * 0 on success: the method then stores the alarm preferences, raises isSaved, schedules the
     * reminder and, for premium users, asks the manager to enable the commuter flag. A result of 1
     * raises isLimited and 2 raises isExisted. Only the success and missing-key paths assign
     * message text.
     */
    fun saveCommuter() {
        routeModel?.let { route ->
            var msgToast = ""
            _isExisted.value = false
            if (route.commuterRegistKey.isNullOrEmpty()) {
                msgToast =  resourceProvider.getString2(R.string.commuter_cannot_registered)
            } else {
                val commuterRegistKey = route.commuterRegistKey ?: ""
                val commuterStationList = setCommuterStation(route)
                val dateToRegister = _dateSelect.value

                val commute = CommuteDTO(
                    commuterStation = commuterStationList,
                    commuterRegistKey = commuterRegistKey,
                    commuterFlag = true,
                    date = dateToRegister
                )
                when(manager.registerCommuter(commute)) {
                    0 -> {
                        manager.saveBoolean("COMMUTER_TIME_FLAG", _commuterAlarmFlag.value)
                        manager.saveInt(_commuterAlarmTime.value, "COMMUTER_TIME_ALARM")
                        msgToast = resourceProvider.getString2(R.string.commuter_ticket_registered)
                        _isSaved.value = true
                        saveAlarm(commute, _commuterAlarmFlag.value, _commuterAlarmTime.value, _dateSelect.value)
                        if(isUserPremium()) {
                            manager.enableCommuterFlagIfNeeded()
                        }
                    }
                    1 -> {
                        _isLimited.value = true
                    }
                    2 -> {
                        _isExisted.value = true
                    }
                }
            }
            showToast(msgToast)
        }
    }

    /**
     * Serializes the route as a comma list. Each type 1 or 3 station outside the two excluded
     * codes, and each type 5 riding cell, writes name,code,line followed by a comma. A type 2
     * station writes name,code with no comma after it. Example: station A, code 100, line X (type
     * 1) followed by station B, code 200 (type 2) gives "A,100,X,B,200".
     */
    private fun setCommuterStation(model: EKNorikaeRouteModel): String {
        val sb = StringBuilder()
        val arrCell = arrayListOf<EKNorikaeRouteCell>()
        model.cellList.forEach { cell ->
            // Types 1, 2 and 3 are station cells, type 5 is a riding cell
            if (cell.cellType == 1 || cell.cellType == 3) {
                (cell as EKNorikaeRouteCellStation)
                if (cell.stationCode != "10900" && cell.stationCode != "10901") {
                    arrCell.add(cell)
                }
            }
            else if (cell.cellType == 2 || cell.cellType == 5) {
                arrCell.add(cell)
            }
        }
        arrCell.forEach { cell ->
            when (cell.cellType) {
                5 -> {
                    (cell as EKNorikaeRouteCellRiding)
                    sb.append(cell.stationName)
                    sb.append(",")
                    sb.append(cell.stationCode)
                    sb.append(",")
                    sb.append(cell.lineName)
                    sb.append(",")
                }
                2 -> {
                    (cell as EKNorikaeRouteCellStation)
                    sb.append(cell.stationName)
                    sb.append(",")
                    sb.append(cell.stationCode)
                }
                else -> {
                    (cell as EKNorikaeRouteCellStation)
                    sb.append(cell.stationName)
                    sb.append(",")
                    sb.append(cell.stationCode)
                    sb.append(",")
                    sb.append(cell.lineName)
                    sb.append(",")
                }
            }
        }

        return sb.toString()
    }

    fun selectDate(date: Long) {
        _dateSelect.value = date
    }

    fun setCommuterAlarmTime(time: Int) {
        _commuterAlarmTime.value = time
    }

    /**
     * Toggles rather than sets, so two calls restore the original value.
     */
    fun setCommuterAlarmFlag() {
        _commuterAlarmFlag.value = !_commuterAlarmFlag.value
    }

}
