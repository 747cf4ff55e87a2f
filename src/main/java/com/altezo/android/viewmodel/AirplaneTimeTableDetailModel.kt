/*
 * Holds the state for an airplane timetable screen. setDataSave records the user's search and adds
 * it to history, and getAirplaneTicket (or loadCacheData, from a stored resume record) fetches the
 * timetable and passes a good result to processData. processData keeps the raw flight rows and
 * publishes them grouped by hour with a running row index. It also picks the row to focus when the
 * search date is today, builds the company filter options and then requests hotels near the first
 * row's arrival station. Screens observe this through read-only StateFlow getters, while
 * setCompanySelected, reverseDataDisplay and refreshData recompute or reset the shared state.
 */
package com.altezo.android.viewmodel

import api.BaseResponseCallback
import app.api.ApiServiceHolder
import app.api.TouchAuthRequester
import app.compose.theme.loadTimeTableResume
import app.data.AirCompanyCache
import app.data.UserSessionStore
import app.dispatch.ResultRunnable
import app.history.AirplaneBookmarkManager
import app.history.AirplaneHistoryStore
import app.history.CommonUtils as RequestBundleUtils
import app.history.ResourceStrings
import app.transit.ui.BaseViewModel
import util.formatTimestamp
import log.requireStringSelfAlt as requireObjectSelf
import util.buildQueryUrl

import com.altezo.android.R
import com.altezo.android.model.AirplaneDataDTO
import com.altezo.android.model.AirplaneTimetableDataSave
import com.altezo.android.model.EKTimeTableAirplaneResumeModel
import com.altezo.android.model.EKTimeTableResumeModel
import com.altezo.android.model.HotelDTO
import com.altezo.android.model.SelectOptionData
import com.altezo.android.model.response.AirplaneDetailResponse
import com.altezo.android.model.response.NearHotelResponse
import com.altezo.android.model.response.NearStationResponse

import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.CompletableFuture

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AirplaneTimeTableDetailModel (
    private val localDataCtrl: UserSessionStore, val resProvider: ResourceStrings,
    private val airplaneUseCase: ApiServiceHolder,
    private val mapUseCase:TouchAuthRequester,
    private val bookMarkManager : AirplaneBookmarkManager,
    private val historyManager : AirplaneHistoryStore
) : BaseViewModel(localDataCtrl,resProvider){
    private val _dataSave = MutableStateFlow<AirplaneTimetableDataSave?>(null)//dữ liệu input từ người dùng

    /**
     * Option with value "-1" that stands for every company; setCompanyDisplay, setCompanySelected
     * and getContentShare compare against it by equality, and the selection starts with it.
     */
    private val defaultAll = SelectOptionData(resProvider.getString2(R.string.train_default_value_all),"-1")
    private val _airCompanySelected = MutableStateFlow<List<SelectOptionData>>(listOf(defaultAll))
    private val _hotels = MutableStateFlow<List<HotelDTO>>(listOf())
    var isOpenListHotel = false
    /**
     * Unfiltered, ungrouped rows from the last processed response; every display map here is
     * derived from it, and refreshData empties it.
     */
    private var airplaneOriginalData: List<AirplaneDataDTO> = listOf()
    /**
     * Keyed by the hour string from getHour; each list keeps that hour's rows in response order
     * with airIndex set.
     */
    private val _airplaneDataDisplayV2 = MutableStateFlow<Map<String, List<AirplaneDataDTO>>>(hashMapOf())
    private val _condition = MutableStateFlow<AirplaneDetailResponse.AirCondition?>(null)

    private val _isBookMark = MutableStateFlow(false)
    private val _linkHotelRef = MutableStateFlow("")
    /**
     * Rebuilt by setCompanyDisplay only when the search is for all companies, so a narrowed search
     * keeps the previous options.
     */
    var airCompanyDisplay = listOf<SelectOptionData>()
    private val _isCanFilterData = MutableStateFlow(false)
    private val _isShowErrorAddBookmark = MutableStateFlow(false)
    private val _timetableLoaded = MutableStateFlow(false)
    /**
     * -1 means no row to focus; otherwise the position, in the company-filtered list, of the first
     * row not yet departed today.
     */
    private val _focusToIndex = MutableStateFlow(-1)
    /**
     * Clears the flag that saveRoute sets when the bookmark list is full.
     */
    fun resetErrorBookmark(){
        _isShowErrorAddBookmark.value = false
    }
    /**
     * Loads stored history once at construction, before setDataSave adds to it.
     */
    init {
        historyManager.load()
    }
    /**
     * Requests up to three hotels near stCode. Only a response that reports OK replaces the list,
     * with null becoming empty, and failure and loading callbacks do nothing, so the shared
     * loading and error state is untouched.
     */
    private fun getNearHotel(stCode:String?){
        val queryMap = RequestBundleUtils.buildAnalyticsBundle(localDataCtrl).apply {
            putString("FC", "9005")
            putString("categoryCode", "hotel")
            putString("limit", "3")
            putString("stCode", stCode)
        }

        addSubscription(airplaneUseCase.api.getNearHotel(queryMap.buildQueryUrl("https://mob-gw.transit.example/android/api-ver6/TouchAuthAPI")),object : BaseResponseCallback<NearHotelResponse> {
            override fun onSuccess(response: NearHotelResponse) {
                if (response.isResultOk()){
                    _hotels.value = response.response?: emptyList()
                }
            }

            override fun onFailure(throwable: Throwable) {
            }

            override fun onLoading(isLoading: Boolean) {
            }

        })
    }
    fun getDataHotel(): StateFlow<List<HotelDTO>> {
        return _hotels
    }
    fun getDataSave(): StateFlow<AirplaneTimetableDataSave?> {
        return _dataSave
    }
    // Only the "all", ANA and JAL options are searched without filtering by final code
    private fun isSearchOtherAirplane():Boolean{
        // With no saved search the value is null, which falls to else, so filtering by final code
        // is switched on.
        return when (_dataSave.value?.airplane?.value) {
            "-1", "ANA", "JAL" -> false
            else -> true
        }
    }
    /**
     * Rows are filtered to the selected company when isSearchOtherAirplane is true, then grouped
     * by hour, and the focus index is recalculated on every call.
     */
    private fun groupedAirData():Map<String, List<AirplaneDataDTO>>
    {
        val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val currentMin = Calendar.getInstance().get(Calendar.MINUTE)
        requireObjectSelf("focusToIndex -currentHour $currentHour")
        requireObjectSelf("focusToIndex -currentMin $currentMin")
        // A missing search date becomes 0L, which never falls on today, so focus resets to -1.
        val dateSelected = _dataSave.value?.searchDate ?: 0L
        val dateNow = System.currentTimeMillis()
        val calendarSelected = Calendar.getInstance().apply { timeInMillis = dateSelected }
        val calendarNow = Calendar.getInstance().apply { timeInMillis = dateNow }
        // Year and day-of-year are both compared, in the default time zone, so the same date in
        // another year is not treated as today.
        if (calendarSelected.get(Calendar.YEAR) == calendarNow.get(Calendar.YEAR) && calendarSelected.get(Calendar.DAY_OF_YEAR) == calendarNow.get(Calendar.DAY_OF_YEAR)){
            var indexTemp = -1
            airplaneOriginalData.filter { if (!isSearchOtherAirplane()) true else it.getFinalCode() == _dataSave.value?.airplane?.value }.forEachIndexed { index, airplaneDataDTO ->
                if (indexTemp == -1){
                    // Only the first match is kept. At 14:30, rows starting 14:10, 14:30 and 15:00
                    // give index 1, since 14:30 equals the hour and its minute is not earlier. If
                    // every row has left, focus stays -1.
                    if ((airplaneDataDTO.getHourStart() > currentHour) || ((airplaneDataDTO.getHourStart() == currentHour) && (airplaneDataDTO.getMinStart() >= currentMin))) indexTemp = index
                }
            }
            _focusToIndex.value = indexTemp
        }else{
            _focusToIndex.value = -1
        }
        requireObjectSelf("focusToIndex ${_focusToIndex.value}")
        // The index keeps counting across all hour groups
        var index = 0
        // groupBy keeps hours in first-appearance order, so groups "8" with two rows and "9" with
        // one get airIndex 0, 1 and 2. When each hour's rows are adjacent in the response,
        // airIndex matches the position used for _focusToIndex.
        return  airplaneOriginalData.filter { if (!isSearchOtherAirplane()) true else it.getFinalCode() == _dataSave.value?.airplane?.value }.groupBy { it.getHour() }.mapValues { entry -> entry.value.map { airplaneDataDTO -> airplaneDataDTO.copy(airIndex = index++) } }
    }

    /**
     * Reloads bookmarks on each call so newly stored entries count. The result is true when any
     * bookmark matches the saved search under isSameRoute, and false without a saved search.
     */
    private fun isBookmarkRouter(): Boolean {
        bookMarkManager.load()
        return if (_dataSave.value != null) {
            bookMarkManager.getHistory().any {  AirplaneHistoryStore.isSameRoute(it, _dataSave.value!!)}
        } else false
    }


    /**
     * airplaneOriginalData must be assigned first because groupedAirData and setCompanyDisplay
     * both read it. With no rows no hotel request is made and the previous hotel list stays.
     */
    private fun processData(trainDoc: AirplaneDetailResponse.TrainDoc?){
        airplaneOriginalData = trainDoc?.airTimetableDataList?.airplaneData?: emptyList()
        _airplaneDataDisplayV2.value = groupedAirData()
        _condition.value = trainDoc?.condition
        setCompanyDisplay()
        if (_airplaneDataDisplayV2.value.isNotEmpty()){
            val airData = _airplaneDataDisplayV2.value.entries.first().value[0]
            getNearHotel(airData.stationTo?.stationLinkInfo?.getCode())
        }
    }

    /**
     * Runs only for an all-companies search. Each distinct non-null final code that
     * AirCompanyCache knows is added after the default option, in first-appearance order; unknown
     * codes are dropped. Filtering is offered for two or more companies: default, ANA and JAL give
     * size 3, so true, while default and ANA give 2, so false.
     */
    private fun setCompanyDisplay(){
        if (_dataSave.value?.airplane?.value != defaultAll.value) return
        val list = mutableListOf(defaultAll)
        airplaneOriginalData.groupBy { it.getFinalCode() }.keys.toList().forEach { code ->
            if (code != null) {
                val company = AirCompanyCache.airCompanies?.firstOrNull { it.code == code }
                if (company != null) {
                    list.add(SelectOptionData(company.name, company.code))
                }
            }
        }
        airCompanyDisplay = list
        _isCanFilterData.value = list.size > 2
    }

    /**
     * Wraps the search input and response in a resume model and hands it to ResultRunnable through
     * runAsync on the common pool, so the response callback does not wait for it.
     */
    private fun saveResumeData(trainDoc: AirplaneDetailResponse.TrainDoc?){
        if (trainDoc != null && _dataSave.value !== null){
            val data = EKTimeTableAirplaneResumeModel(_dataSave.value!!,trainDoc)
            val resumeData = EKTimeTableResumeModel(3, airplaneData = data)
            CompletableFuture.runAsync(ResultRunnable(26,resProvider.context,resumeData))
        }
    }
    /**
     * isCacheData is cleared on the current input, if any. A stored resume with a response doc is
     * processed without being saved again and marks the timetable loaded; otherwise it falls back
     * to the network request.
     */
    fun loadCacheData(){
        _dataSave.value?.isCacheData =  false
        val resData = loadTimeTableResume(resProvider.context)
        if (resData != null && resData.airplaneData?.responseTrainDoc != null) {
            processData(resData.airplaneData.responseTrainDoc)
            _timetableLoaded.value = true
        } else {
            getAirplaneTicket()
        }
    }
    /**
     * Without a saved search only FC and the bundle's base parameters are sent.
     */
    fun getAirplaneTicket() {
        val queryMap = RequestBundleUtils.buildAnalyticsBundle(localDataCtrl).apply {
            putString("FC", "700")
            _dataSave.value?.let {
                putString("DT",formatTimestamp(it.searchDate, "yyyyMMdd"))
                putString("SF", it.departure.code)
                putString("ST", it.arrival.code)
                putString("AID", "YOUR_AIRPLANE_AID")
                putString("ABS", "V1%7C000000%7C000000")
                putString("AN", "-1")
                putString("TM", "-1")
                putString("OF", "3")
                putString("SR", "0")
                // Every company other than JAL, ANA and all shares the code "2", which is why
                // groupedAirData narrows those results by final code afterwards.
                putString("AIR", when (it.airplane.value) {
                    "JAL" ->  "0"
                    "ANA" ->  "1"
                    "-1" ->  "-1"
                    else -> "2"
                })
            }
        }
        addSubscription(airplaneUseCase.api.getAirplaneTimetable(queryMap.buildQueryUrl("https://mob-gw.transit.example/android/api-ver6/TouchAuthAPI")),object : BaseResponseCallback<AirplaneDetailResponse> {
            // The response is saved before it is processed. The loaded flag is set even when the
            // result is not OK, so the screen leaves its waiting state either way.
            override fun onSuccess(response: AirplaneDetailResponse) {
                if (response.trainDoc?.isResultOk() == true) {
                    saveResumeData(response.trainDoc)
                    processData(response.trainDoc)
                }
                _timetableLoaded.value = true
            }

            // Marks loading finished before handing the error to the base class.
            override fun onFailure(throwable: Throwable) {
                _timetableLoaded.value = true
                setError(throwable)
            }

            override fun onLoading(isLoading: Boolean) {
                setLoading(isLoading)
            }

        })
    }

    fun resetFocusIndex(){
        _focusToIndex.value = -1
    }
    fun getFocusToIndex(): StateFlow<Int> {
        return _focusToIndex
    }

    /**
     * Clears everything derived from the last response, including the hotel link and focus, then
     * resets the company selection to the saved search's company and fetches again. Without saved
     * input it only clears. _dataSave and the bookmark flag are left as they are.
     */
    fun refreshData(){
        _linkHotelRef.value = ""
        _timetableLoaded.value = false
        isOpenListHotel  = false
        airplaneOriginalData = listOf()
        _airplaneDataDisplayV2.value = HashMap()
        _condition.value = null
        _hotels.value = listOf()
        _isCanFilterData.value = false
        resetFocusIndex()
        if (_dataSave.value !== null){
            _airCompanySelected.value = listOf(_dataSave.value!!.airplane)
            getAirplaneTicket()
        }
    }
    /**
     * No request is made here; loadCacheData, getAirplaneTicket or refreshData has to follow for
     * rows to appear. The selection narrows to the input's company, and the bookmark flag is
     * recomputed from stored bookmarks.
     */
    fun setDataSave(data: AirplaneTimetableDataSave){
        _dataSave.value = data
        _airCompanySelected.value = listOf(data.airplane)
        _isBookMark.value = isBookmarkRouter()
        historyManager.addToHistory(data)
    }
    fun reverseDataDisplay(){
        if (_dataSave.value !== null){
            // copy gives a new object, so collectors of _dataSave see the swapped route.
            _dataSave.value = _dataSave.value!!.copy(departure = _dataSave.value!!.arrival, arrival = _dataSave.value!!.departure)
        }
        refreshData()
        // Rechecked after the swap because bookmark matching depends on direction-specific fields.
        _isBookMark.value =  isBookmarkRouter()
    }
    fun getAirplaneDataDisplayV2(): StateFlow<Map<String, List<AirplaneDataDTO>>> {
        return _airplaneDataDisplayV2
    }
    fun getLinkHotelRef(): StateFlow<String> {
        return _linkHotelRef
    }
    /**
     * Numbers airIndex continuously across groups in map order, the same scheme as groupedAirData,
     * without touching the focus index.
     */
    private fun indexRows(groups: Map<String, List<AirplaneDataDTO>>): Map<String, List<AirplaneDataDTO>> {
        var index = 0
        return groups.mapValues { entry -> entry.value.map { airplaneDataDTO -> airplaneDataDTO.copy(airIndex = index++) } }
    }
    /**
     * Works on all loaded rows, not only the search company's rows. If the selection contains the
     * default option, every row shows even when other options are also selected, and an empty
     * selection yields an empty map. Before any rows load, only the selection is stored.
     */
    fun setCompanySelected(data: List<SelectOptionData>){
        _airCompanySelected.value = data
        if (airplaneOriginalData.isNotEmpty()){
            if (data.contains(defaultAll)) {
                // These rows are grouped by hour and renumbered in group order, like the grouped
                // rows of a search.
                _airplaneDataDisplayV2.value =  indexRows(airplaneOriginalData.groupBy { it.getHour() })
            } else {
                val allDataFilter = airplaneOriginalData.filter {
                    data.any { value ->
                        value.value == it.getFinalCode()
                    }
                }
                _airplaneDataDisplayV2.value = indexRows(allDataFilter.groupBy { it.getHour() })

            }
        }
    }
    fun getAirCompanySelected(): StateFlow<List<SelectOptionData>> {
        return _airCompanySelected
    }
    fun getCondition(): StateFlow<AirplaneDetailResponse.AirCondition?> {
        return _condition
    }
    fun getTitleShare():String{
        // Uses the airport names of the saved search's departure and arrival.
        return "飛行機時刻表　${_dataSave.value?.departure?.airportName}→${_dataSave.value?.arrival?.airportName} "
    }

    /**
     * Company names are joined with "、" only when the selection excludes the default option, so
     * two options named A and B give "A、B". Rows follow as one line each, in map order, and the
     * validity period comes from the condition. Without a saved search the result is an empty
     * string.
     */
    fun getContentShare(): String {
        val allAirCompany = if (!_airCompanySelected.value.contains(defaultAll)) {
            var tempText = ""
            _airCompanySelected.value.forEachIndexed { index, value ->
                tempText = "$tempText${value.name}"
                if (index < (_airCompanySelected.value.size - 1)) {
                    tempText += "、"
                }
            }
            tempText
        } else ""

        var airData = ""
        getAirplaneDataDisplayV2().value.forEach { (_, listData) ->
            listData.forEach {
                airData = "$airData${it.getDepartureTime()}→${it.getArrivalTime()}  ${it.lineName}  \n"
            }
        }
        _dataSave.value?.let {
            return "${it.fromWithArea}→${it.toWithArea} \n${formatTimestamp(it.searchDate,"yyyy年MM月dd日(E)" ) }\n$allAirCompany\n\n$airData" +
                    "\n有効期間：\n${getCondition().value?.validityFrom} – ${getCondition().value?.validityTo}" +
                    "\n\nルートナビ★乗換ガイド"
        }?:return ""
    }
    fun getTimetableLoaded(): StateFlow<Boolean> {
        return _timetableLoaded
    }

    fun isBookMark(): StateFlow<Boolean> {
        return _isBookMark
    }
    fun isShowErrorAddBookmark(): StateFlow<Boolean> {
        return _isShowErrorAddBookmark
    }
    fun isCanFilterData(): StateFlow<Boolean> {
        return _isCanFilterData
    }
    /**
     * Reloads bookmarks and refuses when the count equals the maximum, raising the error flag for
     * the screen. Otherwise it stores the current search and marks it bookmarked. It also returns
     * true when there is no saved search and nothing was stored.
     */
    fun saveRoute():Boolean{
        bookMarkManager.load()
        _isShowErrorAddBookmark.value = bookMarkManager.getHistory().size == bookMarkManager.getMaxSize()
        if (_isShowErrorAddBookmark.value) return false
        _dataSave.value?.let {
            bookMarkManager.addToHistory(it)
            _isBookMark.value = true
        }
        return true
    }
    /**
     * Looks up stations by the arrival airport name. Only an OK result whose first candidate's
     * first station has coordinates sets the hotel link, built from that latitude and longitude;
     * any other result leaves the link unchanged. Failure and loading go to the shared error and
     * loading state.
     */
    fun getHotelLinkRef(){
        val queryMap = RequestBundleUtils.buildAnalyticsBundle(localDataCtrl).apply {
            putString("FC", "102")
            putString("AN", "-1")
            putString("CHAR", "2")
            putString("SF", _dataSave.value?.arrival?.airportName)
            putString("PN", "1")
        }

        addSubscription(mapUseCase.touchAuth(queryMap),object : BaseResponseCallback<NearStationResponse> {
            override fun onSuccess(response: NearStationResponse) {
                if (response.trainDoc?.isResultOk() == true) {
                    response.trainDoc?.stationSelectionList?.candidateStationList?.let {
                        if (it.isNotEmpty()){
                            val station = it[0].station.getOrNull(0)
                            if (station?.latLng != null){
                                _linkHotelRef.value = "https://forward.transit.example/transfer/rakuten-travel/list?f_latitude=${station.latLng?.latitude}&f_longitude=${station.latLng?.longitude}&f_km=10&rt=00000322"
                                    requireObjectSelf("_linkHotelRef ${_linkHotelRef.value}")
                            }
                        }
                    }
                }
            }

            override fun onFailure(throwable: Throwable) {
                setError(throwable)
            }

            override fun onLoading(isLoading: Boolean) {
                setLoading(isLoading)
            }
        })
    }

}
