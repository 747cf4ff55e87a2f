package com.altezo.android.viewmodel

import androidx.lifecycle.viewModelScope

import app.api.TouchAuthStatusRequester
import app.compose.theme.TransitResultUtils
import app.data.UserSessionStore
import log.requireStringSelfAlt
import app.history.AlarmStore
import app.history.CommonUtils as AltezoUtils
import app.history.ResourceStrings
import app.history.RouteBookMarkManager
import app.history.RouteHistoryStore
import app.history.TopStationResumeStore
import app.history.TrainAlarmStore
import app.history.TransitBookmarkStore
import app.history.TransitHistoryStore
import app.history.TransitSettingsManager

import com.altezo.android.R
import com.altezo.android.model.ConfigTransitDataView
import com.altezo.android.model.DataReroute
import com.altezo.android.model.EKTransitBookMarkModel
import com.altezo.android.model.FlowTransitResultData
import com.altezo.android.model.StationDTO
import com.altezo.android.model.TabTimeAlarmDTO
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.model.route.EKRouteBookMarkModel
import com.google.android.gms.maps.model.LatLng

import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.CompletableFuture

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TransitResultViewModel(
    useCase: TouchAuthStatusRequester,
    private val resourceProvider: ResourceStrings,
    private val transitTopResumeManager: TopStationResumeStore,
    private val localDataCtrl: UserSessionStore,
    private val generalSettingsManager: TransitSettingsManager,
    val manager: AlarmStore,
    private val alarmManager: TrainAlarmStore
) : TransitBaseViewModel(localDataCtrl, generalSettingsManager, useCase, resourceProvider) {

    var dateSearch: Long = 0
    var indexRoute: Int = 0
    // UI状態
    private val _tabs = MutableStateFlow<ArrayList<String>>(ArrayList())
    /**
     * Set only by showWarningFullDBBriraRel and cleared only by resetShowWarningFullDBBriraRel;
     * nothing in this class sets it by itself.
     */
    private val _isWarningFullDBBriraRel = MutableStateFlow(false)
    /**
     * Becomes true when any bookmark save in addBookmarkStation fails and stays true until
     * clearShowErrorAddBookmark is called.
     */
    private val _showErrorAddBookmark = MutableStateFlow(false)
    /**
     * Set to false by loadDataRerouteDelay and to true by reloadData, just before each starts its
     * query.
     */
    var isReloadTop: Boolean = true

    /**
     * Both bookmark stores are read once at construction, so the save methods usually find entries
     * already loaded and skip their own reload.
     */
    init {
        RouteBookMarkManager.getRouteHistoryStore(resourceProvider.context).loadHistory()
        TransitBookmarkStore.getTransitHistoryStore(resourceProvider.context).readFromFile()
    }

    /**
     * save Bookmark route
     */
    private fun saveBookmarkRoute(): Boolean {
        // Returns true only when the entry was written to disk; a missing model or stations, or a
        // list over the limit, gives false.
        var success: Boolean = false
        val norikaeModel = mEKNorikaeModel.value

        if (norikaeModel != null && norikaeModel.stations != null) {
            val stations = norikaeModel.stations
            val newRouteBookMark = EKRouteBookMarkModel(stations)


            val hisStore = RouteBookMarkManager.getRouteHistoryStore(resourceProvider.context)
            // The store instance is the lock, so the dedupe, insert, trim and save steps run as
            // one unit against other code that locks the same store.
            synchronized(hisStore) {
                if (hisStore.entries.size == 0) {
                    hisStore.loadHistory()
                }

                // Removes at most one earlier entry that isSameRoute matches, so re-adding a route
                // moves it to the front instead of duplicating it.
                for (idx in hisStore.entries.indices) {
                    val value = hisStore.entries[idx]!!
                    if (RouteHistoryStore.isSameRoute(value, newRouteBookMark)) {
                        hisStore.entries.removeAt(idx)
                        break
                    }
                }

                hisStore.entries.add(0, newRouteBookMark)

                // 保存数がMAX以内の場合のみ保存する
                if (hisStore.entries.size <= hisStore.maxEntries) {
                    hisStore.saveHistory()
                    success = true
                } else {
                    hisStore.entries.removeAt(0)
                }
            }
        }

        return success
    }

    /**
     * Works like saveBookmarkRoute but against the transit store, with isSameTransit for matching
     * and maxSize as the limit; typeSearch is stored in the bookmark as passed in.
     */
    private fun saveBookmarkTransit(typeSearch: Int): Boolean {
        var success = false
        val norikaeModel = mEKNorikaeModel.value
        if (norikaeModel != null) {
            val transitParam = norikaeModel.transitParam
            val newTransitBookMark = EKTransitBookMarkModel(norikaeModel.stations, typeSearch, transitParam)

            val transitHisStore = TransitBookmarkStore.getTransitHistoryStore(resourceProvider.context)
            synchronized(transitHisStore) {
                if (transitHisStore.entries.size == 0) {
                    transitHisStore.readFromFile()
                }

                for (idx in transitHisStore.entries.indices) {
                    val value = transitHisStore.entries[idx]!!
                    if (TransitHistoryStore.isSameTransit(
                            value,
                            newTransitBookMark
                        )
                    ) {
                        transitHisStore.entries.removeAt(idx)
                        break
                    }
                }

                transitHisStore.entries.add(0, newTransitBookMark)


                // 保存数がMAX以内の場合のみ保存する
                if (transitHisStore.entries.size <= transitHisStore.maxSize) {
                    transitHisStore.save()
                    success = true
                } else {
                    transitHisStore.entries.removeAt(0)
                }
            }
        }
        return success
    }

    /**
     * action 0 saves the route bookmark, 1 saves the transit bookmark, and any other value saves
     * both; the toast text matches the branch taken.
     */
    fun addBookmarkStation(action: Int, typeSearch: Int) {
        when (action) {
            0 -> {
                if (this.saveBookmarkRoute()) {
                    showToast(resourceProvider.getString2(R.string.bookmark_add_message))
                } else {
                    _showErrorAddBookmark.value = true
                }
            }

            1 -> {
                if (this.saveBookmarkTransit(typeSearch)) {
                    showToast(resourceProvider.getString2(R.string.bookmark_add_transit_message))
                } else {
                    _showErrorAddBookmark.value = true
                }
            }

            else -> {
                // Both saves run before the check, so the transit save still happens when the
                // route save has failed.
                val routeSaved = this.saveBookmarkRoute()
                val transitSaved = this.saveBookmarkTransit(typeSearch)
                if (routeSaved && transitSaved) {
                    showToast(resourceProvider.getString2(R.string.bookmark_add_transit_and_route_message))
                } else {
                    _showErrorAddBookmark.value = true
                }
            }
        }
    }

    /**
     * Main screen from top deletes every saved result, main screen otherwise deletes only the
     * resume file, and the non-main case deletes slots 1 and 3, which are the slots the non-main
     * branch of loadData reads.
     */
    fun clearDataSave(isMain: Boolean, isFromTop: Boolean) {
        if (isMain) {
            if (isFromTop) {
                TransitResultUtils.deleteAllSavedResults(resourceProvider.context)
            } else {
                val resume = resourceProvider.context.getFileStreamPath("transit_result_resume_v4.dat")
                if (resume.exists()) {
                    resume.delete()
                }
            }
        } else {
            TransitResultUtils.deleteSavedResult(1, resourceProvider.context)
            TransitResultUtils.deleteSavedResult(3, resourceProvider.context)
        }
    }

    fun clearShowErrorAddBookmark() {
        _showErrorAddBookmark.value = false
    }

    fun generateTabTimeAlarmID(
        departureLocation: LatLng?,
        arrivalLocation: LatLng?,
        departureTime: String? = null,
        arrivalTime: String? = null
    ): String {
        return AltezoUtils.buildCoordinateKey(departureLocation, arrivalLocation, departureTime, arrivalTime)
    }

    /**
     * Returns null when no alarm is stored under the key built from the same four values as
     * generateTabTimeAlarmID.
     */
    fun getAlarmId(
        departureLocation: LatLng?,
        arrivalLocation: LatLng?,
        departureTime: String? = null,
        arrivalTime: String? = null
    ): String? {

        val alarmId: String =
            this.generateTabTimeAlarmID(departureLocation, arrivalLocation, departureTime, arrivalTime)

        val savedAlarm: TabTimeAlarmDTO? = this.alarmManager.findAlarm(alarmId)

        return savedAlarm?.id
    }

    fun initTransitResultData(): FlowTransitResultData {
        val norikaeModel = mEKNorikaeModel.value

        // load() runs before topStations is read, so the returned data carries the stations from
        // the stored file rather than whatever was held before.
        this.transitTopResumeManager.load()
        requireStringSelfAlt("transitTopResumeManager: " + transitTopResumeManager.topStations.size )
        return FlowTransitResultData(norikaeModel, this.transitTopResumeManager.topStations)
    }

    fun isExistBriraRel(
        departureLocation: LatLng?,
        arrivalLocation: LatLng?,
        departureTime: String? = null,
        arrivalTime: String? = null
    ): Boolean {
        return alarmManager.hasAlarm(
            departureLocation,
            arrivalLocation,
            departureTime,
            arrivalTime
        )
    }

    /**
     * True only when exactly three alarms are stored.
     */
    fun isFullBriraRelDB(): Boolean {
        return alarmManager.loadAlarms().size == 3
    }

    fun isResultAdvice(): Boolean {
        val resume = resourceProvider.context.getFileStreamPath("transit_result_advice_v4.dat")
        return resume.exists()
    }

    fun isResultSecond(): Boolean {
        val resume =
            resourceProvider.context.getFileStreamPath("transit_result_second_resume_v4.dat")
        return resume.exists()
    }

    /**
     * The flag defaults to true and is flipped to false on the first true read, so only the first
     * call returns true and later calls read false.
     */
    fun isShowcaseTransitResult(): Boolean {
        val result = this.localDataCtrl.store.getBoolean("SHOWCASE_TRANSIT_DETAIL", true)
        if (result) {
            this.localDataCtrl.store.putBoolean("SHOWCASE_TRANSIT_DETAIL", false)
        }
        return result
    }

    /**
     * Slot choice: main reads slot 0, or if slot 0 is empty reads slot 2; non-main advice reads
     * slot 3; otherwise slot 1 is read only when the second-resume file exists as well. A null
     * load leaves the current model unchanged.
     */
    fun loadData(isAdvice: Boolean, isMain: Boolean) {
        if (isMain) {
            if (TransitResultUtils.hasSavedResult(
                    0,
                    resourceProvider.context
                )
            ) {
                val model = TransitResultUtils.loadSavedResult(
                    0,
                    resourceProvider.context
                )
                if (model != null) {
                    mEKNorikaeModel.value = model
                }
            } else {
                val model = TransitResultUtils.loadSavedResult(
                    2,
                    resourceProvider.context
                )
                if (model != null) {
                    // Copies the slot-2 result into slot 0 so the next main load takes the slot-0
                    // path directly.
                    TransitResultUtils.saveResultAsync(
                        0,
                        resourceProvider.context,
                        model
                    )
                    mEKNorikaeModel.value = model
                }
            }
        } else {
            if (isAdvice) {
                val model = TransitResultUtils.loadSavedResult(
                    3,
                    resourceProvider.context
                )
                if (model != null) {
                    mEKNorikaeModel.value = model
                }
            } else {
                // Load second result data
                if (isResultSecond() && TransitResultUtils.hasSavedResult(
                        1,
                        resourceProvider.context
                    )
                ) {
                    val model = TransitResultUtils.loadSavedResult(
                        1,
                        resourceProvider.context
                    )
                    if (model != null) {
                        mEKNorikaeModel.value = model
                    }
                }
            }
        }

        // Runs on every path, including when nothing was loaded; updatePage does nothing while the
        // model is null.
        updatePage()
    }

    /**
     * Every method down to reloadData follows the same pattern: it does nothing without a current
     * model, sets keys on the model's transitParam and queries with the model's stations.
     */
    fun loadDataDetour(bl: String) {
        val ekNorikaeModel = mEKNorikaeModel.value
        if (ekNorikaeModel != null) {
            val transitParamDetour = ekNorikaeModel.transitParam
            transitParamDetour.putString("BL", bl)

            loadApiTransit(transitParamDetour, ekNorikaeModel.stations, isReroute = true)
        }
    }

    fun loadDataPrevNext(ft: String, tl: String) {
        val ekNorikaeModel = mEKNorikaeModel.value
        if (ekNorikaeModel != null) {
            val transitParam = ekNorikaeModel.transitParam
            transitParam.putString("FT", ft)
            transitParam.putString("TL", tl)

            this.loadApiTransit(transitParam, ekNorikaeModel.stations, true)
        }
    }

    /**
     * fm is written as its decimal text, e.g. 5 becomes "5".
     */
    fun loadDataPrevNextCurrent(ft: String, fm: Int) {
        val ekNorikaeModel = mEKNorikaeModel.value
        if (ekNorikaeModel != null) {
            val transitParam = ekNorikaeModel.transitParam
            transitParam.putString("FT", ft)
            transitParam.putString("FM", fm.toString())

            this.loadApiTransit(transitParam, ekNorikaeModel.stations, false)
        }
    }

    /**
     * Builds NT as "0000", the station code as four hex digits, "1", then the minutes as three hex
     * digits. Example: code "1234" and time 30 give "04D2" and "01E", so NT is "000004D2101E".
     */
    fun loadDataRerouteDelay(ft: String, time: Int, stationCodeFrom: String) {
        val ekNorikaeModel = mEKNorikaeModel.value
        if (ekNorikaeModel != null) {
            val STATION_CODE_FROM_INT: Int? =
                stationCodeFrom.toIntOrNull()
            var stationCodeFromStr = ""
            // A non-numeric code leaves this part empty. toUShort keeps the low 16 bits, so 70000
            // becomes 4464, written "1170", and -1 becomes "FFFF".
            if (STATION_CODE_FROM_INT != null) {
                stationCodeFromStr = String.format(
                    "%04X",
                    STATION_CODE_FROM_INT.toUShort().toInt()
                )
            }
            var dataPost = ""
            // Only 1 to 720 minutes are encoded; 720 is "2D0", so three digits always suffice. Any
            // other time leaves the suffix empty.
            if (1 <= time && time < 721) {
                dataPost = String.format("%03X", time)
            }
            val NT = "0000$stationCodeFromStr" + "1" + dataPost
            val transitParam1 = ekNorikaeModel.transitParam
            transitParam1.putString("FT", ft)
            transitParam1.putString("NM", "1")
            transitParam1.putString("NT", NT)

            isReloadTop = false

            this.loadApiTransit(transitParam1, ekNorikaeModel.stations, isReload = true)
        }
    }

    fun loadDataRerouteFromTimetable(time: String, ft: String, si: String) {
        val ekNorikaeModel = mEKNorikaeModel.value
        if (ekNorikaeModel != null) {
            val transitParam = ekNorikaeModel.transitParam
            transitParam.putString("FT", ft)
            transitParam.putString("SI", si)
            // "HH:mm" text becomes "HHmm", e.g. "08:05" becomes "0805".
            transitParam.putString("TM", time.replace(":", ""))
            this.loadApiTransit(transitParam, ekNorikaeModel.stations, null, isReroute = true)
        }
    }

    /**
     * Restarts the search from the reroute station at the current date and time: SF takes its
     * code, DT and TM take now, SR is reset and SV1 to SV3 are dropped.
     */
    fun reRoute(dataReroute: DataReroute) {
        val norikaeModel = mEKNorikaeModel.value
        if (norikaeModel != null) {
            val transitParam = norikaeModel.transitParam
            val calendar = Calendar.getInstance()

            transitParam.putString(
                "SF",
                dataReroute.stationCode
            )
            transitParam.putString(
                "DT",
                AltezoUtils.formatCalendar(calendar, "yyyyMMdd", false)
            )
            transitParam.putString(
                "TM",
                AltezoUtils.formatCalendar(calendar, "HHmm", false)
            )
            transitParam.putString("SR", "0")
            transitParam.remove("SV1")
            transitParam.remove("SV2")
            transitParam.remove("SV3")

            // Keys 3, 4 and 5 are removed from the station collection and key 1 is replaced with a
            // station built from the reroute code and name.
            val stations1 = norikaeModel.stations
            stations1.remove(3)
            stations1.remove(4)
            stations1.remove(5)
            stations1.put(
                1, StationDTO.createWithBaseInfo(
                    dataReroute.stationCode,
                    dataReroute.stationName
                )
            )

            this.loadApiTransit(transitParam, stations1, true, isReroute = true)
        }
    }

    /**
     * Same date and time refresh as reRoute, plus FT, FX "1" and FC "100"; the query runs with the
     * reload message and isShowSuggest false.
     */
    fun reloadData(ft: String) {
        val ekNorikaeModel = mEKNorikaeModel.value
        if (ekNorikaeModel != null) {
            val calendar = Calendar.getInstance()
            val transitParam1 = ekNorikaeModel.transitParam
            transitParam1.remove("DT")
            transitParam1.putString("FT", ft)
            transitParam1.putString("FX", "1")
            transitParam1.putString(
                "DT",
                AltezoUtils.formatCalendar(calendar, "yyyyMMdd", false)
            )
            transitParam1.remove("TM")
            transitParam1.putString(
                "TM",
                AltezoUtils.formatCalendar(calendar, "HHmm", false)
            )
            transitParam1.remove("SR")
            transitParam1.putString("SR", "0")
            transitParam1.remove("FC")
            transitParam1.putString("FC", "100")

            isReloadTop = true
            this.loadApiTransit(
                transitParam1,
                ekNorikaeModel.stations,
                null,
                isReload = true,
                isShowSuggest = false,
                message = resourceProvider.getString2(R.string.reload_data)
            )
        }
    }

    fun resetShowWarningFullDBBriraRel() {
        _isWarningFullDBBriraRel.value = false
    }

    fun showWarningFullDBBriraRel() {
        _isWarningFullDBBriraRel.value = true
    }

    /**
     * Works on a copy, so the published model keeps its current index. The old index is captured
     * before updateCurrent so the follow-up task after the async one receives it.
     */
    fun updateCurrentOfRoute(index: Int, current: Int) {
        var value = mEKNorikaeModel.value?.copy() // clone new instance
        val oldCurrent = value?.getCurrentIndex(index)
        value?.updateCurrent(index, current)

        if (value != null) {
            val task = CompletableFuture.runAsync(
                DispatchRunnable(
                    3,
                    resourceProvider.context,
                    value
                )
            )

            // restore the previous current index once the async task has finished
            task.thenRun(
                DispatchRunnable(
                    oldCurrent,
                    value,
                    index,
                    0
                )
            )
        }
    }

    /**
     * Publishing a separate instance, with genKey recomputed after the index change, makes
     * observers see a new value instead of an in-place edit.
     */
    fun updateCurrentOfRouteForMain(index: Int, current: Int) {
        val value = mEKNorikaeModel.value?.copy() // clone new instance
        value?.updateCurrent(index, current)
        value?.genKey()

        mEKNorikaeModel.value = value
    }

    /**
     * Clearing to null and publishing the updated copy 300 ms later gives observers two separate
     * updates, even when the new model would compare equal to the old one. A null current model
     * ends with null after the delay.
     */
    fun updateCurrentRoute(index: Int, data: EKNorikaeModel) {
        val value = mEKNorikaeModel.value?.copy()
        value?.updateRoute(index, data)

        mEKNorikaeModel.value = null

        viewModelScope.launch {
            delay(300)
            mEKNorikaeModel.value = value
        }
    }

    /**
     * One title per route, numbered from 1; for three routes the tab string is formatted with "1",
     * "2" and "3". A model with no routes publishes an empty list.
     */
    fun updatePage() {
        if (mEKNorikaeModel.value != null) {
            // update route tab titles
            val tabRoute = ArrayList<String>()
            for (i in 0..<mEKNorikaeModel.value!!.routeSize()) {
                tabRoute.add(
                    resourceProvider.getFormattedString(
                        R.string.route_tab,
                        (i + 1).toString()
                    )
                )
            }
            _tabs.value = tabRoute
        }
    }

    /**
     * Always null for this screen.
     */
    override fun getConfigTransitDataView(): ConfigTransitDataView? {
        return null
    }

    fun getTabRoute(): StateFlow<ArrayList<String>> = _tabs

    fun getShowErrorAddBookmark(): StateFlow<Boolean> = _showErrorAddBookmark

    fun fareIcFlag(): Boolean {
        return this.generalSettingsManager.isFareIdEnabled()
    }

    fun isWarningFullDBBriraRel(): StateFlow<Boolean> {
        return _isWarningFullDBBriraRel
    }

    companion object {
        @JvmStatic
        fun applyCurrentToRoute(
            oldCurrent: Int?,
            data: EKNorikaeModel,
            panelIndex: Int
        ) {
            if (oldCurrent != null) {
                data.updateCurrent(panelIndex, oldCurrent)
            }
        }
    }
}
