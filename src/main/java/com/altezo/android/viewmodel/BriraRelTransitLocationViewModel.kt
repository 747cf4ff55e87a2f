/*
 * Loads the saved transit result that TransitResultUtils keeps under 4, picks one route from it,
 * and builds a TabTimeAlarmDTO whose alarm list and screen flags are exposed as StateFlows.
 * dataSet must run first: it fills _tabTimeAlarm, marks alarms that are past the route's first
 * departure as overtime, builds the departure label, and either starts the timer or flags the
 * route as walk only or taxi only. After the user toggles alarms, setAlarm either stops the timer
 * or appends the tab to the stored alarm list and raises onScheduleAlarm. One-shot flags stay set
 * until their reset methods are called.
 */
package com.altezo.android.viewmodel

import app.api.TouchAuthStatusRequester
import app.compose.theme.TransitResultUtils
import app.data.UserSessionStore
import app.history.ResourceStrings
import app.history.TrainAlarmStore
import app.history.TransitSettingsManager
import app.home.place.PlaceStore
import log.Logger as AppLog
import com.altezo.android.R
import com.altezo.android.model.ConfigTransitDataView
import com.altezo.android.model.DepartureTime
import com.altezo.android.model.BriraRelDTO
import com.altezo.android.model.TabTimeAlarmDTO
import com.altezo.android.model.route.EKNorikaeRouteCell
import com.altezo.android.model.route.EKNorikaeRouteCellHeader
import com.altezo.android.model.route.EKNorikaeRouteModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class BriraRelTransitLocationViewModel(
    useCase: TouchAuthStatusRequester,
    localDataCtrl: UserSessionStore,
    private val resProvider: ResourceStrings,
    private val manager: TransitSettingsManager,
    private val alarmManager: TrainAlarmStore,
    private val myPlaceManager: PlaceStore
) : TransitBaseViewModel(localDataCtrl, manager, useCase, resProvider) {
    /**
     * Null until dataSet loads a result. While it is null, readers fall back: isExistAlarmOverTime
     * returns false, setAlarm returns, and the station names are empty.
     */
    private var _tabTimeAlarm: TabTimeAlarmDTO? = null
    private val _timeAlarms = MutableStateFlow(listOf<BriraRelDTO>())
    private val _isOvertimeAllTime = MutableStateFlow(false)
    val isOvertimeAllTime: StateFlow<Boolean> = _isOvertimeAllTime

    private val _isSettingPermissionDialog = MutableStateFlow(false)
    private val _onScheduleAlarm = MutableStateFlow(false)
    private val _isTimerRunning = MutableStateFlow(false)
    private val _route = MutableStateFlow<EKNorikaeRouteModel?>(null)
    val route: StateFlow<EKNorikaeRouteModel?> = _route
    private val _isWarning = MutableStateFlow<String?>(null)
    val isWarning: StateFlow<String?> = _isWarning
    private val _firstTimeDeparture = MutableStateFlow<String?>(null)
    private val _isOvertimeRouteSelected = MutableStateFlow(false)
    val isOvertimeRouteSelected: StateFlow<Boolean> = _isOvertimeRouteSelected
    private val _isOnlyWalking = MutableStateFlow(false)
    val isOnlyWalking: StateFlow<Boolean> = _isOnlyWalking
    private val _isOnlyGoByTaxi = MutableStateFlow(false)
    val isOnlyGoByTaxi: StateFlow<Boolean> = _isOnlyGoByTaxi

    private fun startTimer() {
        _isOnlyWalking.value = false
        _isOnlyGoByTaxi.value = false
        _isTimerRunning.value = true
    }

    /**
     * Changes the given items in place and returns the same list. The all-overtime flag starts
     * true and is cleared by any alarm that is not overtime, so an empty list reports true. For
     * example, three alarms with two overtime report false.
     */
    private fun verifyListTimeAlarm(
        timeAlarms: List<BriraRelDTO>,
        departureTime: DepartureTime
    ): List<BriraRelDTO> {
        var isOvertimeAllTime = true
        for (timeAlarm in timeAlarms) {
            if (timeAlarm.overtime(departureTime)) {
                timeAlarm.setTimeAlarmOvertime(true)
            } else {
                isOvertimeAllTime = false
            }
        }
        _isOvertimeAllTime.value = isOvertimeAllTime
        return timeAlarms
    }

    /**
     * An index outside the list matches nothing, so the new list equals the old one. Otherwise
     * only the flow's list is replaced, with that alarm deselected and overtime.
     */
    fun handleAlarmOvertime(position: Int) {
        _timeAlarms.value = _timeAlarms.value.mapIndexed { index, f ->
            if (position == index) {
                f.copy(isSelected = false, isOvertime = true)
            } else {
                f
            }
        }
    }

    fun handleListAlarmOvertime() {
        _isOvertimeAllTime.value = true
        // Marks copies, so the new list differs from the shown one and the flow emits it.
        _timeAlarms.value = _timeAlarms.value.map { alarm ->
            alarm.copy().apply { setTimeAlarmOvertime() }
        }
    }

    /**
     * Checks the tab's own list against its departureTime, not the flow's list.
     */
    fun isExistAlarmOverTime(): Boolean {
        if (_tabTimeAlarm == null) return false
        // an alarm that is past the departure time and not ignored
        return _tabTimeAlarm!!.timeAlarms.firstOrNull { alarm ->
            alarm.overtime(_tabTimeAlarm!!.departureTime) && !alarm.ignored
        } != null
    }

    /**
     * The same new list object goes to the flow and to the tab, so both hold the toggled state. An
     * out-of-range position changes nothing.
     */
    fun updateAlarmTime(position: Int) {
        val newAlarms = _timeAlarms.value.mapIndexed { index, f ->
            if (position == index) {
                // toggle isSelected state only
                f.copy(isSelected = !f.isSelected)
            } else {
                f
            }
        }
        _timeAlarms.value = newAlarms
        // keep the in-memory model in sync
        _tabTimeAlarm?.timeAlarms = newAlarms
    }

    /**
     * A label is only produced for search types 0 and 1, and only when the first cell has cellType
     * 0 and is a header. A null or empty format gives null. For example, a format of "08:15"
     * becomes "08:15" followed by the label_departure string.
     */
    private fun setFirstTimeDeparture(dataRoute: EKNorikaeRouteModel, searchType: Int) {
        val departureTimeFormat: String? = when (searchType) {
            // 0番目のデータから出発時刻を取得し、文字列を格納する.
            1, 0 -> {
                val firstItem: EKNorikaeRouteCell? = dataRoute.cellList.getOrNull(0)
                if (firstItem?.cellType == 0) {
                    (firstItem as? EKNorikaeRouteCellHeader)?.departureTimeFormat
                } else {
                    null
                }

            }
            else -> null
        }
        val firstDepartureTime = if (departureTimeFormat.isNullOrEmpty()) {
            null
        } else {
            StringBuilder(departureTimeFormat).append(resProvider.string(R.string.label_departure))
                .toString()
        }
        _firstTimeDeparture.value = firstDepartureTime
    }

    val timeAlarms: StateFlow<List<BriraRelDTO>> get() = _timeAlarms
    val onScheduleAlarm: StateFlow<Boolean> get() = _onScheduleAlarm
    val isTimerRunning: StateFlow<Boolean> get() = _isTimerRunning
    val firstTimeDeparture: StateFlow<String?> get() = _firstTimeDeparture

    /**
     * Deletes the same saved result that dataSet loads, so a later dataSet returns early.
     */
    fun clearDBTransitResult() {
        TransitResultUtils.deleteSavedResult(
            4,
            resProvider.context
        )
    }

    fun dataSet(
        routeIndex: Int,
        departureStationName: String,
        arrivalStationName: String,
        transitDate: String,
        typeSearch: Int,
        timeSearch: Long?
    ) {
        // If nothing is saved, it returns here and leaves every flow and the tab unchanged.
        val history = TransitResultUtils.loadSavedResult(
            4,
            resProvider.context
        ) ?: return
        val r = history.getRoute(routeIndex)
        _route.value = r
        var isStationToMyPlace = false
        // True only when code, name and payload all match getHome2's place. A null on either side
        // leaves it false.
        val stationInMyPlace = myPlaceManager.getHome2()
        if (stationInMyPlace != null && history.stationTo != null) {
            isStationToMyPlace = (history.stationTo!!.code == stationInMyPlace.code) &&
                    (history.stationTo!!.name == stationInMyPlace.name) &&
                    (history.stationTo!!.payload == stationInMyPlace.payload)
        }
        _tabTimeAlarm = TabTimeAlarmDTO.generateData(
            routeIndex,
            r,
            departureStationName,
            arrivalStationName,
            transitDate,
            typeSearch,
            timeSearch,
            isStationToMyPlace,
            true
        )
        // The first cell must be a header: an empty cellList throws, and any other cell type fails
        // the cast.
        val headerCell = r.cellList.first() as EKNorikaeRouteCellHeader
        _timeAlarms.value =
            verifyListTimeAlarm(timeAlarms = _tabTimeAlarm!!.timeAlarms, departureTime = headerCell.departureTime)
        setFirstTimeDeparture(r, typeSearch)

        // Skip timer if route is only walking or taxi
        for (item in _tabTimeAlarm!!.listCellStation) {
            // The first non-walking cell decides the case: if any cell is not taxi the timer
            // starts, otherwise the route is taxi only. For example, [walk, taxi] starts the
            // timer, because walk is not taxi. If every cell is walking, or there are none, the
            // loop falls through to walk only.
            if (!(item).isWalkingType) {
                for (itemTaxo in _tabTimeAlarm!!.listCellStation) {
                    if (!(itemTaxo).isTaxi) {
                        startTimer()
                        return
                    }
                }
                // taxi only
                _isOnlyWalking.value = false
                _isOnlyGoByTaxi.value = true
                return
            }
        }
        // walk only
        _isOnlyWalking.value = true
        _isOnlyGoByTaxi.value = false
    }

    val tabTimeAlarm get() = _tabTimeAlarm

    fun setAlarm() {
        // Nothing happens without a tab or without a selected alarm.
        val tab = _tabTimeAlarm ?: return
        val listTimeAlarmSelected = tab.listTimeAlarmSelected
        if (listTimeAlarmSelected.isEmpty()) return
        val headerCell = tab.dataRoute.cellList.first() as EKNorikaeRouteCellHeader
        val departureTime = headerCell.departureTime
        // verify list alarm selected
        var isOvertimeRouteSelected = true
        // The flag is cleared by any selected alarm that is still before departure. For example,
        // selecting 2 alarms with 1 overtime leaves it false and schedules.
        for (element in listTimeAlarmSelected) {
            if (element.overtime(departureTime)) {
                element.setTimeAlarmOvertime()
            } else {
                isOvertimeRouteSelected = false
            }
        }
        _isOvertimeRouteSelected.value = isOvertimeRouteSelected
        if (isOvertimeRouteSelected) {
            // every selected alarm is overtime
            // disabled timer
            stopTimer()
        } else {
            // not overtime
            tab.timeAlarms.forEach { timeAlarm ->
                if (timeAlarm.isOvertime) {
                    timeAlarm.isSelected = false
                }
            }
            // saveAlarms writes the whole loaded list back with this tab appended. The screen
            // learns of it through onScheduleAlarm until resetFlagScheduleAlarm is called.
            val tabTimeAlarms = alarmManager.loadAlarms()
            // put current tab to the tail of list
            tabTimeAlarms.add(tab)
            alarmManager.saveAlarms(tabTimeAlarms)
            _onScheduleAlarm.value = true
        }
    }

    fun resetFlagOvertimeRouteSelected() {
        _isOvertimeRouteSelected.value = false
    }

    /**
     * タイマーを停止
     */
    fun stopTimer() {
        _isTimerRunning.value = false
    }

    /**
     * アラーム設定の権限ダイアログを表示
     */
    fun onSettingPermissionDialog(isShow: Boolean) {
        _isSettingPermissionDialog.value = isShow
    }

    val isShowSettingPermissionDialog: StateFlow<Boolean> get() = _isSettingPermissionDialog
    /**
     * リセットする
     */
    fun resetFlagScheduleAlarm() {
        _onScheduleAlarm.value = false
    }
    /**
     * 警告メッセージ表示する
     */
    fun onShowWarning(msg:String){
        _isWarning.value = msg
    }
    /**
     * 警告メッセージを削除する
     */
    fun resetMsgWarning(){
        _isWarning.value = null
    }
    /**
     * Empty strings before dataSet, or when no tab was built.
     */
    val departureStationName get() = _tabTimeAlarm?.departureStationName ?: ""
    val arrivalStationName get() = _tabTimeAlarm?.arrivalStationName ?: ""
    val eKNorikaeRouteCellHeader get() = _tabTimeAlarm?.routeCellHeader

    /**
     * Maps the current search settings to a label and icon per item. An empty transportation label
     * shows not_specified with the second train icon.
     */
    override fun getConfigTransitDataView(): ConfigTransitDataView {
        // status表示
        val labelTrain: String
        val iprrTrain: Int
        if (manager.buildTransportationLabel() == "") {
            labelTrain = resProvider.string(R.string.not_specified)
            iprrTrain  = R.drawable.search_condition_train_2
        } else {
            labelTrain = resProvider.string(R.string.search_route_config_train)
            iprrTrain = R.drawable.search_condition_train
        }

        val iprrTroaden: Int = if (manager.isSpecialExpressPriority()) {
            R.drawable.search_condition_express
        } else {
            R.drawable.search_condition_express_2
        }

        val strWalkSpeedPriority = manager.selectWalkSpeedOption(manager.walkSpeedPriority, null)
        val iprrWalkSpeed = R.drawable.walk_icon_normal

        // The label indexes displayOrderNames by the same priority. For the icon, 0, 1 and 2 pick
        // fast, cheap and easy, and any other value uses the fast icon.
        val strDisplayPriority: String = manager.displayOrderNames[manager.getDisplayPriority()]
        val iprrDisplayPriority: Int =  when (manager.getDisplayPriority()) {
            0 -> R.drawable.ic_order_fast
            1 -> R.drawable.ic_order_cheep
            2 -> R.drawable.ic_order_easy
            else -> R.drawable.ic_order_fast
        }

        // The coupon shows as on only when the user is premium, commuter_station is non-empty and
        // the commuter flag is on. Every other case keeps the off text and icon.
        var strUseCommuterCoupon = resProvider.string(R.string.transit_commuter_off)
        var iprrCommuterCoupon = R.drawable.ic_commuter_off
        if (isUserPremium()) {
            if (manager.prefs.getString("commuter_station", "")!!.isNotEmpty()) {
                if (manager.isCommuterFlagOn()) {
                    strUseCommuterCoupon = resProvider.string(R.string.transit_commuter_on)
                    iprrCommuterCoupon   = R.drawable.ic_commuter_on
                } else {
                    strUseCommuterCoupon = resProvider.string(R.string.transit_commuter_off)
                    iprrCommuterCoupon   = R.drawable.ic_commuter_off
                }
            }
        }

        return ConfigTransitDataView(
            iprrTrain,
            labelTrain,
            iprrTroaden,
            strWalkSpeedPriority,
            iprrWalkSpeed,
            strDisplayPriority,
            iprrDisplayPriority,
            strUseCommuterCoupon,
            iprrCommuterCoupon
        )
    }

    /**
     * Returns whatever indexOfAlarm returns for the id, including null.
     */
    fun getAlarmIndexInDB(id: String): Int? {
        return alarmManager.indexOfAlarm(id)
    }

    fun saveBriraRel(id: String) {
        // copy the saved last train transit result to the alarm's own file
        val historyPath = "BriraRel_$id.dat"
        // The copy is asynchronous: this returns at once and the debug log runs only after the
        // copy finishes. The source is the resume file for the same 4 key.
        TransitResultUtils.copyFileAsync(
            resProvider.context,
            TransitResultUtils.resumeFileName(4),
            historyPath
        ).thenRun {
            AppLog.debug("saveBriraRel done: $historyPath")
        }
    }
}
