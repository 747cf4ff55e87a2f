/*
 * Keeps state shared between screens in a Compose app: one screen calls a setter, others observe
 * the value and then call the matching reset once they have used it. Most values are StateFlows
 * kept in private mutable holders, while the detour line and the station search are Compose
 * snapshot State. An empty value is usually null, and a few Int flags use -1 instead. Bottom-ad
 * visibility is the one derived value: shouldShowBottomAds combines the enabled flag, the set of
 * screens that hide ads and the showcase flag.
 */
package com.altezo.android.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.altezo.android.model.AirplaneTimetableDataSave
import com.altezo.android.model.CampaignDTO
import com.altezo.android.model.PushSupportTabDTO
import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.model.StationDTO
import com.altezo.android.model.TimetableDTO
import com.altezo.android.model.report.SearchStationData
import com.altezo.android.model.route.EKNorikaeModel
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import log.Logger

/**
 * Each private mutable holder is exposed through a read-only view of the same object, so only the
 * methods below can change it, and outside callers see every update without being able to write.
 */
class SharedViewModel : ViewModel() {

    /**
     * A plain property, not a flow: writes are not broadcast, so readers must read it again to see
     * changes, and it starts at 0.
     */
    var indexRouteAlarm = 0
    /**
     * Holds the caller's own list object, not a copy, and cannot be observed; null means unset and
     * is read as an empty list through transitTrainStationList.
     */
    private var _transitTrainStationList: ArrayList<Pair<String, String>>? = null

    // transit
    private val _stationTransitSelected = MutableStateFlow<StationDTO?>(null)
    /**
     * A StateFlow compares values by equality, so setting a StationDTO equal to the current one
     * does not notify collectors again.
     */
    val stationTransitSelected: StateFlow<StationDTO?> = _stationTransitSelected
    fun setStationTransitSelected(data: StationDTO) {
        _stationTransitSelected.value = data
    }

    // transit
    private val _stationTimeTableSelected = MutableStateFlow<StationDTO?>(null)
    val stationTimeTableSelected: StateFlow<StationDTO?> = _stationTimeTableSelected
    fun setStationTimeTableSelected(data: StationDTO) {
        _stationTimeTableSelected.value = data
    }

    // timetable
    private val _stationTimeTableDetail = MutableStateFlow<StationDTO?>(null)
    val stationTimeTableDetail: StateFlow<StationDTO?> = _stationTimeTableDetail
    fun setStationTimeTableDetail(data: StationDTO) {
        _stationTimeTableDetail.value = data
    }

    // timetable Torvofen
    private val _torvofenTimeTableDetail = MutableStateFlow<TorvofenTimetableDataSave?>(null)
    val torvofenTimeTableDetail: StateFlow<TorvofenTimetableDataSave?> = _torvofenTimeTableDetail
    fun setTorvofenTimeTableDetail(data: TorvofenTimetableDataSave) {
        _torvofenTimeTableDetail.value = data
    }

    // timetable Plane
    private val _planeTimeTableDetail = MutableStateFlow<AirplaneTimetableDataSave?>(null)
    val planeTimeTableDetail: StateFlow<AirplaneTimetableDataSave?> = _planeTimeTableDetail
    fun setPlaneTimeTableDetail(data: AirplaneTimetableDataSave) {
        _planeTimeTableDetail.value = data
    }

    // transitCondition
    private val _trafficDetailSelected = MutableStateFlow<HashMap<String, String>?>(null)
    val trafficDetailSelected: StateFlow<HashMap<String, String>?> = _trafficDetailSelected
    fun setTrafficSelected(item: HashMap<String, String>) {
        _trafficDetailSelected.value = item
    }
    // Transit Search
    private val _transitSearchSelected = MutableStateFlow<SearchStationData?>(null)
    val transitSearchSelected: StateFlow<SearchStationData?> = _transitSearchSelected
    fun setTransitSearch(data: SearchStationData) {
        _transitSearchSelected.value = data
    }

    /**
     * The type allows three states, but the methods of this class only ever write true or null, so
     * collectors can treat null as no pending badge update.
     */
    private val _isUpdateBadgeTabSupport = MutableStateFlow<Boolean?>(null)
    val isUpdateBadgeTabSupport: StateFlow<Boolean?> = _isUpdateBadgeTabSupport

    // Reset state after used
    fun resetValueAfterUsed() {
        // Clears seven selection flows and the train station list. The detour line, found station,
        // route detail, timetable and push or shortcut flags are left as they are and have their
        // own reset methods.
        _stationTransitSelected.value = null
        _stationTimeTableSelected.value = null
        _stationTimeTableDetail.value = null
        _torvofenTimeTableDetail.value = null
        _planeTimeTableDetail.value = null
        _transitSearchSelected.value = null
        _trafficDetailSelected.value = null
        resetTransitTrainStationList()
    }

    /**
     * Detour Line
     */
    private val _detourLine: MutableState<HashMap<String, String>?> = mutableStateOf(null)
    fun setDetourLine(lineMap: HashMap<String, String>) {
        _detourLine.value = lineMap
    }
    /**
     * This is Compose snapshot state rather than a flow: composables that read it recompose when
     * it changes, but it cannot be collected like the StateFlows.
     */
    val detourLine: State<HashMap<String, String>?> = _detourLine

    fun clearDetourLine() {
        _detourLine.value = null
    }

    /**
     * mutableStateOf compares values structurally, so writing a Pair equal to the current one does
     * not trigger recomposition. A different Long second element makes an otherwise equal pair
     * count as new.
     */
    private val _findStation: MutableState<Pair<StationDTO?, Long>?> = mutableStateOf(null)
    fun findStation(station: Pair<StationDTO?, Long>?) {
        // Changes the caller's StationDTO in place by setting payload to 1 before publishing it. A
        // null station skips this step, and a null pair clears the state.
        station?.first?.payload = 1
        _findStation.value = station
    }

    val findStation: State<Pair<StationDTO?, Long>?> = _findStation

    // Add EK Norikae
    private val _eKNorikaeModel: MutableStateFlow<Pair<EKNorikaeModel, Int>?> = MutableStateFlow(null)
    val eKNorikaeModel: StateFlow<Pair<EKNorikaeModel, Int>?>
        get() = _eKNorikaeModel

    fun setTransitDetail(data: Pair<EKNorikaeModel, Int>) {
        _eKNorikaeModel.value = data
    }

    /**
     * Nested pair: first.first is the whole TimetableDTO, first.second is a list of its
     * TimetableData entries, and second is a String. setTimetable accepts null, so it can also
     * clear the value.
     */
    private var _timetable = MutableStateFlow<Pair<Pair<TimetableDTO, List<TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData>>, String>?>(value = null)
    val timetable: StateFlow<Pair<Pair<TimetableDTO, List<TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData>>, String>?> = _timetable

    fun resetTransitDetail() {
        _eKNorikaeModel.value = null
    }

    fun setTransitTrainStationList(lineList: ArrayList<Pair<String, String>>) {
        _transitTrainStationList = lineList
    }

    /**
     * The value is typed as a read-only List, but it is the same ArrayList the caller passed in,
     * so later changes made by that caller show through.
     */
    val transitTrainStationList: List<Pair<String, String>>
        get() = _transitTrainStationList ?: emptyList()

    fun resetTransitTrainStationList() {
        _transitTrainStationList = null
    }

    private val _bottomTabRoute = MutableStateFlow<String?>(null)
    val bottomTabRoute: StateFlow<String?> = _bottomTabRoute

    fun setBottomTabRoute(route: String?) {
        _bottomTabRoute.value = route
    }

    private val _tabMyDataRoute = MutableStateFlow<String?>(null)
    val tabMyDataRoute: StateFlow<String?> = _tabMyDataRoute

    fun setTabMyDataRoute(route: String?) {
        _tabMyDataRoute.value = route
    }

    /** The transit form's prompt for a missing home: the My Data tab opens the home place's registration. */
    fun openHomeSetting() {
        // The format call builds "RegisterPlaceRoute?place_type=0&from_transit_screen=true". The
        // inner route is set before the tab switch, so an observer reacting to the new tab can
        // already read it.
        setTabMyDataRoute(String.format("RegisterPlaceRoute?place_type=%s&from_transit_screen=%s", 0, true))
        setBottomTabRoute("MyDataNavTab")
    }

    /**
     * PUSH NOTIFICATION
     */
    private val _pushNotificationData: MutableStateFlow<Bundle?> = MutableStateFlow(value = null)
    /**
     * The Bundle is stored as given and stays until resetPushNotificationData sets it back to
     * null.
     */
    val pushNotificationData: StateFlow<Bundle?> = _pushNotificationData

    fun setPushNotificationData(bundle: Bundle) {
        _pushNotificationData.value = bundle
    }

    fun resetPushNotificationData() {
        _pushNotificationData.value = null
    }

    private val _shortCutApp: MutableStateFlow<Boolean> = MutableStateFlow(value = false)
    val shortCutApp: StateFlow<Boolean> = _shortCutApp

    fun setShortCutApp(state: Boolean) {
        _shortCutApp.value = state
    }

    fun resetShortCutApp() {
        _shortCutApp.value = false
    }

    /**
     * Only setCampaignDeepLink can set this to true; there is no setter that takes a Boolean.
     */
    private val _campaignDeepLink: MutableStateFlow<Boolean> = MutableStateFlow(value = false)
    val campaignDeepLink: StateFlow<Boolean> = _campaignDeepLink

    fun setCampaignDeepLink() {
        _campaignDeepLink.value = true
    }

    fun resetCampaignDeeplink() {
        _campaignDeepLink.value = false
    }

    /**
     * -1 means no pending shortcut transition, and the reset restores it. The type is nullable,
     * but no method here writes null.
     */
    private val _shortCutTransitionApp: MutableStateFlow<Int?> = MutableStateFlow(value = -1)
    val shortCutTransitionApp: StateFlow<Int?> = _shortCutTransitionApp

    fun setShortCutTransition(type: Int) {
        _shortCutTransitionApp.value = type
    }

    fun resetShortCutTransition() {
        _shortCutTransitionApp.value = -1
    }

    private val _timetableTabType: MutableStateFlow<Int?> = MutableStateFlow(value = null)
    val timetableTabType: StateFlow<Int?> = _timetableTabType

    fun setTimetableTabType(type: Int) {
        _timetableTabType.value = type
    }

    fun resetTimetableTabType() {
        _timetableTabType.value = null
    }

    private val _supportTabData: MutableStateFlow<PushSupportTabDTO?> = MutableStateFlow(value = null)
    val supportTabData: StateFlow<PushSupportTabDTO?> = _supportTabData

    /**
     * Each call replaces the held value with a newly built PushSupportTabDTO and logs once before
     * and once after the write.
     */
    fun setPushSupportTab(type: Int, id: String? = null) {
        Logger.log("[PushNavigation] SharedViewModel: setPushSupportTab called with type=$type, id='$id'")
        _supportTabData.value = PushSupportTabDTO(type = type, id = id)
        Logger.log("[PushNavigation] SharedViewModel: _supportTabData updated to PushSupportTabDTO(type=$type, id='$id')")
    }

    fun resetSupportTabType() {
        _supportTabData.value = null
    }

    /**
     * -1 means no showcase, 0 is set by setShowcaseTransitTop and 1 by setShowcaseTransitResult.
     * Any value other than -1 turns shouldShowBottomAds off.
     */
    private val _isOpenShowcase: MutableStateFlow<Int> = MutableStateFlow(value = -1)
    val isOpenShowcase: StateFlow<Int> = _isOpenShowcase

    private val _isShowWelcome: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isShowWelcome: StateFlow<Boolean> = _isShowWelcome

    fun setShowcaseTransitTop() {
        _isOpenShowcase.value = 0
    }

    fun setShowcaseTransitResult() {
        _isOpenShowcase.value = 1
    }

    fun resetShowCase() {
        _isOpenShowcase.value = -1
    }

    fun setShowWelcome() {
        _isShowWelcome.value = true
    }

    fun resetFlagShowWelcome() {
        _isShowWelcome.value = false
    }

    fun setTimetable(data: Pair<Pair<TimetableDTO, List<TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData>>, String>?) {
        _timetable.value = data
    }

    fun resetTimetable() {
        _timetable.value = null
    }

    fun setIsUpdateBadgeTabSupport() {
        _isUpdateBadgeTabSupport.value = true
    }

    fun resetIsUpdateBadgeTabSupport() {
        _isUpdateBadgeTabSupport.value = null
    }

    /**
     * The Boolean and the Long are stored exactly as passed; null means no date is pending.
     */
    private val _dateSelected = MutableStateFlow<Pair<Boolean, Long>?>(null)
    val dateSelected: StateFlow<Pair<Boolean, Long>?> = _dateSelected

    fun setDateSelected(date: Pair<Boolean, Long>) {
        _dateSelected.value = date
    }

    fun resetDateSelected() {
        _dateSelected.value = null
    }

    /**
     * Inferred as MutableStateFlow<Int> and exposed as StateFlow<Int?> through the covariance of
     * StateFlow. It never holds null, and -1 is its reset value.
     */
    private val _timeAlarm = MutableStateFlow(-1)
    val timeAlarm: StateFlow<Int?> = _timeAlarm
    fun setItemSelected(item: Int) {
        _timeAlarm.value = item
    }

    fun resetTimeAlarm() {
        _timeAlarm.value = -1
    }

    private val _isCommuterPass = MutableStateFlow(false)
    val isCommuterPass: StateFlow<Boolean> = _isCommuterPass

    fun openFlagCommuterPass() {
        _isCommuterPass.value = true
    }

    fun resetFlagCommuterPass() {
        _isCommuterPass.value = false
    }

    private val _openCampaignDetail = MutableStateFlow<CampaignDTO?>(null)
    val openCampaignDetail: StateFlow<CampaignDTO?> = _openCampaignDetail

    fun setOpenCampaignDetail(campaignData: CampaignDTO?) {
        _openCampaignDetail.value = campaignData
    }

    fun resetOpenCampaignDetail() {
        _openCampaignDetail.value = null
    }

    private val _isUpdateTransitSettingLocal = MutableStateFlow(false)
    val isUpdateTransitSettingLocal: StateFlow<Boolean> = _isUpdateTransitSettingLocal

    fun setIsUpdateTransitSettingLocal(isUpdate: Boolean) {
        _isUpdateTransitSettingLocal.value = isUpdate
    }

    fun resetIsUpdateTransitSettingLocal() {
        _isUpdateTransitSettingLocal.value = false
    }

    /**
     * There is no separate reset; callers clear it with setShowPopupEndPremium(false).
     */
    private val _isDisplayPopupEndPremium: MutableStateFlow<Boolean> = MutableStateFlow(value = false)
    val isDisplayPopupEndPremium: StateFlow<Boolean> = _isDisplayPopupEndPremium

    fun setShowPopupEndPremium(isShowPopup: Boolean) {
        _isDisplayPopupEndPremium.value = isShowPopup
    }

    // One Time Token
    private val _oneTimeToken: MutableStateFlow<String?> = MutableStateFlow(value = null)
    val oneTimeToken: StateFlow<String?> = _oneTimeToken

    /**
     * Passing null clears the token.
     */
    fun setOneTimeToken(token: String?) {
        _oneTimeToken.value = token
    }

    private val _showLoginBrisavio: MutableStateFlow<Boolean> = MutableStateFlow(value = false)
    val showLoginBrisavio: StateFlow<Boolean> = _showLoginBrisavio

    fun setShowLoginBrisavio(isShowPopup: Boolean) {
        _showLoginBrisavio.value = isShowPopup
    }

    /**
     * Each screen name in the set hides bottom ads while it is present. Because it is a Set,
     * adding the same name twice stores it once.
     */
    private val _adSuppressedScreens = MutableStateFlow<Set<String>>(emptySet())
    /**
     * Feeds shouldShowBottomAds together with the suppressed screens and the showcase flag. That
     * combined flow is started eagerly in viewModelScope, begins as false and is recomputed
     * whenever any of the three changes.
     */
    private var _enabledBottomAds = MutableStateFlow(false)

    // Bottom ads show only when enabled, no screen suppresses them and no showcase is open
    val shouldShowBottomAds: StateFlow<Boolean> = combine(
        _enabledBottomAds,
        _adSuppressedScreens,
        isOpenShowcase
    ) { enabled, screens, showcase ->
        enabled && screens.isEmpty() && showcase == -1
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = false
    )

    fun enableBottomAds(enabled: Boolean) {
        _enabledBottomAds.value = enabled
    }

    /**
     * update applies the change atomically, even when calls overlap. A single remove clears a name
     * however many times it was added. Example: adding A and then B hides ads, removing A keeps
     * them hidden, and removing B shows them again only if ads are enabled and no showcase is
     * open.
     */
    fun setNoAdScreenName(screenName: String, isAdded: Boolean) {
        _adSuppressedScreens.update { current ->
            if (isAdded) current + screenName else current - screenName
        }
    }
}
