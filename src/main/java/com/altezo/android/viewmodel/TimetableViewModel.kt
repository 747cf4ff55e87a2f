/*
 * Holds the state behind the train and bus timetable screens and fills it from a remote timetable
 * API, a local resume cache and on-device history and bookmark stores. Each request method builds
 * a Bundle of query parameters, turns it into a URL with UrlBuilder and subscribes through
 * addSubscription. Parsed results go into private MutableStateFlow, Compose state or
 * SnapshotStateList fields, which the UI reads through read-only getters. Train timetable rows
 * flow from the response into a full list, then through the filter rows into the visible list,
 * with hour-header flags recomputed each time. The search condition should be set before
 * timetables load, since parameters, resume saving and the cache path read it, and
 * isTrainTimetable decides which history and bookmark stores later calls use.
 */
package com.altezo.android.viewmodel

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import api.BaseResponseCallback
import app.transit.ui.BaseViewModel
import com.altezo.android.R
import com.altezo.android.model.AnnexType
import com.altezo.android.model.AnnexationTrainDTO
import com.altezo.android.model.BusTrainTimetableDataSearch
import com.altezo.android.model.CityInfoDTO
import com.altezo.android.model.EKTimeTableBusResumeModel
import com.altezo.android.model.EKTimeTableResumeModel
import com.altezo.android.model.EKTimeTableTrainResumeModel
import com.altezo.android.model.GroupType
import com.altezo.android.model.LineDirectionItemDTO
import com.altezo.android.model.StationDTO
import com.altezo.android.model.StationInfoDTO
import com.altezo.android.model.TimetableBookMarkDTO
import com.altezo.android.model.TimetableDTO
import com.altezo.android.model.TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData
import com.altezo.android.model.TimetableFilterDTO
import com.altezo.android.model.TimetableLineInfoDTO
import com.altezo.android.model.TimetableListCellDetailDTO
import com.altezo.android.model.TimetableStationInfoDTO
import com.altezo.android.model.TimetableTrainDataDTO
import com.altezo.android.model.TimetableTrainStationInfoDTO
import com.altezo.android.model.response.BusFacilitiesResponse
import com.altezo.android.model.response.BusLinesDirectionsResponse
import com.altezo.android.model.response.BusTimetableResponse
import com.altezo.android.model.response.ExtTimetableResponse
import com.altezo.android.model.response.TrainLinesDirectionsColorResponse
import com.altezo.android.model.response.TrainLinesDirectionsResponse
import com.altezo.android.model.response.TrainTimetableResponse
import app.data.UserSessionStore
import app.dispatch.ResultRunnable
import app.history.CommonUtils as ApiParamUtils
import app.history.BusBookmarkManager
import app.history.BusHistoryStore
import app.history.ResourceStrings
import app.history.TrainBookmarkManager
import app.history.TrainHistoryStore
import app.history.TransitSettingsManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import log.logDebug
import log.logInfo
import app.compose.theme.loadTimeTableResume
import app.api.ApiWithCtrlHolder
import util.dateAsCompactDate
import util.formatTimestamp
import util.parseDateMillis
import util.todayMillis
import util.UrlBuilder
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CompletableFuture

/**
 * useCase supplies apiService for every network request, the four history and bookmark stores back
 * the station lists, and resProvider gives strings and the context for the resume cache. manager
 * gives the preferences read by isEnableShake.
 */
class TimetableViewModel(
    private val useCase: ApiWithCtrlHolder,
    val localDataCtrl: UserSessionStore,
    private val timetableTrainHistoryManager: TrainHistoryStore,
    private val timetableBusHistoryManager: BusHistoryStore,
    private val timetableTrainBookMarkManager: TrainBookmarkManager,
    private val timetableBusBookMarkManager: BusBookmarkManager,
    private val resProvider: ResourceStrings,
    private val manager: TransitSettingsManager
) : BaseViewModel(localDataCtrl, resProvider) {
    /**
     * Current search (station, line, direction and date) read by the parameter builders, resume
     * saving and loadCacheData; the methods that read it substitute empty strings or skip work
     * while it is null.
     */
    private val _searchCondition = MutableStateFlow<BusTrainTimetableDataSearch?>(null)
    private val _stationTrain = MutableStateFlow<StationDTO?>(null)
    private val _stationBus = MutableStateFlow<StationDTO?>(null)
    /**
     * Flat list of line header rows (type 0) and direction rows (type 1), written by both the
     * train and bus line-direction requests and recolored by getTrainLinesDirectionsColor.
     */
    private val _linesStation = MutableStateFlow<List<LineDirectionItemDTO>>(listOf())
    private val _trainTimetable = MutableStateFlow<TimetableDTO?>(null)
    /**
     * Every row of the last train timetable; _trainTimetableList is derived from it by
     * filterReflect, so keeping it lets filters be undone without a new request.
     */
    private val _trainTimetableFullList = MutableStateFlow<List<TimetableData?>>(listOf())
    private val _trainTimetableList = MutableStateFlow<List<TimetableData?>>(listOf())
    /**
     * Epoch millis from getRevisionDate; 0 only until the first timetable is processed.
     */
    private val _revisionDate = MutableStateFlow<Long>(0)
    /**
     * This class sets it to true after every timetable request finishes, whether by success, error
     * status, failure or a cache hit, and never sets it back to false.
     */
    private val _timetableLoaded = MutableStateFlow<Boolean>(false)
    /**
     * Week pattern of the displayed timetable; getRevisionDate reads it, so it has to be written
     * before the revision date is computed.
     */
    private val _weekPattern = MutableStateFlow<String>("")
    private val _isFilter = MutableStateFlow<Boolean>(false)
    private val _busTimetable = MutableStateFlow<TimetableDTO?>(null)
    private val _busTimetableList = MutableStateFlow<List<TimetableData?>>(listOf())
    /**
     * Parameter bundle of the last timetable request, kept so getLinkFeedbackUrl can rebuild the
     * request URL afterwards.
     */
    private val _paramsAPI = MutableStateFlow<Bundle?>(null)
    /**
     * Filter rows shown to the user, in sections of a header, an all-check row and option rows;
     * checkFilter and isFilterValid read it by filterType 1, 2 or 3.
     */
    private var _filterList = SnapshotStateList<TimetableFilterDTO>()
    private var _busFacilities = MutableStateFlow<BusFacilitiesResponse.Result?>(null)
    /**
     * Station rows and per-train data for the schedule detail. getBusSchedule,
     * searchTrainTimetable and getTrainSchedule all clear and refill these same two lists, so the
     * last response to arrive wins.
     */
    private val _timetableStations = SnapshotStateList<TimetableStationInfoDTO>()
    private val _timetableTrainData = SnapshotStateList<TimetableTrainDataDTO>()
    private val _departureStation = mutableStateOf("")
    /**
     * Multi-line header text built by setBusTimetableInformation; timetableInformation reads null
     * as an empty string.
     */
    private var _busTimetableInformation: MutableState<String?> = mutableStateOf(null)
    /**
     * Whether the station on screen is bookmarked, set by addBookmark, the check methods and
     * removeStationBookmark.
     */
    private var _isAdded = MutableStateFlow<Boolean>(false)
    private var _isFailLimited = MutableStateFlow<Boolean>(false)
    private val _dataTrainHis = MutableStateFlow<List<StationDTO>>(listOf())
    private val _dataBusHis = MutableStateFlow<List<StationDTO>>(listOf())
    private val _dataTrainBookmark = MutableStateFlow<List<StationDTO>>(listOf())
    private val _dataBusBookmark = MutableStateFlow<List<StationDTO>>(listOf())
    /**
     * One selected date per tab, each starting at the start of today as parsed from the compact
     * date string; getSearchDateByTab and setSearchDateByTab index them by tab number.
     */
    val searchDateTrain = mutableLongStateOf(parseDateMillis(dateAsCompactDate(), "yyyyMMdd"))
    val searchDateBus = mutableLongStateOf(parseDateMillis(dateAsCompactDate(), "yyyyMMdd"))
    val searchDateTabTorvofen = mutableLongStateOf(parseDateMillis(dateAsCompactDate(), "yyyyMMdd"))
    val searchDateTabAirPlane = mutableLongStateOf(parseDateMillis(dateAsCompactDate(), "yyyyMMdd"))
    /**
     * Line codes of the last train line list, gathered to request line colors.
     */
    private val listLineCode: ArrayList<String> = ArrayList()
    /**
     * Chooses between the train and bus history and bookmark stores in every history and bookmark
     * method; set by isTrainTimetable and true until then.
     */
    private var isTrain = true
    /**
     * One map per train in _timetableTrainData, in the same order, keyed by station position as a
     * string; filled by getTrainSchedule.
     */
    private var _annexationData: MutableList<HashMap<String, AnnexationTrainDTO>> = ArrayList()
    /**
     * Holds a string resource id and starts at -1; only getTrainLinesDirections writes it.
     */
    private val _errorMessage = MutableStateFlow<Int>(-1)
    /**
     * City info from the bus departure stop, set by processBusData and getBusLinesDirections.
     */
    private var _cityInfoDTO = MutableStateFlow<CityInfoDTO?>(null)

    val stationTrain: StateFlow<StationDTO?> get() = _stationTrain
    val stationBus: StateFlow<StationDTO?> get() = _stationBus
    val onGetLineDirectionSuccess: StateFlow<List<LineDirectionItemDTO>> get() = _linesStation
    val onGetTrainTimetableSuccess: StateFlow<TimetableDTO?> get() = _trainTimetable
    val onGetTrainTimetableListSuccess: StateFlow<List<TimetableData?>> get() = _trainTimetableList
    val onGetTrainTimetableFullListSuccess: StateFlow<List<TimetableData?>> get() = _trainTimetableFullList
    val revisionDate: StateFlow<Long> get() = _revisionDate
    val timetableLoaded: StateFlow<Boolean> get() = _timetableLoaded
    val weekPattern: StateFlow<String> get() = _weekPattern
    val onGetBusTimetableSuccess: StateFlow<TimetableDTO?> get() = _busTimetable
    val onGetBusTimetableListSuccess: StateFlow<List<TimetableData?>> get() = _busTimetableList
    val onGetBusFacilitiesSuccess: StateFlow<BusFacilitiesResponse.Result?> get() = _busFacilities
    val timetableStation: SnapshotStateList<TimetableStationInfoDTO> get() = _timetableStations
    val timetableTrainData: SnapshotStateList<TimetableTrainDataDTO> get() = _timetableTrainData
    val departureStation: String get() = _departureStation.value
    val timetableInformation: String get() = _busTimetableInformation.value ?: ""
    /**
     * True when some real filter row (non-null filterType) is unchecked and is not an all-check
     * row, for example one unchecked train kind; headers and all-check rows never count.
     */
    val isFilter: Boolean get() = _filterList.any { it.filterType != null && !it.isChecked && !it.isAllCheck }
    val isAdded: StateFlow<Boolean> get() = _isAdded
    val filters: SnapshotStateList<TimetableFilterDTO> get() = _filterList
    val onTrainHisStationSuccess: StateFlow<List<StationDTO>> get() = _dataTrainHis
    val onBusHisStationSuccess: StateFlow<List<StationDTO>> get() = _dataBusHis
    val onTrainBookmarkStationSuccess: StateFlow<List<StationDTO>> get() = _dataTrainBookmark
    val onBusBookmarkStationSuccess: StateFlow<List<StationDTO>> get() = _dataBusBookmark
    val isFailLimited: StateFlow<Boolean> get() = _isFailLimited
    /**
     * True once any filter row exists, including a lone first-train section.
     */
    val isFilterAvailable: Boolean get() = _filterList.isNotEmpty()
    val annexationData: List<HashMap<String, AnnexationTrainDTO>> get() = _annexationData
    val errorMessage: StateFlow<Int> get() = _errorMessage
    val cityInfoDTO: StateFlow<CityInfoDTO?> get() = _cityInfoDTO

    val searchCondition: StateFlow<BusTrainTimetableDataSearch?> get() = _searchCondition

    fun setStationTrainValue(station: StationDTO?) {
        _stationTrain.value = station
    }

    fun setStationBusValue(station: StationDTO?) {
        _stationBus.value = station
    }

    fun isTrainTimetable(isTrain: Boolean) {
        this.isTrain = isTrain
    }

    fun setSearchCondition(data: BusTrainTimetableDataSearch?) {
        _searchCondition.value = data
    }

    fun setSearchDate(value: Long) {
        // Mutates the current condition in place, so nothing happens when no condition is set, and
        // collectors of searchCondition do not receive a new value.
        _searchCondition.value?.dateTime = value
    }

    fun getSearchDate(): Long {
        // Returns 0 when no condition is set; loadCacheData passes this value to loadDataTimeTable
        // as the date.
        return _searchCondition.value?.dateTime ?: 0L
    }

    /**
     * Tab 0 reads searchDateTrain, 1 reads searchDateBus, 2 reads searchDateTabTorvofen, and any
     * other number, negatives included, reads searchDateTabAirPlane.
     */
    fun getSearchDateByTab(tab: Int): Long {
        return when (tab) {
            0 -> searchDateTrain
            1 -> searchDateBus
            2 -> searchDateTabTorvofen
            else -> searchDateTabAirPlane
        }.longValue
    }

    /**
     * Uses the same tab mapping as getSearchDateByTab, so an unknown tab writes
     * searchDateTabAirPlane.
     */
    fun setSearchDateByTab(tab: Int, value: Long) {
        when (tab) {
            0 -> searchDateTrain.longValue = value
            1 -> searchDateBus.longValue = value
            2 -> searchDateTabTorvofen.longValue = value
            else -> searchDateTabAirPlane.longValue = value
        }
    }

    /**
     * True only when the condition's dateTime equals today's start as parsed the same way here; a
     * time later in the day, or no condition, gives false.
     */
    fun isCurrentDate(): Boolean {
        val today = parseDateMillis(dateAsCompactDate(), "yyyyMMdd")
        val value = searchCondition.value
        return value != null && today == value.dateTime
    }

    fun isEnableShake(): Boolean {
        // Reads the "shake_setting" preference and treats a missing value as enabled.
        return manager.preferences.getBoolean("shake_setting", true)
    }

    /**
     * Builds, for one train, a map from station position (as a string) to the annexation there, by
     * finding each annexed train's from and to names in stationInfo; on repeated names the last
     * position wins. With five stations (lastIndex 4): from 0 and to 2 give a SPLIT under "2" with
     * range 2..4; from 1 and to 4 give a MERGE under "1" with range 0..1; from 1 and to 3 give
     * both, SPLIT under "3" and MERGE under "1". A name that is not found adds nothing.
     */
    private fun getAnnexations(listAnnexationTrain: List<AnnexationTrainDTO>, stationInfo: List<TimetableStationInfoDTO>) = HashMap<String, AnnexationTrainDTO>().apply {
        listAnnexationTrain.forEach {
            val fromName = it.stationFrom?.stationName ?: ""
            val toName = it.stationTo?.stationName ?: ""
            var fromIndex = -1
            var fromSwitch: StationInfoDTO? = null
            var toSwitch: StationInfoDTO? = null
            var toIndex = -1
            stationInfo.forEachIndexed { index, item ->
                if (item.station?.stationName == fromName) {
                    fromIndex = index
                    fromSwitch = item.station
                }
                if (item.station?.stationName == toName) {
                    toIndex = index
                    toSwitch = item.station
                }
            }
            logDebug("Train Annexation index, from: $fromIndex, to: $toIndex")
            if (fromIndex == 0 && toIndex != -1) {
                it.type = AnnexType.SPLIT //bắt đầu từ 0, và có ga nhập ở 1 vị trí nào đó
                it.switchStation = toSwitch
                // The range runs from the switch station to the end of the station list.
                it.annexRange = IntRange(toIndex, stationInfo.lastIndex)
                this["$toIndex"] = it
            } else if (fromIndex > 0 && toIndex == stationInfo.lastIndex) {
                it.type = AnnexType.MERGE
                it.switchStation = fromSwitch
                it.annexRange = IntRange(0, fromIndex)
                this["$fromIndex"] = it
            } else if (fromIndex > 0 && toIndex != -1 && toIndex < stationInfo.lastIndex) {
                it.type = AnnexType.SPLIT
                it.switchStation = toSwitch
                it.annexRange = IntRange(toIndex, stationInfo.lastIndex)
                // The SPLIT entry is stored through copy() because the same object is then turned
                // into a MERGE and stored under the from position.
                this["$toIndex"] = it.copy()
                it.type = AnnexType.MERGE
                it.switchStation = fromSwitch
                it.annexRange = IntRange(0, fromIndex)
                this["$fromIndex"] = it
            }
        }
    }

    /**
     * Looks up the timetable info for the current _weekPattern and parses its revision date with
     * the "yyyy/MM/dd" pattern. The inner return exits with the parsed millis, and a null anywhere
     * along the chain yields todayMillis().
     */
    private fun getRevisionDate(trainDoc: TimetableDTO?): Long {
        return (trainDoc?.timetableList?.getListTimetableInfo(weekPattern.value)?.revisionDate?.getDate())?.let {
            parseDateMillis(it, "yyyy/MM/dd")
        }?.run {
            return this
        } ?: todayMillis()
    }

    /**
     * Publishes a train document: it sets the week pattern from the first direction week, fills
     * both row lists, then builds or reapplies the filters. The revision date is computed last, so
     * it sees the new week pattern.
     */
    private fun processTrainData(trainDoc: TimetableDTO?) {
        _trainTimetable.value = trainDoc
        val timetableList = _trainTimetable.value?.timetableList
        val timetable = timetableList?.timetable?.firstOrNull()
        _weekPattern.value = _trainTimetable.value?.timetableListInfo?.timetableDirectionWeekList?.timetableDirectionWeek?.firstOrNull()?.weekPattern ?: ""
        // A document without a timetable clears both lists but still goes on to the filter and
        // revision steps.
        if (timetable == null) {
            _trainTimetableFullList.value = listOf()
            _trainTimetableList.value = listOf()
        } else {
            // A timetable without row data returns here, leaving the earlier row lists, filters
            // and revision date unchanged.
            checkHeaderTime(timetable.timetableDataList?.timetableData)?.let {
                _trainTimetableFullList.value = it
                _trainTimetableList.value = it
            } ?: return
        }
        // An empty filter list means a fresh load (getTrainTimetable clears it first), so filters
        // are built from this document. A non-empty list, such as one set by restoreFilterList
        // before a cache load, is reapplied instead.
        if (_filterList.isEmpty()) {
            _filterList.addAll(getTrainTimetableFilter(_trainTimetable.value))
        } else {
            filterReflect()
        }
        _revisionDate.value = getRevisionDate(_trainTimetable.value)
    }

    /**
     * Bus counterpart of processTrainData without filters: publishes the document, the row list,
     * the week pattern, the revision date and the departure stop's city info.
     */
    private fun processBusData(trainDoc: TimetableDTO?) {
        _busTimetable.value = trainDoc
        val timetableList = _busTimetable.value?.timetableList
        val timetableListInfo = _busTimetable.value?.timetableListInfo
        val timetable = timetableList?.timetable?.firstOrNull()
        _weekPattern.value = timetableListInfo?.timetableDirectionWeekList?.timetableDirectionWeek?.firstOrNull()?.weekPattern ?: ""
        if (timetable == null) {
            _busTimetableList.value = listOf()
        } else {
            checkHeaderTime(timetable.timetableDataList?.timetableData)?.let {
                _busTimetableList.value = it
            } ?: return
        }

        // Replaces the direction-week pattern with the first timetable's own pattern before
        // getRevisionDate reads it; with no timetable this writes an empty string.
        _weekPattern.value = timetable?.timetableInfo?.weekPattern ?: ""
        _revisionDate.value = getRevisionDate(_busTimetable.value)
        _cityInfoDTO.value = timetableListInfo?.stationFrom?.getCityInfo()
    }

    /**
     * Marks the first row of each hour as a header and clears the flag on the others, changing the
     * rows in place and returning the same list, or null for null input. For hours "5", "5", "6",
     * "6" the flags become true, false, true, false. Rows without stationTo or time are skipped
     * and do not reset the running hour.
     */
    private fun checkHeaderTime(data: List<TimetableData?>?): List<TimetableData?>? {
        var textHour: String? = ""
        data ?: return null
        for (i in data) {
            val stationTo = i?.stationTo
            val time = stationTo?.time ?: continue
            val nowTextHour: String = time?.hour ?: ""
            time?.headerTime = false
            if (textHour != nowTextHour) {
                time?.headerTime = true
                textHour = nowTextHour
            }
        }
        return data
    }

    /**
     * Requests the lines and directions at a train station and publishes them as one flat list:
     * each line is a type-0 header followed by one type-1 row per direction. Only entries whose
     * code matches stationCode are read, and of those only the first. On success it chains a color
     * request for the lines found.
     */
    fun getTrainLinesDirections(stationName: String, stationCode: String) {
        val cache = ApiParamUtils.buildAnalyticsBundle(localDataCtrl)
        cache.apply {
            putString("FC", "301")
            putString("SF", stationName)
        }

        addSubscription(useCase.apiService.fetchTrainLinesDirections(UrlBuilder.build(cache, "https://mob-gw.transit.example/android/api-ver6/TouchAuthAPI")), object : BaseResponseCallback<TrainLinesDirectionsResponse> {
            override fun onSuccess(data: TrainLinesDirectionsResponse) {
                // A response counts only when isSuccessful() holds and the document status is "0";
                // anything else falls through to the status-to-message mapping below.
                if (data.isSuccessful() && data.trainDoc?.a?.status == "0") {
                    val stations = data.trainDoc?.timetableStationInfoList?.timetableStationInfo?.filter {
                        it.station.a?.code?.toString() == stationCode
                    }
                    // When the call succeeds but no station matches, or the match has no line
                    // info, the method returns without changing the list or setting an error.
                    if (!stations.isNullOrEmpty()) {
                        val lines = mutableListOf<LineDirectionItemDTO>()
                        stations.first().lineStationInfoList?.lineStationInfo?.let { lineStationInfo ->
                            for (i in lineStationInfo) {
                                // Header rows carry the line code too, so they can be colored
                                // later.
                                lines.add(LineDirectionItemDTO(0, lineName = i.line.lineName, lineCode = i.line.a?.code))
                                i.direction?.forEach { direcInfo ->
                                    lines.add(
                                        LineDirectionItemDTO(
                                            1,
                                            stationCode = i.station.a?.code,
                                            lineCode = i.line.a?.code,
                                            directionName = direcInfo.directionName,
                                            directionCode = direcInfo.a?.code
                                        )
                                    )
                                }
                            }
                            // Header and direction rows both carry lineCode, so each code repeats;
                            // distinct() below reduces codes A, A, B to "A,B".
                            listLineCode.clear()
                            listLineCode.addAll(lines.mapNotNull { it.lineCode })
                            _linesStation.value = lines
                            getTrainLinesDirectionsColor(listLineCode.distinct().joinToString(","))
                        }
                    }
                    return
                }
                // Writes _errorMessage directly, while the other requests go through
                // setErrorValue.
                _errorMessage.value = when (data.trainDoc?.a?.status) {
                    "1" -> R.string.train_line_directions_error_1
                    "100" -> R.string.train_line_directions_error_100
                    "200" -> R.string.train_line_directions_error_200
                    else -> R.string.train_line_directions_error_other
                }
            }

            override fun onLoading(isLoading: Boolean) {
                setLoading(isLoading)
            }

            override fun onFailure(t: Throwable) {
                setError(t)
            }

        })
    }

    /**
     * Fetches colors for the comma-separated lineCode and copies each color onto every row of
     * _linesStation with the same lineCode; rows whose code is not in the reply get a null color.
     * The mapping runs on the list that is current when the reply arrives.
     */
    fun getTrainLinesDirectionsColor(lineCode: String) {
        val cache = ApiParamUtils.buildAnalyticsBundle(localDataCtrl)
        cache.apply {
            putString("FC", "9017")
            putString("LINES", lineCode)
        }

        addSubscription(useCase.apiService.fetchTrainLinesDirectionsColor(UrlBuilder.build(cache, "https://mob-gw.transit.example/android/api-ver6/TouchAuthAPI")), object : BaseResponseCallback<TrainLinesDirectionsColorResponse> {
            override fun onSuccess(data: TrainLinesDirectionsColorResponse) {
                if (data.isSuccessful()) {
                    data.lines?.let { linesInfo ->
                        _linesStation.value = _linesStation.value.map { item ->
                            item.copy(color = linesInfo.firstOrNull { it.line == item.lineCode }?.field?.lineColor)
                        }
                    }
                }
            }

            override fun onLoading(isLoading: Boolean) {
                setLoading(isLoading)
            }

            // Failures are ignored here, so the lines stay uncolored and setError is not called.
            override fun onFailure(t: Throwable) {
                // Line color errors are not reported.
            }

        })
    }

    /**
     * Builds and remembers the train timetable request for a yyyyMMdd date. Station and direction
     * codes come from the search condition, or are empty strings when it is null. Storing the
     * bundle in _paramsAPI lets getLinkFeedbackUrl rebuild the request later.
     */
    private fun createTrainTimetableParam(date: String): Bundle {
        val data = ApiParamUtils.buildAnalyticsBundle(localDataCtrl)
        data.apply {
            putString("FC", "300")
            putString("SF", searchCondition.value?.stationCode ?: "")
            putString("D", searchCondition.value?.directionCode ?: "")
            putString("DW", "3")
            putString("TM", "-1")
            putString("PN", "-1")
            putString("AN", "-1")
            putString("DT", date)
        }
        _paramsAPI.value = data
        return data
    }

    /**
     * Bus version of createTrainTimetableParam that also sends the line code from the search
     * condition and likewise stores the bundle in _paramsAPI.
     */
    private fun createBusTimetableParam(date: String): Bundle {
        val data = ApiParamUtils.buildAnalyticsBundle(localDataCtrl)
        data.apply {
            putString("FC", "500")
            putString("LF", searchCondition.value?.lineCode ?: "")
            putString("RB", "1")
            putString("SF", searchCondition.value?.stationCode ?: "")
            putString("D", searchCondition.value?.directionCode ?: "")
            putString("DW", "3")
            putString("TM", "-1")
            putString("PN", "-1")
            putString("AN", "-1")
            putString("DT", date)
        }
        _paramsAPI.value = data
        return data
    }

    /**
     * Loads the train timetable for a yyyyMMdd date. On a good result it stores the resume copy
     * and publishes the document; otherwise it maps the status to an error string.
     */
    fun getTrainTimetable(date: String) {
        addSubscription(useCase.apiService.fetchTrainTimetable(UrlBuilder.build(createTrainTimetableParam(date), "https://mob-gw.transit.example/android/api-ver6/TouchAuthAPI")), object :
            BaseResponseCallback<TrainTimetableResponse> {
            override fun onSuccess(data: TrainTimetableResponse) {
                if (data.isResultOk()) {
                    // Cleared before processing so processTrainData builds new filters from this
                    // document instead of reapplying the previous ones.
                    _filterList.clear()
                    saveResumeTrainData(data.trainDoc)
                    processTrainData(data.trainDoc)
                } else {
                    setErrorValue(when (data.status) {
                        "3" -> R.string.train_timetable_error_3
                        "NG" -> R.string.train_timetable_error_ng
                        "100" -> R.string.train_timetable_error_100
                        "200" -> R.string.train_timetable_error_200
                        "1000" -> R.string.train_timetable_error_1000
                        "1001" -> R.string.train_timetable_error_1001
                        else -> R.string.train_timetable_error_other
                    })
                }
                // Set after both branches, so the UI leaves its loading state even when the status
                // was an error.
                _timetableLoaded.value = true
            }

            override fun onFailure(t: Throwable) {
                setError(t)
                _timetableLoaded.value = true
            }

            override fun onLoading(isLoading: Boolean) {
                setLoading(isLoading)
            }
        })
    }

    /**
     * Loads the bus timetable; on success it stores the resume copy and publishes the document.
     * Every response, good or bad, then triggers a facilities request for the returned line.
     */
    fun getBusTimetable(date: String) {
        val cache: Bundle = createBusTimetableParam(date)
        addSubscription(useCase.apiService.fetchBusTimetable(UrlBuilder.build(cache, "https://mob-gw.transit.example/android/api-ver6/TouchAuthAPI")), object : BaseResponseCallback<BusTimetableResponse> {
            override fun onSuccess(data: BusTimetableResponse) {
                if (data.isResultOk()) {
                    saveResumeBusData(data.trainDoc)
                    processBusData(data.trainDoc)
                } else if (data.status == "3") {
                    _busTimetable.value = null
                    _busTimetableList.value = listOf()
                } else {
                    _busTimetable.value = null
                    _busTimetableList.value = listOf()
                    setErrorValue(when (data.status) {
                        "3" -> R.string.bus_timetable_error_3
                        "NG" -> R.string.bus_timetable_error_ng
                        "100" -> R.string.bus_timetable_error_100
                        "200" -> R.string.bus_timetable_error_200
                        "1000" -> R.string.bus_timetable_error_1000
                        "1001" -> R.string.bus_timetable_error_1001
                        else -> R.string.bus_timetable_error_other
                    })
                }
                _timetableLoaded.value = true
                // The line code is read from the reply, so an error reply sends an empty code to
                // getBusFacilities.
                val code = data.trainDoc?.timetableListInfo?.line?.code ?: ""
                getBusFacilities(code)
            }

            override fun onFailure(t: Throwable) {
                setError(t)
                _timetableLoaded.value = true
            }

            override fun onLoading(isLoading: Boolean) {
                setLoading(isLoading)
            }

        })
    }

    /**
     * Publishes the first facilities result for a bus line, or null when the result list is empty
     * or missing.
     */
    fun getBusFacilities(lineCode: String) {
        val cache = ApiParamUtils.buildAnalyticsBundle(localDataCtrl)
        cache.apply {
            putString("FC", "600")
            putString("lineCode", lineCode)
        }

        addSubscription(useCase.apiService.fetchBusFacilities(UrlBuilder.build(cache, "https://mob-gw.transit.example/android/api-ver6/TouchAuthAPI")), object : BaseResponseCallback<BusFacilitiesResponse> {
            override fun onSuccess(data: BusFacilitiesResponse) {
                _busFacilities.value = data.resultList?.firstOrNull()
            }

            override fun onLoading(isLoading: Boolean) {
                setLoading(isLoading)
            }

            override fun onFailure(t: Throwable) {
                setError(t)
            }

        })
    }

    /**
     * Requests the lines and directions at a bus stop and publishes them in the same
     * header-then-direction layout as the train list, copying the stop name and code into each
     * direction row. City info comes from the first bus stop in the reply's condition.
     */
    fun getBusLinesDirections(stationId: String) {
        val cache = ApiParamUtils.buildAnalyticsBundle(localDataCtrl)
        cache.apply {
            putString("FC", "501")
            putString("SF", stationId)
            putString("RB", "1")
        }

        addSubscription(useCase.apiService.fetchBusLinesDirections(UrlBuilder.build(cache, "https://mob-gw.transit.example/android/api-ver6/TouchAuthAPI")), object : BaseResponseCallback<BusLinesDirectionsResponse> {
            override fun onSuccess(data: BusLinesDirectionsResponse) {
                if (data.isSuccessful()) {
                    data.trainDoc?.lineList?.line?.let { linesInfo ->
                        val busStop = data.trainDoc?.condition?.busStopList?.busStop?.firstOrNull()
                        val name = busStop?.name
                        val lines = mutableListOf<LineDirectionItemDTO>()
                        for (i in linesInfo) {
                            // Bus header rows carry only the line name, so no color lookup can
                            // match them by lineCode.
                            lines.add(LineDirectionItemDTO(0, lineName = i?.name))
                            i?.directionList?.direction?.let {
                                for (direcInfo in it) {
                                    lines.add(LineDirectionItemDTO(1, stationName = name, stationCode = stationId, lineName = i.name, lineCode = i.code, directionName = direcInfo?.name, directionCode = direcInfo?.code))
                                }
                            }
                        }
                        _linesStation.value = lines
                        _cityInfoDTO.value = busStop?.getCityInfo()
                    }
                } else {
                    setErrorValue(when (data.trainDoc?.a?.status) {
                        "1" -> R.string.bus_line_directions_error_1
                        "NG" -> R.string.bus_line_directions_error_ng
                        "100" -> R.string.bus_line_directions_error_100
                        "200" -> R.string.bus_line_directions_error_200
                        "1000" -> R.string.bus_line_directions_error_1000
                        else -> R.string.bus_line_directions_error_other
                    })
                }
            }

            override fun onLoading(isLoading: Boolean) {
                setLoading(isLoading)
            }

            override fun onFailure(t: Throwable) {
                setError(t)
            }

        })
    }

    /**
     * Loads the full run of one bus from a timetable cell and prepares station rows, train data
     * and highlights for the detail view. Stations from all line infos are merged, and a station
     * is dropped when its groupId equals the one just before it: groups 1, 2, 2, 3 become 1, 2, 3,
     * while 1, 2, 1 stay. The station matching stationCode whose time equals the cell's time is
     * highlighted, and so is the same group in each train's stops.
     */
    fun getBusSchedule(lineCode: String, directionCode: String, stationCode: String, cell: TimetableListCellDetailDTO) {
        val cache = ApiParamUtils.buildAnalyticsBundle(localDataCtrl)
        cache.apply {
            putString("FC", "515")
            putString("SF", stationCode)
            putString("LF", lineCode)
            putString("D", directionCode)
            putString("TX", cell.trainTimetableKey)
            putString("DW", cell.weekCode)
            putString("TM", cell.timeParam)
            putString("PN", "-1")
            putString("AN", "-1")
            putString("FA", "0")
            putString("TR", "1")
            putString("RB", "1")
        }
        addSubscription(useCase.apiService.fetchExtTimetable(UrlBuilder.build(cache, "https://mob-gw.transit.example/android/api-ver6/TouchAuthAPI")), object : BaseResponseCallback<ExtTimetableResponse> {
            override fun onSuccess(data: ExtTimetableResponse) {
                if (data.isSuccessful()) {
                    _timetableStations.clear()
                    (data.trainDoc?.lineTimetable?.timetableLineInfoList?.timetableLineInfo)?.let { timetableLineInfo ->
                        var tempItem: TimetableStationInfoDTO? = null
                        timetableLineInfo.forEach {
                            it.timetableStationInfoList?.timetableStationInfo?.forEach { variataStationInfo ->
                                tempItem?.let {
                                    if (it.groupId != variataStationInfo.groupId) {
                                        _timetableStations.add(variataStationInfo)
                                    }
                                } ?: run {
                                    _timetableStations.add(variataStationInfo)
                                }
                                tempItem = variataStationInfo
                            }
                        }
                    }
                    // Declared outside the train loop, so a group found for one train stays in
                    // effect for the trains after it.
                    var stationIndex: String? = null
                    _timetableTrainData.clear()
                    // A missing train list becomes empty, and the highlight loop below then does
                    // nothing.
                    _timetableTrainData.addAll(data.trainDoc?.lineTimetable?.timetableTrainDataList?.timetableTrainData ?: listOf())
                    _timetableTrainData.firstOrNull()?.lineName = data.trainDoc?.lineTimetable?.timetableLineInfoList?.timetableLineInfo?.firstOrNull()?.line?.name
                    _timetableTrainData.forEach { trainData ->
                        _timetableStations.forEach { stationItem ->
                            val stationGroupId = stationItem.groupId
                            val time = trainData.timetableTrainStationInfo.find {
                                (it.groupId == stationGroupId)
                            }?.arrivalDepartureTime?.firstOrNull()?.time
                            // Times are compared by their string forms, so both sides must format
                            // the same way to match.
                            if (stationItem.station?.code == stationCode && time?.toString() == cell.time.toString()) {
                                stationItem.highlighted = true
                                stationIndex = stationGroupId
                            }
                        }
                        trainData.timetableTrainStationInfo.forEach {
                            // Every stop is reset here, so only stops in the remembered group stay
                            // highlighted.
                            it.highlighted = stationIndex != null && it.groupId == stationIndex
                        }
                        trainData.lineName = data.trainDoc?.lineTimetable?.timetableLineInfoList?.timetableLineInfo?.firstOrNull()?.line?.name
                    }
                    // The information text uses the first line info and the signs of the first
                    // train only.
                    setBusTimetableInformation(data.trainDoc?.lineTimetable?.timetableLineInfoList?.timetableLineInfo?.firstOrNull(), data.trainDoc?.lineTimetable?.timetableTrainDataList?.timetableTrainData?.firstOrNull()?.signList?.sign)
                } else {
                    setErrorValue(when (data.trainDoc?.a?.status) {
                        "1" -> R.string.bus_schedule_error_1
                        "3" -> R.string.bus_schedule_error_3
                        "NG" -> R.string.bus_schedule_error_ng
                        "200" -> R.string.bus_schedule_error_200
                        "1000" -> R.string.bus_schedule_error_1000
                        else -> R.string.bus_schedule_error_other
                    })
                }
            }

            override fun onLoading(isLoading: Boolean) {
                setLoading(isLoading)
            }

            override fun onFailure(t: Throwable) {
                setError(t)
            }

        })
    }

    /**
     * Builds the header text: company name, "|" and a newline, the line name, then one line per
     * sign. Company "C", line "L" and signs "a", "b" give "C|\nL\na\nb". A missing company or line
     * name becomes an empty string.
     */
    fun setBusTimetableInformation(lineInfo: TimetableLineInfoDTO?, signList: List<String?>?) {
        var temp = "${lineInfo?.companyList?.company?.firstOrNull()?.name ?: ""}|\n${lineInfo?.line?.name ?: ""}"
        signList?.let {
            for (i in it) {
                temp = "$temp\n$i"
            }
        }
        _busTimetableInformation.value = temp
    }

    /**
     * Runs a train schedule search from a caller-supplied bundle, which is changed in place by
     * adding the analytics entries and the function code. Station rows are merged as in
     * getBusSchedule, each train's stop list is padded to line up with the station rows, and the
     * departure station name is published for the header.
     */
    fun searchTrainTimetable(bundle: Bundle) {
        bundle.putAll(ApiParamUtils.buildAnalyticsBundle(localDataCtrl))
        bundle.putString("FC", "101")
        addSubscription(useCase.apiService.fetchExtTimetableAlternate(UrlBuilder.build(bundle, "https://mob-gw.transit.example/android/api-ver6/TouchAuthAPI")), object : BaseResponseCallback<ExtTimetableResponse> {
            override fun onSuccess(data: ExtTimetableResponse) {
                if (data.isSuccessful()) {
                    _timetableStations.clear()
                    (data.trainDoc?.lineTimetable?.timetableLineInfoList?.timetableLineInfo)?.let { timetableLineInfo ->
                        var tempItem: TimetableStationInfoDTO? = null
                        timetableLineInfo.forEach {
                            it.timetableStationInfoList?.timetableStationInfo?.forEach { variataStationInfo ->
                                tempItem?.let {
                                    // Group ids are read through the a field here, while
                                    // getBusSchedule reads groupId directly.
                                    if (it.a?.groupId != variataStationInfo.a?.groupId) {
                                        _timetableStations.add(variataStationInfo)
                                    }
                                } ?: run {
                                    _timetableStations.add(variataStationInfo)
                                }
                                tempItem = variataStationInfo
                            }
                        }
                    }

                    _timetableTrainData.clear()
                    _timetableTrainData.addAll(data.trainDoc?.lineTimetable?.timetableTrainDataList?.timetableTrainData ?: listOf())
                    _timetableTrainData.forEach { trainData ->
                        _timetableStations.forEachIndexed { index, stationItem ->
                            val stationGroupId = stationItem.a?.groupId
                            val timetable = trainData.timetableTrainStationInfo.find {
                                (it.a?.groupId == stationGroupId)
                            }
                            // Inserts an empty stop at the station's position when the train has
                            // no entry for that group, so stop index matches station index.
                            // Stations with groups 1, 2, 3 and a train with stops 1 and 3 get a
                            // placeholder for group 2 at index 1, giving 1, 2, 3. This holds when
                            // the train's own stops are already in station order.
                            if (timetable == null) {
                                trainData.timetableTrainStationInfo.add(
                                    index,
                                    TimetableTrainStationInfoDTO(
                                        a = GroupType(
                                            groupId = stationGroupId
                                        )
                                    )
                                )
                            }
                        }
                    }

                    // Empty when the reply has no departure station.
                    _departureStation.value = data.trainDoc?.lineTimetable?.lineTimetableInfo?.stationFrom?.stationName ?: ""
                } else {
                    setErrorValue(when (data.trainDoc?.a?.status) {
                        "3" -> R.string.train_schedule_error_3
                        "NG" -> R.string.train_schedule_error_ng
                        "200" -> R.string.train_schedule_error_200
                        "1000" -> R.string.train_schedule_error_1000
                        else -> R.string.train_schedule_error_other
                    })
                }
            }

            override fun onLoading(isLoading: Boolean) {
                setLoading(isLoading)
            }

            override fun onFailure(t: Throwable) {
                setError(t)
            }

        })
    }

    /**
     * Loads the schedule of the train annexed (split or merged) to the tapped one: the tapped cell's detail
     * ([cellData], JSON) with the annexed train's timetable key in place of its own.
     */
    fun fetchAnnexationTrain(stationCode: String, directionCode: String, cellData: String, annexTrain: AnnexationTrainDTO?) {
        // The cell arrives as JSON and is parsed with Gson; a null annexTrain or key leaves the
        // cell with a null timetable key when it is sent.
        val cell = com.google.gson.Gson().fromJson(cellData, TimetableListCellDetailDTO::class.java)
        cell.trainTimetableKey = annexTrain?.trainTimetableKey?.key
        getTrainSchedule(directionCode, stationCode, cell)
    }

    /**
     * Loads one train's full run for the detail view. It merges station rows like the other
     * schedule requests, pads each train's stops to the station positions, highlights the tapped
     * station and time, and records the annexations of each train. Error statuses map to train
     * schedule strings.
     */
    fun getTrainSchedule(directionCode: String, stationCode: String, cell: TimetableListCellDetailDTO) {
        val cache = ApiParamUtils.buildAnalyticsBundle(localDataCtrl)
        cache.apply {
            putString("FC", "315")
            putString("SF", stationCode)
            putString("TX", cell.trainTimetableKey)
            putString("PN", "-1")
            putString("FA", "0")
            putString("TR", "1")
            putString("DW", cell.weekCode)
            putString("TM", cell.timeParam)
            putString("D", directionCode)
        }

        addSubscription(useCase.apiService.fetchExtTimetableSecondary(UrlBuilder.build(cache, "https://mob-gw.transit.example/android/api-ver6/TouchAuthAPI")), object : BaseResponseCallback<ExtTimetableResponse> {
            override fun onSuccess(data: ExtTimetableResponse) {
                if (data.isSuccessful()) {
                    _timetableStations.clear()
                    (data.trainDoc?.lineTimetable?.timetableLineInfoList?.timetableLineInfo)?.let { timetableLineInfo ->
                        var tempItem: TimetableStationInfoDTO? = null
                        timetableLineInfo.forEach { timetableListCell ->
                            timetableListCell.timetableStationInfoList?.timetableStationInfo?.forEach { tt ->
                                tempItem?.let {
                                    if (it.a?.groupId != tt.a?.groupId) {
                                        _timetableStations.add(tt)
                                    }
                                } ?: run {
                                    _timetableStations.add(tt)
                                }
                                tempItem = tt
                            }
                        }
                    }

                    // Cleared together with the train data so both lists are rebuilt in the same
                    // order, one annexation map per train.
                    _annexationData.clear()
                    _timetableTrainData.clear()
                    _timetableTrainData.addAll(data.trainDoc?.lineTimetable?.timetableTrainDataList?.timetableTrainData ?: listOf())
                    var stationIndex = -1
                    _timetableTrainData.forEach { trainData ->
                        _timetableStations.forEachIndexed { index, stationItem ->
                            // A station without a group id stops the whole update.
                            val stationGroupId = stationItem.a?.groupId ?: return
                            val timetable = trainData.timetableTrainStationInfo.find {
                                (it.a?.groupId == stationGroupId)
                            }
                            // Only the departure time is compared with the cell time, so a stop
                            // that has only an arrival time never matches.
                            val stationTime = timetable?.arrivalDepartureTime?.find {
                                (it.a?.type == "departure")
                            }?.time
                            if (timetable == null) {
                                trainData.timetableTrainStationInfo.add(index, TimetableTrainStationInfoDTO(a = GroupType(groupId = stationGroupId)))
                            }
                            if (stationItem.station?.a?.code?.toString() == stationCode && stationTime?.toString() == cell.time.toString()) {
                                stationItem.highlighted = true
                                // The matched group id, read as an integer, is used further down
                                // as the position in every train's padded stop list.
                                stationIndex = stationGroupId.toInt()
                            }
                        }
                        // Runs after the padding above, so map positions refer to the same rows as
                        // the station list.
                        _annexationData.add(getAnnexations(trainData.annexationTrain, _timetableStations))
                    }
                    // When no station matched, -1 stays and no stop is highlighted.
                    if (stationIndex != -1) {
                        _timetableTrainData.forEach { item ->
                            item.timetableTrainStationInfo[stationIndex].highlighted = true
                        }
                    }
                } else {
                    setErrorValue(when (data.trainDoc?.a?.status) {
                        "1" -> R.string.train_schedule_error_1
                        "3" -> R.string.train_schedule_error_3
                        "NG" -> R.string.train_schedule_error_ng
                        "200" -> R.string.train_schedule_error_200
                        "1000" -> R.string.train_schedule_error_1000
                        else -> R.string.train_schedule_error_other
                    })
                }
            }

            override fun onLoading(isLoading: Boolean) {
                setLoading(isLoading)
            }

            override fun onFailure(t: Throwable) {
                setError(t)
            }

        })
    }

    /**
     * Builds the feedback link for the displayed train or bus timetable, or returns an empty
     * string when no request bundle or timetable is held. It rebuilds the request URL from the
     * string entries of the stored bundle and composes a multi-line summary of station, line,
     * direction, date and weekPattern. Both are URL-encoded as UTF-8 and passed to
     * ApiParamUtils.buildFeedbackUrl with the mode and the id from localDataCtrl.
     */
    fun getLinkFeedbackUrl(isTrain: Boolean, currentDate: Long, weekPattern: String): String {
        val params = _paramsAPI.value
        val timetable = (if (isTrain) _trainTimetable else _busTimetable).value
        val eid = localDataCtrl.getAltezoId()
        var feedbackUrl: String? = null
        if (params != null && timetable != null) {
            val stationName = if (isTrain) {
                timetable.timetableListInfo?.station?.name() ?: ""
            } else {
                timetable.timetableListInfo?.stationFrom?.name() ?: ""
            }
            val lineName = timetable.timetableListInfo?.line?.name() ?: ""
            val directionName = timetable.timetableList?.timetable?.firstOrNull()?.timetableInfo?.direction?.name() ?: ""
            val query = StringBuilder()
            var separator = ""
            // Entries are joined in the bundle's key order; a non-string entry is left out of the
            // query.
            for (key in params.keySet()) {
                if (params.get(key) is String) {
                    query.append(separator).append(key).append("=")
                    query.append(params.getString(key))
                }
                separator = "&"
            }
            val apiUrl = "https://mob-gw.timetable.example/android/api-ver6/TouchAuthAPI?$query"
            // Formats currentDate as year/month/day followed by the weekday name, in the Japanese
            // locale, in parentheses.
            val dateText = SimpleDateFormat("yyyy/MM/dd(E)", Locale.JAPAN).format(Date(currentDate))
            // The bus summary has title, line, destination and company lines, then the date; the
            // train summary lists station, line, direction and date. In both, a suffix is added to
            // a name only when the name does not already end with it.
            val result = if (!isTrain) {
                val title = stationName + "\u6642\u523b\u8868"
                val line = "\u7cfb\u7d71 " + lineName
                val destination = "\u884c\u5148 " + directionName + (if (directionName.endsWith("\u884c\u304d")) "" else "\u884c\u304d")
                val company = timetable.timetableListInfo?.companyList?.company?.getOrNull(0)?.name ?: ""
                title + "\n" + line + "\n" + destination + "\n" + "\u30d0\u30b9\u4f1a\u793e " + company + "\n" + dateText + "-" + weekPattern
            } else {
                stationName + (if (stationName.endsWith("\u99c5")) "" else "\u99c5") + "\u6642\u523b\u8868" + "\n" + lineName + "\n" + directionName + "\n" + dateText + "-" + weekPattern
            }
            feedbackUrl = ApiParamUtils.buildFeedbackUrl(
                "qpt" to (if (isTrain) "traindata" else "busdata"),
                "eid" to (eid ?: ""),
                "url" to URLEncoder.encode(apiUrl, "utf-8"),
                "result" to URLEncoder.encode(result, "utf-8")
            )
            logInfo("FeedbackURL: $feedbackUrl")
        }
        return feedbackUrl ?: ""
    }

    /**
     * Formats the epoch-millis date as yyyyMMdd and starts the bus or train timetable request.
     */
    fun loadDataTimeTable(isBus: Boolean, dateTime: Long) {
        val searchDateTimeString = formatTimestamp(dateTime, "yyyyMMdd")

        if (isBus) getBusTimetable(searchDateTimeString)
        else getTrainTimetable(searchDateTimeString)
    }

    /**
     * Tries to show the timetable from the saved resume data before going to the network. It first
     * rebuilds the request bundle for the current search date, so getLinkFeedbackUrl works with
     * cached data too. When the cache holds a document for the requested mode, that document is
     * processed directly. Otherwise, or when no cache exists, it sends the request for
     * getSearchDate().
     */
    fun loadCacheData(isBus: Boolean) {
        logDebug("loadCacheData-isBus " + isBus)
        // Clears the flag on the search condition before anything else; this does nothing when the
        // condition is null.
        _searchCondition.value?.isCacheData = false
        val cache = loadTimeTableResume(resProvider.context)
        if (cache != null) {
            val searchDateTime = _searchCondition.value?.let { formatTimestamp(it.dateTime, "yyyyMMdd") } ?: ""
            if (isBus) {
                val data = cache.busData
                createBusTimetableParam(searchDateTime)
                if (data?.responseTrainDoc != null) {
                    // The cached document is used as stored; this method does not compare the
                    // cached search condition with the current one.
                    processBusData(data.responseTrainDoc)
                    _timetableLoaded.value = true
                    val code = data.responseTrainDoc?.timetableListInfo?.line?.code ?: ""
                    getBusFacilities(code)
                    return
                }
            } else {
                createTrainTimetableParam(searchDateTime)
                val data = cache.trainData
                // Unlike getTrainTimetable, this path does not clear the filter list, so filters
                // restored earlier are reapplied by processTrainData.
                if (data?.responseTrainDoc != null) {
                    processTrainData(data.responseTrainDoc)
                    _timetableLoaded.value = true
                    return
                }
            }
        }
        loadDataTimeTable(isBus, getSearchDate())
    }

    fun resetFormTrainSearch() {
        _stationTrain.value = null
    }

    fun resetFormBusSearch() {
        _stationBus.value = null
    }

    /**
     * Saves the current search condition with the train document as resume data (tabType 0),
     * running on CompletableFuture's default pool; nothing is saved when either value is null.
     */
    private fun saveResumeTrainData(trainDoc: TimetableDTO?) {
        if (trainDoc != null && _searchCondition.value != null) {
            val inputModel = EKTimeTableTrainResumeModel(_searchCondition.value!!, trainDoc)
            val ekTimeTableResumeModel = EKTimeTableResumeModel(tabType = 0, trainData = inputModel)
            CompletableFuture.runAsync(ResultRunnable(26, resProvider.context, ekTimeTableResumeModel))
        }
    }

    /**
     * Bus counterpart of saveResumeTrainData, using tabType 1.
     */
    private fun saveResumeBusData(trainDoc: TimetableDTO?) {
        if (trainDoc != null && _searchCondition.value != null) {
            val inputModel = EKTimeTableBusResumeModel(_searchCondition.value!!, trainDoc)
            val ekTimeTableResumeModel = EKTimeTableResumeModel(tabType = 1, busData = inputModel)
            CompletableFuture.runAsync(ResultRunnable(26, resProvider.context, ekTimeTableResumeModel))
        }
    }

    /**
     * Rebuilds the visible train rows from the full list through checkFilter and recomputes hour
     * headers on the result. If rows 5:10, 5:20 and 6:05 exist and 5:10 is hidden, 5:20 becomes
     * the header of hour 5. The flags live on the row objects, which the full list shares, so they
     * change there too.
     */
    fun filterReflect() {
        _trainTimetableList.value = _trainTimetableFullList.value.mapNotNull {
            if (it != null && checkFilter(it)) it else null
        }.let {
            checkHeaderTime(it)
        }.let {
            ArrayList(it ?: listOf())
        }
    }

    /**
     * Builds up to three filter sections, each a header, its rows, and the last row drawing the
     * bottom corner. The first-train section appears only when some row has the matching
     * trainNote, and is a single toggle that starts unchecked. The kind and destination sections
     * appear only with more than one distinct value: kinds "L", "R", "L" give a header, an
     * all-check row, and rows "L" and "R", all checked.
     */
    fun getTrainTimetableFilter(timetables: TimetableDTO?): MutableList<TimetableFilterDTO> {
        val listType = mutableListOf<String>()
        val listTo = mutableListOf<String>()
        var existTrainDepature = false

        timetables?.timetableList?.timetable?.forEach {
            val timetableTo = it?.timetableInfo?.directionName()
            it?.timetableDataList?.timetableData?.forEach { timetableData ->
                if (!existTrainDepature && timetableData?.trainNote == "\u59cb\u767a") {
                    existTrainDepature = true
                }
                listType.add(timetableData?.kind ?: "")
                // A row with a blank destination name takes its timetable's direction name, so
                // both name sources end up in one list.
                listTo.add((timetableData?.stationTo?.name() ?: "").ifBlank { timetableTo ?: "" })
            }
        }
        return mutableListOf<TimetableFilterDTO>().apply {
            if (existTrainDepature) {
                add(TimetableFilterDTO("\u5f53\u99c5\u59cb\u767a"))
                add(TimetableFilterDTO(filterType = 1, filterName = "当駅始発のみ", isChecked = false, isAllCheck = true, bottomRoundCorner = true))
            }

            val setType = listType.toSet()
            if (setType.size > 1) {
                add(TimetableFilterDTO("\u5217\u8eca\u7a2e\u5225"))
                add(TimetableFilterDTO(null, 2, "すべての種別", isChecked = true, isAllCheck = true))
                setType.forEach {
                    add(TimetableFilterDTO(filterType = 2, filterName = it))
                }
                last().bottomRoundCorner = true
            }

            val setTo = listTo.toSet()
            if (setTo.size > 1) {
                add(TimetableFilterDTO("\u884c\u304d\u5148"))
                add(TimetableFilterDTO(null, 3, "すべての行き先", isChecked = true, isAllCheck = true))
                setTo.forEach {
                    add(TimetableFilterDTO(filterType = 3, filterName = it))
                }
                last().bottomRoundCorner = true
            }
        }
    }

    /**
     * Returns false as soon as a filter row excludes the row: an unchecked kind (type 2) equal to
     * the row's kind, a checked first-train toggle (type 1) when the row is not a first train, or
     * an unchecked destination (type 3) equal to the row's destination, with the same blank-name
     * fallback as getTrainTimetableFilter. Headers with a null type never exclude.
     */
    private fun checkFilter(timetableData: TimetableData): Boolean {
        _filterList.forEach { filter ->
            when (filter.filterType) {
                2 -> {
                    if (!filter.isChecked && filter.filterName == timetableData.kind) {
                        return false
                    }
                }
                1 -> {
                    if (filter.isChecked && !timetableData.isFirstTrain()) {
                        return false
                    }
                }
                3 -> {
                    if (!filter.isChecked && filter.filterName == (timetableData.stationTo?.name() ?: "").ifBlank { _trainTimetable.value?.timetableList?.timetable?.firstOrNull()?.timetableInfo?.directionName() ?: "" }) {
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * True when the kind filters have at least one checked row or none exist, and the same holds
     * for the destination filters. The all-check row has the same type and counts as checked, so
     * only unchecking every kind row, which also clears the all-check row, makes this false.
     */
    fun isFilterValid(): Boolean {
        var allKindChecked = false
        _filterList.forEachIndexed { index, filter ->
            if (filter.filterType == 2 && filter.isChecked) {
                allKindChecked = true
                // Leaves only the current lambda call, so the loop keeps running; the flag stays
                // true once set.
                return@forEachIndexed
            }
        }
        if (!allKindChecked) {
            allKindChecked = _filterList.mapNotNull {
                if (it.filterType == 2) {
                    it
                } else null
            }.isEmpty()
        }

        var hasBlastTime = false
        _filterList.forEachIndexed { index, filter ->
            if (filter.filterType == 3 && filter.isChecked) {
                hasBlastTime = true
                return@forEachIndexed
            }
        }
        if (!hasBlastTime) {
            hasBlastTime = _filterList.mapNotNull {
                if (it.filterType == 3) {
                    it
                } else null
            }.isEmpty()
        }
        return allKindChecked && hasBlastTime
    }

    /**
     * Puts a station at the front of the current mode's history under the store's lock. It loads
     * an empty store, removes the first entry for the same station, inserts the new entry at index
     * 0, drops the last entry past maxSize, saves, then republishes through loadStationHis. With
     * maxSize 3 and [A, B, C], saving B gives [B, A, C]; saving D next gives [D, B, A].
     */
    private fun saveStationHis(stationDTO: StationDTO) {
        val newData = TimetableBookMarkDTO.convertData(stationDTO)
        if (isTrain) {
            val historyManager = timetableTrainHistoryManager
            synchronized(historyManager) {
                if (historyManager.items.size == 0) {
                    historyManager.load()
                }
                for (item in historyManager.items) {
                    if (item != null && TrainHistoryStore.isSameStation(newData, item)) {
                        historyManager.items.removeAt(historyManager.items.indexOf(item))
                        break
                    }
                }
                historyManager.items.add(0, newData)
                if (historyManager.items.size > historyManager.maxSize) {
                    historyManager.items.removeAt(historyManager.items.indexOf(historyManager.items.last()))
                }
                historyManager.save()
            }
        } else {
            val historyManager = timetableBusHistoryManager
            synchronized(historyManager) {
                if (historyManager.items.size == 0) {
                    historyManager.load()
                }
                for (item in historyManager.items) {
                    if (item != null && BusHistoryStore.isSameStation(newData, item)) {
                        historyManager.items.removeAt(historyManager.items.indexOf(item))
                        break
                    }
                }
                historyManager.items.add(0, newData)
                if (historyManager.items.size > historyManager.maxSize) {
                    historyManager.items.removeAt(historyManager.items.indexOf(historyManager.items.last()))
                }
                historyManager.save()
            }
        }
        loadStationHis()
    }

    /**
     * Reloads the current mode's history from storage and publishes the parsed list; the bus path
     * passes true to parseListData.
     */
    fun loadStationHis() {
        if (isTrain) {
            timetableTrainHistoryManager.load()
            _dataTrainHis.value = with(TimetableBookMarkDTO) { timetableTrainHistoryManager.items.parseListData() }
        } else {
            timetableBusHistoryManager.load()
            _dataBusHis.value = with(TimetableBookMarkDTO) { timetableBusHistoryManager.items.parseListData(true) }
        }
    }

    /**
     * Wraps the arguments into a StationDTO and saves it to the history of the mode chosen by
     * isTrainTimetable.
     */
    fun saveHistory(displayName: String, stationName: String, stationCode: String, lineName: String, lineCode: String, directionName: String, directionCode: String, lineStationCode: String?) {

        saveStationHis(StationDTO(name = stationName,
            code = stationCode,
            lineName = lineName,
            lineCode = lineCode,
            directionName = directionName,
            directionCode = directionCode,
            lineStationCode = lineStationCode,
            displayName = displayName))
    }

    /**
     * Adds a station to the current mode's bookmarks. An existing entry for the same station is
     * removed and saved, then reinserted at its old index. The limit check runs after the removal:
     * with maxSize 10 and ten entries, a new station yields 1, while an existing one drops the
     * count to 9 and is reinserted, yielding 0. Result 0 sets isAdded, shows a toast and
     * republishes the bookmarks; result 1 sets isFailLimited.
     */
    fun addBookmark(stationDTO: StationDTO) {
        val bookmarkData = TimetableBookMarkDTO.convertData(stationDTO)
        // 0: added, 1: bookmark limit reached
        val result = if (isTrain) {
            val bookmarkManager = timetableTrainBookMarkManager
            synchronized(bookmarkManager) {
                if (bookmarkManager.items.isEmpty()) {
                    bookmarkManager.load()
                }
                var index = -1
                for (item in bookmarkManager.items) {
                    if (item != null && TrainHistoryStore.isSameStation(bookmarkData, item)) {
                        index = bookmarkManager.items.indexOf(item)
                        break
                    }
                }
                if (index != -1) {
                    // The nested lock is on the same object, and JVM monitors are reentrant, so it
                    // does not block.
                    synchronized(bookmarkManager) {
                        if (index < bookmarkManager.items.size) {
                            bookmarkManager.items.removeAt(index)
                            bookmarkManager.save()
                        }
                    }
                }
                // A new station at the limit is not added, and the store keeps its saved contents.
                if (bookmarkManager.items.size >= bookmarkManager.maxSize) {
                    1
                } else {
                    if (index != -1) {
                        bookmarkManager.items.add(index, bookmarkData)
                    } else {
                        bookmarkManager.items.add(bookmarkData)
                    }
                    bookmarkManager.save()
                    0
                }
            }
        } else {
            val bookmarkManager = timetableBusBookMarkManager
            synchronized(bookmarkManager) {
                if (bookmarkManager.items.isEmpty()) {
                    bookmarkManager.load()
                }
                var index = -1
                for (item in bookmarkManager.items) {
                    if (item != null && BusHistoryStore.isSameStation(bookmarkData, item)) {
                        index = bookmarkManager.items.indexOf(item)
                        break
                    }
                }
                if (index != -1) {
                    synchronized(bookmarkManager) {
                        if (index < bookmarkManager.items.size) {
                            bookmarkManager.items.removeAt(index)
                            bookmarkManager.save()
                        }
                    }
                }
                if (bookmarkManager.items.size >= bookmarkManager.maxSize) {
                    1
                } else {
                    if (index != -1) {
                        bookmarkManager.items.add(index, bookmarkData)
                    } else {
                        bookmarkManager.items.add(bookmarkData)
                    }
                    bookmarkManager.save()
                    0
                }
            }
        }
        when (result) {
            0 -> {
                _isAdded.value = true
                showToast(resProvider.getString(R.string.toast_my_data_saved))
                loadStationBookmark()
            }
            1 -> {
                _isAdded.value = false
                _isFailLimited.value = true
            }
            else -> {
                _isAdded.value = false
                showToast(resProvider.getString(R.string.bookmark_failed_limit))
            }
        }
    }

    /**
     * Reloads the train bookmarks and sets isAdded when one entry matches all three names exactly;
     * an entry with a null name never matches.
     */
    fun checkTrainBookmark(stationName: String, lineName: String, directionName: String) {
        var finIndex = -1
        timetableTrainBookMarkManager.load()
        val bookmarks = timetableTrainBookMarkManager.items
        if (bookmarks.isNotEmpty()) {
            finIndex = bookmarks.indexOfFirst {
                it?.stationName.equals(stationName)
                        && it?.directionName.equals(directionName)
                        && it?.lineName.equals(lineName)
            }
        }
        _isAdded.value = finIndex != -1
    }

    /**
     * Bus names are normalized before comparing: the direction string resource is removed from
     * directionName, and spaces from lineName, so "Route 5" becomes "Route5".
     */
    fun checkBusBookmark(stationName: String, lineName: String, directionName: String) {
        val direction = directionName.replace(resProvider.getString(R.string.direction), "")
        val line = lineName.replace(" ", "")
        var finIndex = -1
        timetableBusBookMarkManager.load()
        val bookmarks = timetableBusBookMarkManager.items
        if (bookmarks.isNotEmpty()) {
            finIndex = bookmarks.indexOfFirst {
                it?.stationName.equals(stationName)
                        && it?.directionName.equals(direction)
                        && it?.lineName.equals(line)
            }
        }
        _isAdded.value = finIndex != -1
    }

    /**
     * Reloads the current mode's bookmarks from storage and publishes the parsed list, passing
     * true to parseListData for buses.
     */
    fun loadStationBookmark() {
        if (isTrain) {
            timetableTrainBookMarkManager.load()
            _dataTrainBookmark.value = with(TimetableBookMarkDTO) { timetableTrainBookMarkManager.items.parseListData() }
        } else {
            timetableBusBookMarkManager.load()
            _dataBusBookmark.value = with(TimetableBookMarkDTO) { timetableBusBookMarkManager.items.parseListData(true) }
        }
    }

    /**
     * Removes the first bookmark with this station code from the current mode under the store's
     * lock, then republishes the list. isAdded is set to false even when nothing matched.
     */
    fun removeStationBookmark(code: String) {
        if (isTrain) {
            val bookmarkManager = timetableTrainBookMarkManager
            synchronized(bookmarkManager) {
                val index = bookmarkManager.items.indexOfFirst { it?.stationCode == code }
                if (index != -1) {
                    bookmarkManager.items.removeAt(index)
                    bookmarkManager.save()
                }
            }
        } else {
            val bookmarkManager = timetableBusBookMarkManager
            synchronized(bookmarkManager) {
                val index = bookmarkManager.items.indexOfFirst { it?.stationCode == code }
                if (index != -1) {
                    bookmarkManager.items.removeAt(index)
                    bookmarkManager.save()
                }
            }
        }
        loadStationBookmark()
        _isAdded.value = false
    }

    /**
     * Applies a tap on a filter row; an out-of-range position is ignored. Rows are replaced with
     * copies so the SnapshotStateList reports the change to Compose.
     */
    fun onFilterItemClick(position: Int) {
        val selectedFilterItem = _filterList.getOrNull(position) ?: return
        // Tapping an all-check row sets every row of its type to the opposite of that row's old
        // state, so all-checked kinds become all unchecked. The first-train toggle is the only
        // type-1 row and is an all-check row, so it always takes this branch and just flips.
        if (selectedFilterItem.isAllCheck) {
            _filterList.forEachIndexed { index, filter ->
                if (filter.filterType == selectedFilterItem.filterType) {
                    _filterList[index] = filter.copy(isChecked = !selectedFilterItem.isChecked)
                }
            }
            _isFilter.value = false
        } else {
            // Tapping an option row flips it, then the type's all-check row becomes checked only
            // when every option row of that type is checked.
            _filterList[position] = selectedFilterItem.copy(isChecked = !selectedFilterItem.isChecked)
            val indexAllCheck = _filterList.indexOfFirst {
                it.filterType == selectedFilterItem.filterType && it.isAllCheck
            }
            if (indexAllCheck != -1) {
                _filterList[indexAllCheck] = _filterList[indexAllCheck].copy(isChecked = _filterList.all { it.filterType != selectedFilterItem.filterType || it.isChecked || it.isAllCheck })
            }
            _isFilter.value = true
        }
    }

    /**
     * Replaces the filters with a saved list and leaves them unchanged for null. A later cache
     * load reapplies them, while a network load clears them.
     */
    fun restoreFilterList(timetableFilters: List<TimetableFilterDTO>?) {
        timetableFilters ?: return
        _filterList.clear()
        _filterList.addAll(timetableFilters)
    }

    /**
     * Resets the flag that addBookmark sets when the bookmark limit is reached.
     */
    fun clearIsFailLimited() {
        _isFailLimited.value = false
    }
}
