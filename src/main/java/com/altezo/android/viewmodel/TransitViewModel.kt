/*
 * Holds the route-search form for the transit screen: origin, arrival, via stations, detour line,
 * date/time choice and a few UI flags, each exposed as a StateFlow. Every station change goes
 * through saveListStation, which packs the form into a map keyed 1 for origin, 2 for arrival and 3
 * upward for vias, and hands it to TopStationResumeStore. loadData fills the form either from a
 * JSON map waiting on the activity or from that store, then saves it back. The date type and time
 * are written to preferences by setValueDate and clearDateTimeSelect. It also builds the
 * search-condition summary and the SearchStationData snapshot for a search, and wraps alarm-store
 * lookups.
 */
package com.altezo.android.viewmodel

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import app.api.TouchAuthStatusRequester
import app.compose.theme.TransitResultUtils
import app.data.UserSessionStore
import app.history.CommonUtils as StationUtils
import app.history.ResourceStrings
import app.history.TopStationResumeStore
import app.history.TrainAlarmStore
import app.history.TransitSettingsManager
import app.home.place.PlaceStore
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.model.ConfigTransitDataView
import com.altezo.android.model.StationDTO
import com.altezo.android.model.report.SearchStationData
import com.google.android.gms.maps.model.LatLng
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * useCase is only passed to TransitBaseViewModel. The other dependencies are kept for the form's
 * storage, settings, strings, home place and alarms.
 */
class TransitViewModel(
    useCase: TouchAuthStatusRequester,
    private val localDataCtrl: UserSessionStore,
    private val transitTopResumeManager: TopStationResumeStore,
    private val manager: TransitSettingsManager,
    private val provider: ResourceStrings,
    private val myPlaceManager: PlaceStore,
    private val alarmManager: TrainAlarmStore
) : TransitBaseViewModel(localDataCtrl, manager, useCase, provider) {
    // --- State ---
    private val _sfStation = MutableStateFlow<StationDTO?>(null)
    /**
     * The origin. selectStation routes every station that is not payload 2 here, and
     * saveListStation stores it under key 1.
     */
    val sfStation: StateFlow<StationDTO?> =_sfStation

    /**
     * The arrival, stored under key 2. checkUpdateHome refreshes it when it is the home place.
     */
    private val _stStation = MutableStateFlow<StationDTO?>(null)
    val stStation: StateFlow<StationDTO?> =_stStation

    // 経由駅リスト
    private val _svStationList = MutableStateFlow<List<StationDTO>>(emptyList())
    /**
     * List order matters: the element at index i is saved under key i + 3. loadData reads back
     * only keys 3 to 5.
     */
    val svStationList: StateFlow<List<StationDTO>> = _svStationList

    // Detour
    var blockLine : String? = null
    /**
     * blockLine and detourLineName are set together by setDetourLine and cleared together by
     * cancelDetour. Neither is persisted; blockLine is only read into SearchStationData.bl.
     */
    private val _detourLineName = MutableStateFlow<String?>(null)
    val detourLineName: StateFlow<String?> = _detourLineName

    // Other logic state
    private val _isWarningFullDBBriraRel = MutableStateFlow(false)
    /**
     * Raised by showWarningFullDBBriraRel and lowered by resetShowWarningFullDBBriraRel, so the
     * warning shows until it is reset.
     */
    val isWarningFullDBBriraRel: StateFlow<Boolean> =_isWarningFullDBBriraRel

    /**
     * Becomes true only in loadData, when a JSON form from the activity was applied. It stays true
     * until clearShortcutFlag.
     */
    private val _isShortCut = MutableStateFlow(false)
    val isShortCut: StateFlow<Boolean> =_isShortCut

    // 時間設定
    @get:JvmName("dateSelectTypeValue") @set:JvmName("dateSelectTypeValue")
    var dateSelectType: Int = transitTopResumeManager.transitDateType

    // The home screen's helpers read and set the type through these (0 departure, 3 and others as the date screen gives).
    fun getDateSelectType(): Int = dateSelectType

    /**
     * Changes only the in-memory type. The stored type is written the next time setValueDate or
     * clearDateTimeSelect runs.
     */
    fun setDateSelectType(type: Int) {
        dateSelectType = type
    }

    /**
     * Starts from the stored datetime. Null means no time was chosen, and getSearchStationData
     * then uses the current time.
     */
    private val _currentTime = MutableStateFlow<Long?>(transitTopResumeManager.transitDatetime)
    /**
     * The JvmName keeps this property's getter from clashing with the explicit getCurrentTime()
     * below on the JVM.
     */
    @get:JvmName("currentTimeFlow")
    val currentTime: StateFlow<Long?> =_currentTime

    fun getCurrentTime(): StateFlow<Long?> = currentTime

    // --- Methods perform Logic ---

    fun setSFValue(latLng: LatLng) {
        // Passes false as the third argument, while goHomeAction passes true for its origin.
        val station = StationUtils.createCurrentLocationStation(provider.context, latLng, false)
        setSFValue(station)
    }
    fun setSTValue(latLng: LatLng) {
        val station = StationUtils.createCurrentLocationStation(provider.context, latLng, false)
        setSTValue(station)
    }
    /**
     * Each setter persists the whole form at once, so the store always matches all three fields
     * together.
     */
    fun setSFValue(station: StationDTO?) {
        _sfStation.value = station
        saveListStation()
    }

    /** Puts [station], picked on another screen, in the form: the arrival when it was picked as one (payload 2), else the origin. */
    fun selectStation(station: StationDTO) = if (station.payload == 2) setSTValue(station) else setSFValue(station)

    fun setSTValue(station: StationDTO?) {
        _stStation.value = station
        saveListStation()
    }


    /**
     * Returns the id of the alarm registered for the given route, or null.
     */
    fun getAlarmId(
        myLocation: LatLng?,
        homeLocation: LatLng?,
        departureTime: String? = null,
        arrivalTime: String? = null
    ): String? {
        // Looks the alarm up by a key built from the four values. isExistBriraRel instead gives
        // the raw values to hasAlarm.
        val key = StationUtils.buildCoordinateKey(myLocation, homeLocation, departureTime, arrivalTime)
        return alarmManager.findAlarm(key)?.id
    }

    fun isExistBriraRel(myLocation: LatLng?, homeLocation: LatLng?,
                              departureTime: String? = null,
                              arrivalTime: String? = null): Boolean {
        return alarmManager.hasAlarm(myLocation, homeLocation, departureTime, arrivalTime)
    }

    /**
     * The map is rebuilt from scratch each time, and a null origin or arrival simply has no key.
     * Example: origin A, no arrival, vias [X, Y] gives {1: A, 3: X, 4: Y}.
     */
    private fun saveListStation() {
        val map = HashMap<Int, StationDTO>()
        _sfStation.value?.let { map[1] = it }
        _stStation.value?.let { map[2] = it }

        val size = _svStationList.value.size
        for (i in 0 until size) {
            map[i + 3] = _svStationList.value[i]
        }
        transitTopResumeManager.save(map)
    }

    /**
     * A 100 ms one-shot at default amplitude. On API 31 (S) and later it uses VibratorManager's
     * default vibrator; earlier versions use the VIBRATOR_SERVICE system service. It is called
     * after the form is cleared or reset.
     */
    private fun vibrator() {
        val vibrator: Vibrator?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            vibrator = provider.context.getSystemService(VibratorManager::class.java)?.defaultVibrator
        } else {
            vibrator = provider.context.getSystemService(android.content.Context.VIBRATOR_SERVICE) as Vibrator
        }

        if (vibrator != null) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }

    fun addSV(stationDTO: StationDTO) {
        // A new list is assigned because StateFlow only emits when the new value is not equal to
        // the old one. Appending in place would keep the same, equal object and emit nothing. No
        // limit is checked here.
        val list = ArrayList(_svStationList.value)
        list.add(stationDTO)
        _svStationList.value = list
        saveListStation()
    }

    fun cancelDetour() {
        _detourLineName.value = null
        blockLine = null
    }

    /**
     * If the arrival is marked as home, it is replaced with the current home from PlaceStore. If
     * that returns null, the arrival is cleared.
     */
    fun checkUpdateHome() {
        if (stStation.value?.isHome == true) {
            setSTValue(getHome())
        }
    }

    /**
     * Every setter saves, so the store is written several times and ends with an empty map.
     * setValueDate(null) writes the old date type, and clearDateTimeSelect then overwrites it with
     * 0.
     */
    fun clearDataForm() {
        setSFValue(null as StationDTO?)
        clearSvStation()
        setSTValue(null as StationDTO?)
        setValueDate(null)
        clearDateTimeSelect()
        vibrator()
        showToast(provider.getString(R.string.transit_clear_station_1))
    }

    /**
     * Resets the choice to 0 with no time. It stores type 0 and, since the time was just set to
     * null, removes the stored datetime.
     */
    fun clearDateTimeSelect() {
        dateSelectType = 0
        _currentTime.value = null
        localDataCtrl.store.putInt(dateSelectType, "setting_transit_date_type")
        val datetime = _currentTime.value
        val preferences = localDataCtrl.store
        if (datetime != null) {
            preferences.getPreferences().edit().putLong("setting_transit_datetime", datetime).apply()
        } else {
            preferences.remove("setting_transit_datetime")
        }
    }

    fun clearShortcutFlag() {
        _isShortCut.value = false
    }

    fun clearSvStation() {
        _svStationList.value = ArrayList()
        saveListStation()
    }

    /**
     * Builds the icons and labels for the search-condition summary from TransitSettingsManager. An
     * empty transport label shows "not specified" with the _2 train icon. It also writes the
     * display priority into transitSettingDTO as RP.
     */
    override fun getConfigTransitDataView(): ConfigTransitDataView {
        val transitW: String
        val transitIcon: Int
        if (manager.buildTransportationLabel() == "") {
            transitW = provider.getString(R.string.not_specified)
            transitIcon = R.drawable.search_condition_train_2
        } else {
            transitW = provider.getString(R.string.search_route_config_train)
            transitIcon = R.drawable.search_condition_train
        }
        val expressIcon: Int
        if (manager.isSpecialExpressPriority()) {
            expressIcon = R.drawable.search_condition_express
        } else {
            expressIcon = R.drawable.search_condition_express_2
        }

        val walkW = manager.selectWalkSpeedOption(
            manager.walkSpeedPriority, null
        )
        val walkIcon = R.drawable.walk_icon_normal
        val orderPriority = manager.getDisplayPriority()
        // displayOrderNames is indexed directly by the priority, so a priority outside that array
        // throws.
        val orderW: String = manager.displayOrderNames[orderPriority]
        // Priority 0, and any value other than 1 or 2, keeps the fast icon. Priority 1 uses the
        // cheap icon and 2 the easy icon.
        var orderIcon = R.drawable.ic_order_fast
        if (orderPriority != 0) {
            if (orderPriority == 1) {
                orderIcon = R.drawable.ic_order_cheep
            } else if (orderPriority == 2) {
                orderIcon = R.drawable.ic_order_easy
            }
        }
        transitSettingDTO.value?.RP = orderPriority.toString()

        var commuterW: String = provider.getString(R.string.transit_commuter_off)
        val commuterIcon: Int
        // The commuter state can show "on" only for a premium user with a non-empty commuter list
        // and the flag on. In every other case the off text and icon are used.
        if (isUserPremium() && !manager.commuterList.isEmpty()) {
            if (manager.isCommuterFlagOn()) {
                commuterW = provider.getString(R.string.transit_commuter_on)
                commuterIcon = R.drawable.ic_commuter_on
            } else {
                commuterW = provider.getString(R.string.transit_commuter_off)
                commuterIcon = R.drawable.ic_commuter_off
            }
        } else {
            commuterIcon = R.drawable.ic_commuter_off
        }

        return ConfigTransitDataView(
            transitIcon, transitW,
            expressIcon, walkW, walkIcon,
            orderW, orderIcon,
            commuterW, commuterIcon
        )
    }

    fun getDisplayPriority(): Int {
        return manager.getDisplayPriority()
    }

    fun getHeightOfItemSV(): Float {
        // Returns 40 when no height has been stored.
        return localDataCtrl.store.getPreferences().getFloat("height_of_item_sv", 40f)
    }

    fun getHome(): StationDTO? {
        return myPlaceManager.getHome()
    }

    fun getHomeLocation(): LatLng? {
        val home = myPlaceManager.getHome()
        if (home != null) {
            return home.getLatLng()
        }
        return null
    }

    /**
     * A point-in-time copy of the form for a search. A null time becomes now, so an unset time
     * searches from the present.
     */
    fun getSearchStationData(): SearchStationData {
        return SearchStationData().apply {
            sfStation = _sfStation.value
            stStation = _stStation.value
            svStation = svStationList.value
            dateSelectType = this@TransitViewModel.dateSelectType

            currentTime = _currentTime.value ?: System.currentTimeMillis()
            transitSettingDTO = this@TransitViewModel.transitSettingDTO.value
            bl = blockLine
        }
    }

    fun getTypeTimeText(): String {
        // The string array is indexed directly by dateSelectType, so a type beyond its length
        // throws.
        return provider.getStringArray(R.array.select_date_type)[dateSelectType]
    }

    /**
     * The date is reset first. The origin is then set from the location (with true), the arrival
     * to home (which may be null), and the vias are emptied. The final save writes the emptied
     * list.
     */
    fun goHomeAction(latLng: LatLng) {
        clearDateTimeSelect()

        setSFValue(StationUtils.createCurrentLocationStation(provider.context, latLng, true))
        setSTValue(myPlaceManager.getHome())
        _svStationList.value = ArrayList() // Clear SV
        saveListStation()
    }

    fun isDisplaySummary(): Boolean {
        return manager.prefs.getBoolean("display_summary_key", true)
    }

    fun isEnableShake(): Boolean {
        return manager.prefs.getBoolean("shake_setting", true)
    }

    fun isExitSaveRoute(): Boolean {
        // The display_summary_key setting, which defaults to true, picks the summary resume file.
        // When the setting is false, the plain resume file is checked instead.
        val settingIndex = if (manager.prefs.getBoolean("display_summary_key", true)) 2 else 0

        val filename = when (settingIndex) {
            0 -> "transit_result_resume_v4.dat"
            1 -> "transit_result_second_resume_v4.dat"
            2 -> "transit_result_summary_resume_v4.dat"
            3 -> "transit_result_advice_v4.dat"
            4 -> "transit_result_last_train_alarm_v4.dat"
            5 -> "transit_result_highwaybus_v4.dat"
            else -> "transit_result_summary_resume_v4.dat"
        }
        return provider.context.getFileStreamPath(filename).exists()
    }

    fun isFormEmpty(): Boolean {
        return _sfStation.value == null && _stStation.value == null && _svStationList.value.isEmpty()
    }

    /**
     * True only when exactly three alarms are loaded.
     */
    fun isFullBriraRelDB(): Boolean = alarmManager.loadAlarms().size == 3

    /**
     * Compares now with targetTime down to the minute, ignoring seconds. A null target counts as
     * the same time. Example: a target of 10:15:40 checked at 10:15:05 gives true.
     */
    fun isSameDateTime(targetTime: Long?): Boolean {
        if (targetTime == null) return true
        val cal1 = Calendar.getInstance()
        val cal2 = Calendar.getInstance()
        cal2.setTimeInMillis(targetTime)
        return !(cal1.get(Calendar.YEAR) != cal2.get(Calendar.YEAR) ||
                cal1.get(Calendar.MONTH) != cal2.get(Calendar.MONTH) ||
                cal1.get(Calendar.DAY_OF_MONTH) != cal2.get(Calendar.DAY_OF_MONTH) ||
                cal1.get(Calendar.HOUR_OF_DAY) != cal2.get(Calendar.HOUR_OF_DAY) ||
                cal1.get(Calendar.MINUTE) != cal2.get(Calendar.MINUTE))
    }

    fun loadData(activity: EKMainActivity?) {
        var data: HashMap<Int, StationDTO>? = null

        // pendingPair.first is a date code and second is a JSON map in the same key layout that
        // saveListStation writes.
        if (activity?.pendingPair != null) {
            val placeDatetimeType=activity.pendingPair?.first
            val json = activity.pendingPair?.second
            if (!json.isNullOrEmpty()) {
                // The parsed map replaces the stored form before it is applied.
                data = Gson().fromJson<HashMap<Int, StationDTO>>(json,
                    object : TypeToken<HashMap<Int?, StationDTO?>>() {}
                        .getType()
                )
                if (data != null) {
                    transitTopResumeManager.save(data)
                }
                // Code 7 sets departure type 0 with no time. Code 8 sets type 3 at the current
                // time. Any other code leaves the date choice as it was.
                when (placeDatetimeType) {
                    7 -> {
                        dateSelectType=0
                        setValueDate(null)
                    }
                    8 -> {
                        dateSelectType= 3
                        setValueDate(System.currentTimeMillis())
                    }
                }
                // Saved route results are deleted and the shortcut flag is raised only when the
                // JSON was non-empty. An empty JSON falls through to the stored form below.
                TransitResultUtils.deleteAllSavedResults(provider.context)

                _isShortCut.value = true
            }
        }

        // Falls back to the resume store and restores its date type and time along with the
        // stations.
        if (data == null) {
            transitTopResumeManager.load()
            data = transitTopResumeManager.topStations
            // データロード時は日時情報も復元する
            dateSelectType = transitTopResumeManager.transitDateType
            _currentTime.value = transitTopResumeManager.transitDatetime
        }
        // A missing or null key leaves the current origin or arrival in place rather than clearing
        // it.
        if (data.containsKey(1) && data[1] != null) _sfStation.value = data[1]
        if (data.containsKey(2) && data[2] != null) _stStation.value = data[2]

        val list = ArrayList<StationDTO>()
        // Only keys 3, 4 and 5 are read, so at most three vias come back. The save below then
        // drops any higher keys from the store.
        if (data.containsKey(3) && data[3] != null) data[3]?.let { list.add(it) }
        if (data.containsKey(4) && data[4] != null) data[4]?.let { list.add(it) }
        if (data.containsKey(5) && data[5] != null) data[5]?.let { list.add(it) }
        _svStationList.value = list

        saveListStation()
    }

    /**
     * An out-of-range index removes nothing, but the list is still reassigned and saved.
     */
    fun removeSvStation(index: Int) {
        val list = ArrayList(_svStationList.value)
        if (index >= 0 && index < list.size) {
            list.removeAt(index)
        }
        _svStationList.value = list
        saveListStation()
    }

    fun resetShowWarningFullDBBriraRel() {
        _isWarningFullDBBriraRel.value = false
    }

    /**
     * Does nothing unless a home exists. A null location keeps the current origin instead of
     * clearing it, while the arrival becomes home and the vias and date are reset.
     */
    fun setDataForm(currentMyLocation: LatLng?) {
        val home = getHome()
        if (home != null) {
            if (currentMyLocation != null) {
                setSFValue(StationUtils.createCurrentLocationStation(provider.context, currentMyLocation, false))
            }
            setSTValue(home)
            clearSvStation() // Clear SV
            setValueDate(null)
            clearDateTimeSelect()
            vibrator()
            showToast(provider.getString(R.string.transit_clear_station_2))
        }
    }

    fun setDetourLine(blockLine: String?, detourLineName: String?) {
        _detourLineName.value = detourLineName
        this.blockLine = blockLine
    }

    /**
     * Also persists the current dateSelectType, so the type should be set before this call, as
     * loadData does.
     */
    fun setValueDate(value: Long?) {
        _currentTime.value = value
        localDataCtrl.store.putInt(dateSelectType, "setting_transit_date_type")
        val preferences = localDataCtrl.store
        if (value != null) preferences.getPreferences().edit().putLong("setting_transit_datetime", value).apply()
        else {
            preferences.remove("setting_transit_datetime")
        }
    }

    /** The go-home choice picked on the form (HomeScreenContent's list), which the location's answer goes on with. */
    var facilityItem: Int? = null
        /**
         * Only selectFacilityItem changes it from outside the class.
         */
        private set

    fun selectFacilityItem(itemId: Int) {
        facilityItem = itemId
    }

    /** The form's limit dialog (the last-train alarms are full) goes on to the saved alarms on the My Data tab. */
    fun showTransitionMyPage(sharedViewModel: SharedViewModel) {
        // The My Data tab's inner route is set before switching the bottom tab to it.
        sharedViewModel.setTabMyDataRoute("BriraRelListScreen")
        sharedViewModel.setBottomTabRoute("MyDataNavTab")
    }

    fun showWarningFullDBBriraRel() {
        _isWarningFullDBBriraRel.value = true
    }

    /**
     * Moves an element rather than swapping two. Example: [A, B, C] with from 0 and to 2 becomes
     * [B, C] and then [B, C, A]. Indexes out of range throw.
     */
    fun swapDataSV(from: Int, to: Int) {
        val flow = _svStationList
        val list = flow.value.toMutableList()
        list.add(to, list.removeAt(from))
        flow.value = list
        saveListStation()
    }

    /**
     * Swaps origin and arrival, and only the first and last vias trade places. Example: [W, X, Y,
     * Z] becomes [Z, X, Y, W], so the middle stays in order.
     */
    fun swapStation() {
        val temp = _sfStation.value
        _sfStation.value = _stStation.value
        _stStation.value = temp

        // 1. 経由駅のリストを現在の状態からコピー
        val currentSvList = _svStationList.value
        val updatedSvList = currentSvList.toMutableList()

        // 2. 1件より多い場合は、先頭と末尾の「要素」だけを入れ替える
        if (currentSvList.size > 1) {
            val lastIndex = currentSvList.lastIndex
            val firstElement = currentSvList[0]
            val lastElement = currentSvList[lastIndex]

            updatedSvList[0] = lastElement
            updatedSvList[lastIndex] = firstElement

            _svStationList.value = updatedSvList
        }

        // ※ 0件や1件の場合はリストをいじらないので変更なし

        // 3. 保存
        saveListStation()
    }

    /**
     * An index at or past the end is ignored, with nothing saved. A negative index throws from the
     * list.
     */
    fun updateSV(index: Int, stationDTO: StationDTO) {
        val newList = _svStationList.value.toMutableList()
        if (index < newList.size) {
            newList[index] = stationDTO
            _svStationList.value = newList.toList()
            saveListStation()
        }
    }
}
