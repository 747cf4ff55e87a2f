/*
 * Backs a timetable detail screen for one saved search kept in _dataSave, whose fields build the
 * request parameters of every network call here. setDataSave should run first: getTorvofenDetail,
 * loadCacheData, refreshData and getHotelLinkRef all read that search, and with none set they send
 * requests without its values or do nothing. A timetable response, whether fetched or restored
 * from the stored resume, goes through processData. processData keeps the raw train list, attaches
 * links to each train, publishes an hour-grouped map, rebuilds the kind filter options and then
 * asks for nearby hotels. Bookmark, history, focus and share-text state are all derived from the
 * same search and train list.
 */
package com.altezo.android.viewmodel

import api.BaseResponseCallback
import app.api.TouchAuthFallbackRequester
import app.api.TouchAuthRequester
import app.compose.theme.loadTimeTableResume
import app.data.HotelPackStore
import app.data.TorvofenSelesTable
import app.data.UserSessionStore
import app.dispatch.ResultRunnable
import app.history.CommonUtils as RequestBundleUtils
import app.history.ResourceStrings
import app.history.TorvofenBookmarkManager
import app.history.TorvofenTimetableHistory
import log.logDebug
import util.UrlBuilder as PainterResources
import app.text.SearchUiHelpers
import app.transit.ui.BaseViewModel
import com.altezo.android.R
import com.altezo.android.model.EKTimeTableResumeModel
import com.altezo.android.model.EKTimeTableTorvofenResumeModel
import com.altezo.android.model.HotelDTO
import com.altezo.android.model.SelectOptionData
import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.model.TorvofenTrainDTO
import com.altezo.android.model.response.NearHotelResponse
import com.altezo.android.model.response.NearStationResponse
import com.altezo.android.model.response.TorvofenDetailResponse
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TorvofenTimetableDetailViewModel(
    private val localDataCtrl: UserSessionStore,
    private val resourceProvider: ResourceStrings,
    private val useCase: TouchAuthFallbackRequester,
    private val mapUseCase: TouchAuthRequester,
    private val bookMarkManager: TorvofenBookmarkManager,
    private val historyManager: TorvofenTimetableHistory
) : BaseViewModel(localDataCtrl, resourceProvider) {
    /**
     * Current search; null until setDataSave runs, and replaced by reverseDataDisplay when
     * departure and arrival are swapped.
     */
    private val _dataSave: MutableStateFlow<TorvofenTimetableDataSave?> = MutableStateFlow(null)
    /**
     * Filter options rebuilt by processData: trainDefault at position 0, then one entry per
     * distinct non-blank train kind.
     */
    var kindData: MutableList<SelectOptionData> = mutableListOf()
    var isOpenListHotel: Boolean = false
    /**
     * Date string from the last processed response; both link builders read it, so it must be set
     * before they run.
     */
    var departureDate = ""
    /**
     * Sentinel option whose value "-1" means no kind filter; setTrainSelected and getContentShare
     * check selections against this instance.
     */
    private val trainDefault = SelectOptionData(
        resourceProvider.getString(R.string.train_default_value_all),
        "-1"
    )
    private val _trainSelected = MutableStateFlow(listOf(trainDefault))
    val trainsSelected: StateFlow<List<SelectOptionData>> get() = _trainSelected

    val dataSave: StateFlow<TorvofenTimetableDataSave?> get() = _dataSave
    private val _hotels = MutableStateFlow<List<HotelDTO>>(emptyList())
    val dataHotel: StateFlow<List<HotelDTO>> get() = _hotels

    private val _isBookMark: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isBookMark: StateFlow<Boolean> get() = _isBookMark

    /**
     * Unfiltered trains of the last response; every regrouping starts from this list, so filters
     * never stack.
     */
    private var trainOriginalData: List<TorvofenTrainDTO> = emptyList()

    private val _trainDataDisplay: MutableStateFlow<Map<String, List<TorvofenTrainDTO>>> =
        MutableStateFlow(HashMap())
    val trainDataDisplay: StateFlow<Map<String, List<TorvofenTrainDTO>>> get() = _trainDataDisplay

    private val _linkHotelRef: MutableStateFlow<String> = MutableStateFlow("")
    val linkHotelRef: StateFlow<String> get() = _linkHotelRef

    private val _isCanFilterData: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isCanFilterData: StateFlow<Boolean> get() = _isCanFilterData

    private val _revisionDate: MutableStateFlow<String> = MutableStateFlow("")
    val revisionDate: StateFlow<String> get() = _revisionDate


    /**
     * Position in trainOriginalData of the first train not yet departed today, or -1 when there is
     * none or the search is for another day.
     */
    private val _focusToIndex = MutableStateFlow(-1)
    val focusToIndex: StateFlow<Int> get() = _focusToIndex

    private val _isShowErrorAddBookmark = MutableStateFlow(false)
    val isShowErrorAddBookmark: StateFlow<Boolean> get() = _isShowErrorAddBookmark

    /**
     * Set true once a fetch ends, whether it succeeds or fails, or when cached data is used;
     * refreshData sets it back to false.
     */
    private val _timetableLoaded = MutableStateFlow(false)
    val timetableLoaded: StateFlow<Boolean> get() = _timetableLoaded

    init {
        // Loaded at construction so that setDataSave adds to an already loaded history.
        historyManager.load()
    }

    /**
     * Requests up to three hotels near the arrival station value; the list is replaced only when
     * the response reports a success, and failures leave the old list.
     */
    private fun getNearHotel() {
        val params = RequestBundleUtils.buildAnalyticsBundle(localDataCtrl).apply {
            putString("FC", "9005")
            putString("categoryCode", "hotel")
            putString("limit", "3")
            putString("stCode", _dataSave.value?.arrival?.value)
        }
        addSubscription(
            useCase.touchAuthFallback(params),
            object : BaseResponseCallback<NearHotelResponse> {
                override fun onSuccess(data: NearHotelResponse) {
                    setLoading(false)
                    if (data.isResultOk()) {
                        this@TorvofenTimetableDetailViewModel._hotels.value = data.response ?: emptyList()
                    }
                }

                override fun onFailure(throwable: Throwable) {
                }

                override fun onLoading(isLoading: Boolean) {
                }
            }
        )
    }

    /**
     * Looks up the first two stations of the train as "from-to" in HotelPackStore, e.g. codes 1000
     * and 2000 give key "1000-2000", and returns null when either code, the store or the entry is
     * missing.
     */
    private fun getTravelAffiliate(data: TorvofenTrainDTO): String? {
        val fromCode = data.stationList?.station?.getOrNull(0)?.code
        val toCode = data.stationList?.station?.getOrNull(1)?.code
        if (fromCode == null || toCode == null) {
            return null
        }
        val hotelPackMap = HotelPackStore.items ?: return null
        val key = "$fromCode-$toCode"
        val hotelPackInfo = hotelPackMap[key] ?: return null
        val rawLink = buildString {
            append("SITE_ID=YOUR_SITE_ID")
            append('&')
            append("depAreaCode=T")
            append(hotelPackInfo.departure)
            append('&')
            append("arrAreaCode=")
            append(hotelPackInfo.area)
            append('&')
            append("goDate=")
            // The date is the response date passed through clampToToday, so the link never carries
            // a day earlier than today.
            append(SearchUiHelpers.clampToToday(departureDate))
        }
        val str = "https://www.nta.co.jp/dp-jr/hotels?${rawLink}"
        buildString {
            append("getTravelAffiliate ")
            append(str)
        }.logDebug()
        return str
    }

    /**
     * Builds a ticket search link from the first two station codes mapped through
     * TorvofenSelesTable. A missing code makes the !! throw, and the catch then yields null, like
     * an unknown station.
     */
    private fun getTravelTorvoFenTicketLink(data: TorvofenTrainDTO): String? {
        val hour = data.stationList?.departureHour ?: ""
        try {
            val fromCode = data.stationList?.station?.getOrNull(0)?.code
            val toCode = data.stationList?.station?.getOrNull(1)?.code
            val departure =
                TorvofenSelesTable.items?.get(fromCode!!.toString())
            val arrival =
                TorvofenSelesTable.items?.get(toCode!!.toString())
            if (departure == null || arrival == null) {
                return null
            }
            val rawLink = "departure=${departure.eki_id}&arrival=${arrival.eki_id}&date=${departureDate}&time=${hour}&cid=transitapp.android.new.timetable.torvofen.sp&thx=transitapp.android.new.timetable.torvofen.sp"
            return buildString {
                append("https://travel.navitime.com/ja/booking/jr/search/?")
                append(rawLink)
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Groups trains by their hour string, keeping the order in which hours first appear. It
     * numbers trainIndex with one counter running across all groups; for example hours 06, 06, 07
     * give indices 0, 1, 2. These numbers follow list positions only when the trains arrive sorted
     * by hour.
     */
    private fun groupAllDataByHourDefault(): Map<String, List<TorvofenTrainDTO>> {
        // The index keeps counting across all hour groups
        var index = 0
        val data = trainOriginalData.groupBy { it.stationList?.hour ?: "" }.mapValues { (_, hourDataList) ->
            hourDataList.map { train -> train.copy(trainIndex = index++) }
        }
        return data
    }

    /**
     * Works out the focus target, then returns the full grouping with no kind filter.
     */
    private fun groupedTrainData(): Map<String, List<TorvofenTrainDTO>> {
        val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val currentMinute = Calendar.getInstance().get(Calendar.MINUTE)

        buildString {
            append("focusToIndex -currentHour ")
            append(currentHour)
        }.logDebug()
        buildString {
            append("focusToIndex -currentMin ")
            append(currentMinute)
        }.logDebug()

        // A missing date falls back to 0 ms, which is never today, so focus stays -1.
        val dateIntent = _dataSave.value?.date ?: 0L
        val currentDate = Date().time

        val nowCal = Calendar.getInstance().apply {
            timeInMillis = dateIntent
        }
        val currentCal = Calendar.getInstance().apply {
            timeInMillis = currentDate
        }
        // Same day means equal year and day-of-year in the default time zone.
        val isDifferentDate = !(nowCal.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR) && nowCal.get(
            Calendar.DAY_OF_YEAR
        ) == currentCal.get(Calendar.DAY_OF_YEAR))

        if (!isDifferentDate) {
            var indexToFocus = -1
            trainOriginalData.forEachIndexed { index, data ->
                if (indexToFocus == -1) {
                    val stationList = data.stationList
                    if (stationList != null) {
                        val sHour = stationList.getHourStart()
                        val sMin = stationList.getMinStart()
                        // First train at or after the current minute wins. For example, at 14:30
                        // trains at 14:20 and 14:35 give the index of the 14:35 train. Later
                        // matches are skipped because indexToFocus is no longer -1.
                        if (sHour > currentHour || (sHour == currentHour && sMin >= currentMinute)) {
                            indexToFocus = index

                        }
                    }
                }
            }
            _focusToIndex.value = indexToFocus
        } else {
            _focusToIndex.value = -1
        }
        return groupAllDataByHourDefault()
    }

    /**
     * Reloads bookmarks from storage on each call, so the result reflects changes made elsewhere,
     * and compares them to the current search through isSameEntry.
     */
    private fun isBookmarkRouter(): Boolean {
        bookMarkManager.load()
        return _dataSave.value?.let {
            bookMarkManager.bookmarks.any { entity ->
                bookMarkManager.isSameEntry(entity, _dataSave.value!!)
            }
        } ?: false
    }

    /**
     * Order matters here. departureDate is set before the links are built, and the links are set
     * on the train objects in place before they are grouped for display.
     */
    private fun processData(trainDoc: TorvofenDetailResponse.TrainDoc?) {
        trainOriginalData = trainDoc?.trainList?.train ?: emptyList()
        departureDate = trainDoc?.condition?.dateFormat ?: ""
        trainOriginalData.map {
            it.linkTravel = getTravelAffiliate(it)
            it.linkTicket = getTravelTorvoFenTicketLink(it)
            it
        }
        _trainDataDisplay.value = groupedTrainData()
        // Example: kinds A, B, A, "" give options default, A ("0"), B ("1"). The size is then 3,
        // so filtering is enabled; it needs at least two distinct kinds.
        val listFilterData = trainOriginalData.mapNotNull { it.kind }
            .filter { it.isNotBlank() }.distinct()
        kindData.clear()
        listFilterData.forEachIndexed { index, s ->
            kindData.add(SelectOptionData(s, index.toString()))
        }
        kindData.add(0, trainDefault)
        _isCanFilterData.value = kindData.size > 2
        _revisionDate.value = trainDoc?.condition?.revisionDate?.date ?: ""
        // Hotels are requested only after a timetable has been processed, using the arrival of the
        // same search.
        getNearHotel()
    }

    /**
     * Stores the search together with the raw response on a background thread so that
     * loadCacheData can restore it later. Nothing is stored without both a response and a search.
     */
    private fun saveResumeData(trainDoc: TorvofenDetailResponse.TrainDoc?) {
        if (trainDoc != null && _dataSave.value != null) {
            val timeTableResumeModel = EKTimeTableTorvofenResumeModel(
                _dataSave.value!!,
                trainDoc
            )
            val data = EKTimeTableResumeModel(
                2,
                torvofenData = timeTableResumeModel
            )
            CompletableFuture.runAsync(
                ResultRunnable(
                    26,
                    resourceProvider.context,
                    data
                )
            )
        }
    }

    /**
     * Fetches the day's timetable for the current search. The departure date, route, stations,
     * direction and selected train value all come from _dataSave; the rest are fixed values.
     */
    fun getTorvofenDetail() {
        val params = RequestBundleUtils.buildAnalyticsBundle(localDataCtrl).apply {
            putString("FC", "317")
            _dataSave.value?.let {
                putString("DT", SearchUiHelpers.formatTimestamp(it.date, "yyyyMMdd"))
                putString("LF", it.route.value)
                putString("SF", it.departure.value)
                putString("ST", it.arrival.value)
                putString("DW", "3")
                putString("TM", "0600")
                putString("PN", "2400")
                putString("D", it.directionValue.toString())
                if (_dataSave.value?.train?.value == "-1") {
                    putString("KK", "-1")
                } else {
                    putString("KK", _dataSave.value?.train?.value)
                }

            }
        }
        val url = PainterResources.build(params, "https://mob-gw.transitapp.example/android/api-ver6/TouchTransitAuthAPI")
        addSubscription(
            useCase.api.fetch(
                url
            ), object : BaseResponseCallback<TorvofenDetailResponse> {

                override fun onSuccess(data: TorvofenDetailResponse) {
                    // Results that are not marked OK leave the previous display untouched. The
                    // resume is saved before processing so the stored copy is the raw response.
                    if (data.trainDoc != null && data.trainDoc!!.isResultOk) {
                        saveResumeData(data.trainDoc)
                        processData(data.trainDoc)
                    }
                    _timetableLoaded.value = true
                }

                override fun onFailure(throwable: Throwable) {
                    _timetableLoaded.value = true
                }

                override fun onLoading(isLoading: Boolean) {
                    setLoading(isLoading)
                }

            }
        )
    }

    /**
     * Searches stations by the arrival name and builds a hotel link from the coordinates of the
     * first station of the first candidate. Nothing changes when any of these is missing.
     */
    fun getHotelLinkRef() {

        val params = RequestBundleUtils.buildAnalyticsBundle(localDataCtrl).apply {
            putString("FC", "102")
            putString("AN", "-1")
            putString("CHAR", "2")
            putString("SF", _dataSave.value?.arrival?.name)
            putString("PN", "1")
        }
        addSubscription(
            mapUseCase.touchAuth(params),
            object : BaseResponseCallback<NearStationResponse> {
                override fun onSuccess(data: NearStationResponse) {
                    if (data.trainDoc?.isResultOk() == true) {
                        data.trainDoc?.stationSelectionList?.candidateStationList?.let {
                            if (it.isNotEmpty()) {
                                val latLng = it[0].station.getOrNull(0)?.latLng
                                if (latLng != null) {
                                    _linkHotelRef.value =
                                        "https://forward.transitapp.example/transfer/rakuten-travel/list?f_latitude=${latLng.latitude}&f_longitude=${latLng.longitude}&f_km=0.5&rt=00000222"
                                    buildString {
                                        append("_linkHotelRef ")
                                        append(_linkHotelRef.value)
                                    }.logDebug()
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

            }
        )
    }


    /**
     * Replaces the search, resets the kind selection to the search's own train option, recomputes
     * the bookmark flag and records the search in history.
     */
    fun setDataSave(data: TorvofenTimetableDataSave) {
        _dataSave.value = data
        _trainSelected.value = listOf(data.train)
        _isBookMark.value = isBookmarkRouter()
        historyManager.add(data)
    }

    /**
     * Selection is always stored. The display changes only when trains are loaded: any selection
     * that includes trainDefault shows everything, otherwise trains are kept whose kind equals a
     * selected name and emptied hour groups are dropped.
     */
    fun setTrainSelected(data: List<SelectOptionData>) {
        _trainSelected.value = data
        if (trainOriginalData.isNotEmpty()) {
            if (data.contains(trainDefault)) {
                _trainDataDisplay.value = groupAllDataByHourDefault()
            } else {
                // Indices come from the unfiltered grouping, so filtered trains keep the
                // trainIndex they had in the full list.
                val groupData = groupAllDataByHourDefault().mapValues { (_, trains) ->
                    trains.filter { train ->
                        data.any { selectedTrainType ->
                            selectedTrainType.name == train.kind
                        }
                    }
                }.filter { result -> result.value.isNotEmpty() }
                _trainDataDisplay.value = groupData
            }
        }
    }

    /**
     * With no search set, the nullable concatenation writes the text null in place of both station
     * names.
     */
    fun getTitleShare(): String {
        var share = "新幹線時刻表　"
        share += (_dataSave.value?.departure?.name + "→" + _dataSave.value?.arrival?.name + " ")
        return share
    }

    /**
     * Clears every derived state, then refetches only when a search exists. The bookmark flag and
     * revision date are not reset here.
     */
    fun refreshData() {
        _linkHotelRef.value = ""
        _timetableLoaded.value = false
        isOpenListHotel = false
        trainOriginalData = emptyList()
        _trainDataDisplay.value = HashMap()
        _hotels.value = emptyList()
        _isCanFilterData.value = false
        resetFocusIndex()
        if (_dataSave.value != null) {
            _trainSelected.value = listOf(_dataSave.value!!.train)
            getTorvofenDetail()
        }
    }

    fun resetErrorBookmark() {
        _isShowErrorAddBookmark.value = false
    }

    fun resetFocusIndex() {
        _focusToIndex.value = -1
    }

    /**
     * Swaps stations through a copy so that the StateFlow emits a new value, refetches the
     * timetable for the reversed route and rechecks whether that route is bookmarked.
     */
    fun reverseDataDisplay() {
        _dataSave.value?.apply {
            val departureTmp = this.departure
            val arrivalTmp = this.arrival
            _dataSave.value = this.copy(departure = arrivalTmp, arrival = departureTmp)
        }
        refreshData()
        _isBookMark.value = isBookmarkRouter()
    }

    /**
     * Refuses to add and raises the error flag when the stored count equals maxSize. With no
     * search set it still returns true without adding anything.
     */
    fun saveRoute(): Boolean {
        bookMarkManager.load()
        _isShowErrorAddBookmark.value = bookMarkManager.bookmarks.size == bookMarkManager.maxSize
        if (_isShowErrorAddBookmark.value) {
            return false
        } else {
            _dataSave.value?.let {
                bookMarkManager.add(it)
                _isBookMark.value = true
            }
            return true
        }
    }

    /**
     * The kind line is empty when trainDefault is selected; otherwise the names are joined with
     * "、", e.g. A and B give "A、B". The train lines follow the currently displayed, possibly
     * filtered, map in group order.
     */
    fun getContentShare(): String {
        val selected = _trainSelected.value
        var listTypeStr = ""
        if (!selected.contains(trainDefault)) {
            selected.forEachIndexed { index, selectOptionData ->
                listTypeStr += selectOptionData.name
                if (index < selected.size -1) {
                    listTypeStr += "、"
                }
            }
        }
        var textTrains = ""
        for ((_, data) in trainDataDisplay.value.entries) {
            for (item in data) {
                textTrains += "${item.stationList?.departureTime}" + "→" + "${item.stationList?.arrivalTime}" + "  " + resourceProvider.getFormattedString(
                    R.string.label_train_issue,
                    item.kind ?: "",
                    item.trainGo ?: "",
                    item.boundFor ?: ""
                ) + "\n"
            }
        }
        var share = ""
        // With no search set the result is an empty string.
        _dataSave.value?.let {
            share += it.route.name + "\n"
            share += (it.departure.name + "→" + it.arrival.name + "\n" + "検索の指定日：" + SearchUiHelpers.formatTimestamp(
                it.date,
                "yyyy年MM月dd日(E)"
            ) + "\n")
            share += ("$listTypeStr\n\n")
            share += "$textTrains\n\n"
            share += "(ダイヤ改正日："
            share += (SearchUiHelpers.formatDateJapanese(revisionDate.value) + "現在)\n\n")
            share += "トランジット★ガイド"
        }
        return share
    }

    fun loadCacheData() {
        // Clears the flag on the current search object itself; no new value is emitted for
        // _dataSave.
        _dataSave.value?.isCacheData = false
        val timeTableResumeModel = loadTimeTableResume(resourceProvider.context)

        // A stored Torvofen document is used without a network call. Without one, the timetable
        // is fetched.
        if (timeTableResumeModel != null && timeTableResumeModel.torvofenData?.responseTrainDoc != null) {
            processData(timeTableResumeModel.torvofenData.responseTrainDoc)
            _timetableLoaded.value = true
        } else {
            getTorvofenDetail()
        }
    }
}
