/*
 * Searches routes from the user's location to the stored home place, splits the result into route
 * tabs, and publishes each tab's alarm times and overtime state to the UI through StateFlows.
 * calculateTimeSearch starts a search through prepareSearchRoute and the inherited searchRoute.
 * dataSet takes a route result, builds one TabTimeAlarmDTO per route into _tabTimeAlarms, picks a
 * tab and runs checkOvertimeAllRoute, which can start one more search at 3 AM. setCurrentTab,
 * setAlarm, updateAlarmTime and the overtime handlers read or change the entry at _currentTab, so
 * they need dataSet to have filled _tabTimeAlarms first.
 */
package com.altezo.android.viewmodel

import app.data.UserSessionStore as LocalDataController
import app.task.ContextFileTask
import com.altezo.android.R
import com.altezo.android.model.ConfigTransitDataView
import com.altezo.android.model.DepartureTime
import com.altezo.android.model.BriraRelDTO
import com.altezo.android.model.StationDTO
import com.altezo.android.model.TabTimeAlarmDTO
import com.altezo.android.model.TransitSettingDTO
import com.altezo.android.model.report.SearchStationData
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.model.route.EKNorikaeRouteCellHeader
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.google.android.gms.maps.model.LatLng
import app.home.place.PlaceStore as MyPlaceManager
import app.ui2.AppUiUtils
import app.ui2.ComposeSections
import app.history.CommonUtils as AltezoUtils
import app.history.ResourceStrings
import app.history.TrainAlarmStore
import app.history.TransitSettingsManager
import app.api.TouchAuthStatusRequester
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds its collaborators as properties and passes the session store, settings manager, requester
 * and resource strings on to TransitBaseViewModel, which provides searchRoute, setLoading and
 * isUserPremium.
 */
class BriraRelMyLocationViewModel(
    useCase: TouchAuthStatusRequester,
    private val localDataCtrl: LocalDataController,
    private val resProvider: ResourceStrings,
    private val manager: TransitSettingsManager,
    private val alarmManager: TrainAlarmStore,
    private val myPlaceManager: MyPlaceManager
) : TransitBaseViewModel(
    localDataCtrl = localDataCtrl,
    generalSettingsManager = manager,
    useCase = useCase,
    resProvider = resProvider,
) {

    /**
     * One label per route in the latest result, numbered from 1.
     */
    private val _tabs = MutableStateFlow<List<String>>(emptyList())
    val tabs: StateFlow<List<String>> get() = _tabs

    private val _timeAlarms = MutableStateFlow<List<BriraRelDTO>>(emptyList())
    val timeAlarms: StateFlow<List<BriraRelDTO>> get() = _timeAlarms

    /**
     * Index of the selected route; it indexes both the model's routes and _tabTimeAlarms.
     */
    private val _currentTab = MutableStateFlow(0)
    val currentTab: StateFlow<Int> get() = _currentTab

    private val _dataRoute = MutableStateFlow<EKNorikaeRouteModel?>(null)
    val dataRoute: StateFlow<EKNorikaeRouteModel?> get() = _dataRoute

    private val _isOvertimeAllTimeOfRoute = MutableStateFlow(false)
    val isOvertimeAllTimeOfRoute: StateFlow<Boolean> get() = _isOvertimeAllTimeOfRoute

    private val _isSettingPermissionDialog = MutableStateFlow(false)
    val isShowSettingPermissionDialog: StateFlow<Boolean> get() = _isSettingPermissionDialog

    /**
     * One entry per route, rebuilt by dataSet; methods that index it by _currentTab need it to be
     * non-empty, and only setCurrentTab checks for an empty list.
     */
    private var _tabTimeAlarms = ArrayList<TabTimeAlarmDTO>()

    private val _onScheduleAlarm = MutableStateFlow(false)
    val onScheduleAlarm: StateFlow<Boolean> get() = _onScheduleAlarm

    private val _isOvertimeAllRoute = MutableStateFlow(false)
    val isOvertimeAllRoute: StateFlow<Boolean> get() = _isOvertimeAllRoute

    /**
     * Last result given to dataSet; saveBriraRel writes it to a file and does nothing while it is
     * null.
     */
    private var _dataEKNorikaeModel: EKNorikaeModel? = null

    private val _myLocation = MutableStateFlow<LatLng?>(null)
    val myLocation: StateFlow<LatLng?> get() = _myLocation

    private val _isTimerRunning = MutableStateFlow(false)
    val isTimerRunning: StateFlow<Boolean> get() = _isTimerRunning

    /**
     * Starts true and is reset by each prepareSearchRoute to whether the search type was 3;
     * dataSet and setAlarm branch on it.
     */
    private val _isLastTrain = MutableStateFlow(true)
    val isLastTrain: StateFlow<Boolean> get() = _isLastTrain

    private val _isWarning = MutableStateFlow<String?>(null)
    val isWarning: StateFlow<String?> get() = _isWarning

    private val _isOvertimeRouteSelected = MutableStateFlow(false)
    val isOvertimeRouteSelected: StateFlow<Boolean> get() = _isOvertimeRouteSelected

    private val _isOnlyWalking = MutableStateFlow(false)
    val isOnlyWalking: StateFlow<Boolean> get() = _isOnlyWalking

    private val _isOnlyGoByTaxi = MutableStateFlow(false)
    val isOnlyGoByTaxi: StateFlow<Boolean> get() = _isOnlyGoByTaxi

    /**
     * Set to true once checkOvertimeAllRoute has started its 3 AM search, which stops it from
     * starting another; verifyListTimeAlarm only reports all times as overtime after this is set.
     */
    var isCallAPIFirstTrain = false

    /**
     * Set by calculateTimeSearch when the search starts before 03:00 and cleared when the 3 AM
     * search is issued.
     */
    var isBefore3AM = false

    // When no route can be reached any more from the current location, search first trains from 3 AM instead.
    private fun checkOvertimeAllRoute(routeSize: Int, data: EKNorikaeModel) {
        // Captured now so the 3 AM target below is taken relative to the current day.
        val calendarEnd = Calendar.getInstance()
        val currentTime = Calendar.getInstance().timeInMillis
        var isLastTrainOvertime = true
        for (i in 0 until routeSize) {
            // Assumes every route's first cell is its header; any other cell type throws
            // ClassCastException.
            val tempStartTime =
                (data.getRoute(i).cellList.first() as EKNorikaeRouteCellHeader).departureTime.calendar.timeInMillis
            val routeCell = data.getRoute(i).cellList.firstOrNull { cell ->
                cell is EKNorikaeRouteCellStation && cell.stationName != resProvider.getString(R.string.current_location)
            } as? EKNorikaeRouteCellStation

            // The first station cell that is not the current-location cell, so the distance is
            // measured to the first real station.
            val stationLocation = routeCell?.coordinate?.coordinate
            // The distance in meters divided by 60 is used as minutes; for example 1200 m gives
            // 20. Without a location or station coordinate no time is added.
            val userCurrentLocation = if (myLocation.value != null && stationLocation != null) {
                val distance = ComposeSections.distanceMeters(myLocation.value!!, stationLocation)
                distance / 60
            } else 0

            // For example a start at 23:40 with 20 minutes added gives 00:00; at 23:50 this route
            // still counts as reachable and the loop stops.
            val firstCellTime =
                tempStartTime + userCurrentLocation * 60000L

            if (currentTime < firstCellTime) {
                isLastTrainOvertime = false
                break
            }
        }
        // This flag is only ever raised here, never cleared, so one overtime result keeps it true.
        if (!_isOvertimeAllRoute.value) _isOvertimeAllRoute.value = isLastTrainOvertime
        // When all routes are past, the 3 AM search below fires at most once, as long as
        // isCallAPIFirstTrain stays true.
        if (isLastTrainOvertime && !isCallAPIFirstTrain) {
            isCallAPIFirstTrain = true
            // A search begun before 03:00 is dated the previous day, so the upcoming 3 AM is
            // today's; at 01:30 the target is 03:00 the same day, while at 23:30 it is 03:00 the
            // next day. Seconds and milliseconds keep their current values.
            if (isBefore3AM) {
                isBefore3AM = false
                calendarEnd.set(Calendar.HOUR_OF_DAY, 3)
                calendarEnd.set(Calendar.MINUTE, 0)
            } else {
                calendarEnd.add(Calendar.DATE, 1)
                calendarEnd.set(Calendar.HOUR_OF_DAY, 3)
                calendarEnd.set(Calendar.MINUTE, 0)
            }
            // Relies on _myLocation already being set, which prepareSearchRoute does; a null value
            // would throw here.
            prepareSearchRoute(
                myLocation = _myLocation.value!!,
                searchType = 2,
                searchTime = calendarEnd.timeInMillis
            )
        }
    }

    private fun prepareSearchRoute(myLocation: LatLng, searchType: Int, searchTime: Long = Calendar.getInstance().timeInMillis) {
        AppUiUtils.printLog("getSearchTypeFirstTime $searchType")
        // Resets the last-train flag on every search, so the 3 AM search with type 2 turns it off.
        _isLastTrain.value = searchType == 3
        _myLocation.value = myLocation

        // Starts from the default transit settings and overrides V according to the session's auth
        // type.
        val transitSettingDTO = TransitSettingDTO.generateDataDefault(manager, localDataCtrl).apply {
            V = if (localDataCtrl.isAuthTypeTwo()) "170" else "160"
        }
        // The origin is a station built from the coordinates and the destination is the stored
        // home place.
        val mySelectedStation: StationDTO = getMyStation(myLocation)

        val dataSearch = SearchStationData().apply {
            sfStation = mySelectedStation
            stStation = getHomeStation()
            svStation = ArrayList()
            dateSelectType = searchType
            currentTime = searchTime
            this.transitSettingDTO = transitSettingDTO
        }

        searchRoute(dataSearch, 0, true)
    }

    /**
     * Marks each time that is overtime against departureTime on the passed objects themselves and
     * returns the same list. An empty list counts as all overtime.
     */
    private fun verifyListTimeAlarm(
        times: List<BriraRelDTO>, departureTime: DepartureTime
    ): List<BriraRelDTO> {
        var allOvertime = true

        times.forEach {
            if (it.overtime(departureTime)) {
                it.setTimeAlarmOvertime(true)
            } else {
                allOvertime = false
            }
        }

        // All times overtime only raises the flag after the 3 AM search has been issued; any time
        // still in the future clears it.
        if (allOvertime) {
            if (isCallAPIFirstTrain) {
                _isOvertimeAllTimeOfRoute.value = true
            }
        } else _isOvertimeAllTimeOfRoute.value = false

        return times
    }

    /**
     * Clears both single-mode flags, since a running timer is only used for routes that are not
     * walking-only or taxi-only.
     */
    private fun startTimer() {
        _isOnlyWalking.value = false
        _isOnlyGoByTaxi.value = false
        _isTimerRunning.value = true
    }

    /**
     * Before 03:00 the search time is moved back one day, e.g. 01:30 becomes the same clock time
     * on the previous date, and isBefore3AM records this for checkOvertimeAllRoute. The search
     * always uses type 3.
     */
    fun calculateTimeSearch(myLocation: LatLng) {
        val calendarEnd = Calendar.getInstance()
        val searchTime = if (calendarEnd.get(Calendar.HOUR_OF_DAY) >= 3) {
            isBefore3AM = false
            calendarEnd.timeInMillis
        } else {
            isBefore3AM = true
            calendarEnd.add(Calendar.DATE, -1)
            calendarEnd.timeInMillis
        }
        prepareSearchRoute(myLocation, 3, searchTime)
    }

    /**
     * A null result is stored and nothing else changes.
     */
    fun dataSet(data: EKNorikaeModel?) {
        this._dataEKNorikaeModel = data
        data?.let {
            val listTabs = ArrayList<String>()
            for (i in 0 until it.routeSize()) {
                listTabs.add(resProvider.getString(R.string.route_tab, (i + 1).toString()))
            }
            _tabs.value = listTabs
            // The current tab index is kept from before unless the new result has fewer routes
            // than that index, in which case the first tab is selected.
            if (_currentTab.value >= it.routeSize()) _currentTab.value = 0
            _dataRoute.value = it.getRoute(_currentTab.value)

            _tabTimeAlarms.clear()

            // Despite its name this is the selected tab's route, not route 0, and its first cell
            // must be the header.
            val firstRoute = _dataRoute.value!!
            val cellHeaderFirstRoute = firstRoute.cellList.first() as EKNorikaeRouteCellHeader

            // Each entry gets the route index, the whole model, the name of stations[2] as arrival
            // and a search type of 3 or 2 taken from _isLastTrain.
            listTabs.forEachIndexed { index, _ ->
                _tabTimeAlarms.add(
                    TabTimeAlarmDTO.generateData(
                        routeIndex = index,
                        dataEKNorikaeModel = it,
                        arrivalStationName = it.stations[2]?.name,
                        searchType = if (_isLastTrain.value) 3 else 2,
                        isHomeArrival = true
                    )
                )
            }

            // Only the selected tab's times are checked and published; the other tabs are checked
            // when setCurrentTab selects them.
            val timeAlarmVerify =
                verifyListTimeAlarm(_tabTimeAlarms[_currentTab.value].timeAlarms, cellHeaderFirstRoute.departureTime)
            _timeAlarms.value = timeAlarmVerify
            // Only the second cell station of the selected tab decides the walking or taxi case,
            // so that list needs at least two entries.
            val route = _tabTimeAlarms[_currentTab.value].listCellStation[1]
            if (route.isWalkingType) {
                _isOnlyWalking.value = true
                _isOnlyGoByTaxi.value = false
            }
            else if (route.isTaxi) {
                _isOnlyWalking.value = false
                _isOnlyGoByTaxi.value = true
            }
            else {
                // The timer and the all-routes overtime check run only for a route that is neither
                // walking nor taxi at that cell.
                startTimer()
                checkOvertimeAllRoute(it.routeSize(), data)
            }
        }
    }


    fun getAlarmIndexInDB(id: String) = alarmManager.indexOfAlarm(id)

    /**
     * Appends the current tab's entry to the stored alarms, loading the whole list and saving it
     * back.
     */
    fun setAlarm() {
        val objTabTimeAlarm = _tabTimeAlarms[_currentTab.value]
        // In last-train mode the selected route is checked again with the same walking-minutes
        // rule as checkOvertimeAllRoute; if the start plus walk time has passed, no alarm is
        // saved, the flag is raised and the timer stops.
        if (isLastTrain.value) {
            val currentRoute = objTabTimeAlarm.dataRoute
            val currentTime = Calendar.getInstance().timeInMillis
            val routeStartTime =
                (currentRoute.cellList.first() as EKNorikaeRouteCellHeader).departureTime.calendar.timeInMillis

            val routeCell = currentRoute.cellList.firstOrNull { cell ->
                cell is EKNorikaeRouteCellStation && cell.stationName != resProvider.getString(R.string.current_location)
            } as? EKNorikaeRouteCellStation

            val stationLocation = routeCell?.coordinate?.coordinate
            val userCurrentLocation = if (myLocation.value != null && stationLocation != null) {
                val distance = ComposeSections.distanceMeters(myLocation.value!!, stationLocation)
                distance / 60
            } else 0
            val alertTimeInMillis = userCurrentLocation * 60000L

            // For example a start at 23:40 with a station 600 m away gives 10 minutes, so at 23:50
            // or later this is overtime.
            val isOvertime = currentTime >= routeStartTime + alertTimeInMillis
            _isOvertimeRouteSelected.value = isOvertime

            if (!isOvertime) {
                val alarms = alarmManager.loadAlarms()
                alarms.add(objTabTimeAlarm)
                alarmManager.saveAlarms(alarms)
                _onScheduleAlarm.value = true
            } else stopTimer()
        } else {
            val alarms = alarmManager.loadAlarms()
            alarms.add(objTabTimeAlarm)
            alarmManager.saveAlarms(alarms)
            _onScheduleAlarm.value = true
        }
    }

    fun isFareIc() = manager.fareIdEnabled

    /**
     * Marks every shown time overtime through copies and publishes a new list instead of changing
     * the current items in place.
     */
    fun handleListAlarmOvertime() {
        _isOvertimeAllTimeOfRoute.value = true

        val currentListTimeAlarm = _timeAlarms.value.map { it.copy().apply { setTimeAlarmOvertime() } }
        _timeAlarms.value = currentListTimeAlarm
    }

    fun onSettingPermissionDialog(isShow: Boolean) {
        _isSettingPermissionDialog.value = isShow
    }

    fun onShowWarning(msg: String) {
        _isWarning.value = msg
    }

    fun resetMsgWarning() {
        _isWarning.value = null
    }

    /**
     * True when any time of the current tab is overtime against that tab's departure time and has
     * not been ignored.
     */
    fun isExistAlarmOverTime(): Boolean {
        return _tabTimeAlarms[_currentTab.value].let { tabTimeAlarm ->
            tabTimeAlarm.timeAlarms.firstOrNull {
                it.overtime(tabTimeAlarm.departureTime) && !it.ignored
            }
        } != null
    }

    /**
     * Stops the timer and stores the index before the empty check, so with no tabs only the index
     * changes and loading ends. A non-empty list is indexed with the new value without a bounds
     * check.
     */
    fun setCurrentTab(tab: Int) {
        setLoading(true)
        stopTimer()
        this._currentTab.value = tab
        if (_tabTimeAlarms.isEmpty()) {
            setLoading(false)
            return
        }
        val tabTimeAlarm = _tabTimeAlarms[_currentTab.value]
        _dataRoute.value = tabTimeAlarm.dataRoute
        val startHeaderTabTimeAlarm = tabTimeAlarm.routeCellHeader

        val timeAlarmVerify =
            verifyListTimeAlarm(tabTimeAlarm.timeAlarms, startHeaderTabTimeAlarm.departureTime)
        _timeAlarms.value = timeAlarmVerify

        // Unlike dataSet, which looks at one cell, this scans every cell: all walking gives
        // walking-only.
        var isStationWalking = true
        for (i in tabTimeAlarm.listCellStation.indices) {
            if (!tabTimeAlarm.listCellStation[i].isWalkingType) {
                isStationWalking = false
                break
            }
        }

        if (!isStationWalking) {
            // The timer starts at the first cell that is not a taxi; if every cell is a taxi,
            // taxi-only is shown and no timer runs.
            var isStationTaxi = true
            for (i in tabTimeAlarm.listCellStation.indices) {
                if (!tabTimeAlarm.listCellStation[i].isTaxi) {
                    isStationTaxi = false
                    startTimer()
                    break
                }
            }
            if (isStationTaxi) {
                _isOnlyWalking.value = false
                _isOnlyGoByTaxi.value = true
            }
        }
        else {
            _isOnlyWalking.value = true
            _isOnlyGoByTaxi.value = false
        }
        setLoading(false)
    }

    fun getTabTimeAlarm() = _tabTimeAlarms[_currentTab.value]

    fun resetFlagScheduleAlarm() {
        _onScheduleAlarm.value = false
    }

    /**
     * Deselects the time at position and marks it overtime; other items keep their identity.
     */
    fun handleAlarmOvertime(position: Int) {
        _timeAlarms.value = _timeAlarms.value.mapIndexed { index, briraRelDTO ->
            if (index == position) {
                briraRelDTO.copy(isSelected = false, isOvertime = true)
            } else {
                briraRelDTO
            }
        }
    }

    fun resetFlagOvertimeRouteSelected() {
        _isOvertimeRouteSelected.value = false
    }

    fun stopTimer() {
        _isTimerRunning.value = false
    }

    fun getMyStation(myLocation: LatLng) = AltezoUtils.createCurrentLocationStation(resProvider.context, myLocation, false)
    fun getHomeStation() = myPlaceManager.getHome2()

    /**
     * Toggles selection at position, then stores the new list in the entry at the given
     * currentTab, which may differ from _currentTab.
     */
    fun updateAlarmTime(currentTab: Int, position: Int) {
        _timeAlarms.value = _timeAlarms.value.mapIndexed { index, briraRelDTO ->
            if (index == position) {
                briraRelDTO.copy(
                    isSelected = !briraRelDTO.isSelected
                )
            } else {
                briraRelDTO
            }
        }
        _tabTimeAlarms[currentTab].timeAlarms = _timeAlarms.value
    }

    /**
     * With id "abc" the file name is "BriraRel_abc.dat". The write runs on the common pool, and
     * the log line runs only when the task completes without an exception.
     */
    fun saveBriraRel(id: String) {
        _dataEKNorikaeModel?.let {
            val pathFile = "BriraRel_$id.dat"
            // Writes the route result to the file in the background.
            val requestFileIO = CompletableFuture.runAsync(ContextFileTask(resProvider.context, 22, pathFile, it))
            requestFileIO.thenRun {
                AppUiUtils.writeLog("saveBriraRel done: $pathFile")
            }
        }
    }

    override fun getConfigTransitDataView(): ConfigTransitDataView {

        // An empty transportation label shows the second train icon with the not-specified text.
        var valTrainIcon: Int
        var valTrainLabel: String
        if (manager.buildTransportationLabel() == "") {
            valTrainIcon = R.drawable.search_condition_train_2
            valTrainLabel = resProvider.getString(R.string.not_specified)
        } else {
            valTrainIcon = R.drawable.search_condition_train
            valTrainLabel = resProvider.getString(R.string.search_route_config_train)
        }

        val valSpecialExpressIcon = if (manager.isSpecialExpressPriority()) R.drawable.search_condition_express else R.drawable.search_condition_express_2
        val valWalkSpeedLabel = manager.selectWalkSpeedOption(manager.walkSpeedPriority, null)
        // The order label is indexed by displayPriority, while any priority other than 1 or 2 gets
        // the fast icon.
        val valDisplayOrderLabel = manager.displayOrderNames[manager.displayPriority]

        val valDisplayOrderIcon = when (manager.displayPriority) {
            0 -> R.drawable.ic_order_fast
            1 -> R.drawable.ic_order_cheep
            2 -> R.drawable.ic_order_easy
            else -> R.drawable.ic_order_fast
        }

        // Commuter shows on only for premium users with a non-empty commuter_station and the
        // commuter flag on; every other case keeps the off icon and label.
        var valCommuterLabel = resProvider.getString(R.string.transit_commuter_off)
        var valCommuterIcon: Int
        if (isUserPremium()) {
            val commuterStation = manager.prefs.getString("commuter_station", "")!!
            if (commuterStation.isNotEmpty()) {
                if (manager.isCommuterFlagOn()) {
                    valCommuterIcon = R.drawable.ic_commuter_on
                    valCommuterLabel = resProvider.getString(R.string.transit_commuter_on)
                }
                else {
                    valCommuterIcon = R.drawable.ic_commuter_off
                    valCommuterLabel = resProvider.getString(R.string.transit_commuter_off)
                }
            } else valCommuterIcon = R.drawable.ic_commuter_off
        } else valCommuterIcon = R.drawable.ic_commuter_off

        return ConfigTransitDataView(
            trainImage = valTrainIcon,
            trainText = valTrainLabel,
            expressImage = valSpecialExpressIcon,
            walkText = valWalkSpeedLabel,
            walkImage = R.drawable.walk_icon_normal,
            orderImage = valDisplayOrderIcon,
            orderText = valDisplayOrderLabel,
            passImage = valCommuterIcon,
            passText = valCommuterLabel
        )
    }
}
