/*
 * Backs a station picker: search results, history, bookmarks, nearby stations and a coordinate
 * lookup are each held in a StateFlow, and the query text is held in Compose state. Typing goes
 * through onTextFieldValueChange, which launches searchWhenChangeText; that picks searchStationSV
 * or searchStation by fromField, and each one clears its result flows before a network callback
 * refills them. initData should run first so the history and bookmark flows are loaded and each
 * history entry has its isAdd flag set. saveEdit writes edited lists back to the managers and
 * reloads both, and switchModeEdit toggles edit mode while emptying the query and the results.
 */
package com.altezo.android.viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import app.api.TimetableRouteRequester
import app.api.TouchAuthRequester
import api.BaseResponseCallback
import util.UrlBuilder
import api.ListFetchCallback
import api.ListLoadCallback
import app.history.CommonUtils as AltezoUtils
import app.history.ResourceStrings
import app.history.StationBookMarkManager
import app.history.StationHistory
import app.home.place.PlaceStore
import app.data.UserSessionStore
import app.transit.ui.BaseViewModel
import log.requireStringSelfAlt
import com.altezo.android.model.EKStationDTO
import com.altezo.android.model.StationDTO
import com.altezo.android.model.response.NearStationResponse
import com.altezo.android.model.response.StationSearchResponse
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * localDataCtrl is passed to BaseViewModel and is also read here for the request bundles and the
 * advertising id, while resProvider is only passed on to the base class.
 */
class TimetableSelectStationViewModel(
    private val useCase: TimetableRouteRequester,
    private val useCaseMap: TouchAuthRequester,
    private val localDataCtrl: UserSessionStore,
    private val stationHistoryManager: StationHistory,
    private val stationBookMarkManager: StationBookMarkManager,
    private val myPlaceManager: PlaceStore,
    resProvider: ResourceStrings
) : BaseViewModel(localDataCtrl, resProvider) {

    /**
     * searchStation fills both the train and bus flows, but searchStationSV fills only the train
     * flow.
     */
    private val _dataSearchTrain = MutableStateFlow<List<StationDTO>>(emptyList())
    private val _dataSearchBus = MutableStateFlow<List<StationDTO>>(emptyList())
    /**
     * Stays null until searchCoordinate answers; clearSearchCoordinate resets it so that
     * publishing the same station again still counts as a change for collectors.
     */
    private val _dataSearchCoordinate = MutableStateFlow<StationDTO?>(null)
    private val _nearStationList = MutableStateFlow<List<EKStationDTO>>(emptyList())

    private val _dataHis = MutableStateFlow<List<StationDTO>>(emptyList())
    private val _dataBookmark = MutableStateFlow<List<StationDTO>>(emptyList())

    /**
     * Only onTextFieldValueChange and switchModeEdit write this state.
     */
    private val _textFieldValue = mutableStateOf(TextFieldValue(""))
    val textFieldValue: State<TextFieldValue> = _textFieldValue
    private val _modeEdit = MutableStateFlow(false)

    /**
     * fromField picks the search path: 0 uses searchStationSV, 3 makes searchStation pass true to
     * fetchTimetableOrRoute, and any other value passes false. initData sets isTrain.
     */
    var fromField = 1
    var isTrain = true

    val nearStationList: StateFlow<List<EKStationDTO>>
        get() = _nearStationList

    val onBookmarkStationSuccess: StateFlow<List<StationDTO>>
        get() = _dataBookmark

    /**
     * Must run after loadStationHis, because updateBookmarked sets flags on the history entries
     * that are loaded at that moment; initData and saveEdit both keep this order.
     */
    private fun loadStationBookmark() {
        stationBookMarkManager.load()
        val listBookmark = stationBookMarkManager.entries
        requireStringSelfAlt("listBookmark: ${listBookmark.size}")

        if (listBookmark.isEmpty()) {
            _dataBookmark.value = emptyList()
        } else {
            _dataBookmark.value = listBookmark
        }
        updateBookmarked()
    }

    private fun loadStationHis() {
        stationHistoryManager.load()
        val listHis = stationHistoryManager.entries
        _dataHis.value = listHis
    }

    val onHisStationSuccess: StateFlow<List<StationDTO>>
        get() = _dataHis

    val onSearchBusStationSuccess: StateFlow<List<StationDTO>>
        get() = _dataSearchBus

    val onSearchTrainStationSuccess: StateFlow<List<StationDTO>>
        get() = _dataSearchTrain

    /**
     * Loads history before bookmarks so that updateBookmarked at the end of loadStationBookmark
     * sees the fresh history list.
     */
    fun initData(isTrain: Boolean) {
        this.isTrain = isTrain
        loadStationHis()
        loadStationBookmark()
    }

    /**
     * True only when home, work and school all return null; one saved place makes it false.
     */
    fun isAllPlaceNotSetting(): Boolean {
        return myPlaceManager.getHome2() == null &&
                myPlaceManager.getWork2() == null &&
                myPlaceManager.getSchool2() == null
    }

    /**
     * Maps 0, 1 and 2 to getHome2, getWork2 and getSchool2; any other value, such as 5, gives
     * null.
     */
    fun isExistPlaceData(placeType: Int): StationDTO? {
        return when (placeType) {
            0 -> {
                myPlaceManager.getHome2()
            }

            1 -> {
                myPlaceManager.getWork2()
            }

            2 -> {
                myPlaceManager.getSchool2()
            }

            else -> {
                null
            }
        }
    }

    internal fun searchStation(
        txt: String,
        adid: String?
    ) {
        // Both flows are emptied first, so old results disappear while the request is in flight
        // and stay empty if it fails.
        _dataSearchTrain.value = emptyList()
        _dataSearchBus.value = emptyList()

        val params = AltezoUtils.buildAnalyticsBundle(localDataCtrl).also {
            it.putString("q", txt)
            // LKEY is always computed from an empty string, and ADID is added only when an id is
            // available.
            it.putString("LKEY", AltezoUtils.computeLKey(""))
            if (adid != null) {
                it.putString("ADID", adid)
            }
        }

        addListInListSubscription(
            useCase.fetchTimetableOrRoute(params, fromField == 3),
            object : ListFetchCallback<StationSearchResponse> {
                override fun onSuccess(response: List<List<StationSearchResponse>>) {
                    // The first inner list holds train results and the last holds bus results;
                    // with one inner list both flows read the same entry. The check reads the
                    // first element, so an empty outer list throws here, while an empty inner
                    // list takes the else branch.
                    if (response.first().isNotEmpty() && response.first()
                            .first().result?.isEmpty() != true
                    ) {
                        _dataSearchTrain.value = response.first().first().result
                            ?: ArrayList<StationDTO>()
                    } else {
                        _dataSearchTrain.value = ArrayList()
                    }

                    // A null result also enters this branch because `null != true`, and then the
                    // elvis stores an empty list. For example, with [[A],[B]] the bus flow gets
                    // B.result.
                    if (response.last().isNotEmpty() && response.last()
                            .first().result?.isEmpty() != true
                    ) {
                        _dataSearchBus.value = response.last().first().result
                            ?: ArrayList<StationDTO>()
                    } else {
                        _dataSearchBus.value = ArrayList()
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    setError(throwable)
                }

                // Left empty, so typing searches never change the shared loading state, unlike
                // getNearStation and searchCoordinate.
                override fun onLoading(isLoading: Boolean) {
                }
            })
    }

    /**
     * Clears and refills only the train flow, so the bus flow keeps whatever it last held. The
     * request URL is built directly and sent through apiService, not through
     * fetchTimetableOrRoute.
     */
    internal fun searchStationSV(
        txt: String,
        adid: String?
    ) {
        _dataSearchTrain.value = emptyList()
        val params = AltezoUtils.buildAnalyticsBundle(localDataCtrl).also {
            it.putString("q", txt)
            it.putString("LKEY", AltezoUtils.computeLKey(""))
            if (adid != null) {
                it.putString("ADID", adid)
            }
        }

        addListSubscription(
            useCase.apiService.fetchStationSearch(UrlBuilder.build(params, "https://gw.transit.example/inc/v2/timetable")), object :
                ListLoadCallback<StationSearchResponse> {
                override fun onSuccess(response: List<StationSearchResponse>) {
                    // Here a null result fails the `== false` test and takes the else branch,
                    // which gives the same empty list as searchStation.
                    if (response.isNotEmpty() && response.first().result?.isEmpty() == false
                    ) {
                        _dataSearchTrain.value = response.first().result ?: ArrayList()
                    } else {
                        _dataSearchTrain.value = ArrayList()
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    setError(throwable)
                }

                override fun onLoading(isLoading: Boolean) {
                }
            })
    }

    /**
     * Reading the advertising id and starting the request happen on Dispatchers.IO, so result
     * flows may be assigned off the main thread, which StateFlow allows. Each call launches a new
     * coroutine and does not cancel earlier ones.
     */
    private fun searchWhenChangeText(txt: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val adid = localDataCtrl.getAdid()
                if (fromField == 0) {
                    searchStationSV(txt, adid)
                } else {
                    searchStation(txt, adid)
                }
            }
        }
    }

    /**
     * Sets isAdd on each history entry in place, matching bookmarks by code. With history codes
     * [10, 20] and bookmarks [20], the flags become false and true. The flow's list is not
     * reassigned, so collectors are not notified by this step.
     */
    private fun updateBookmarked() {
        _dataHis.value.forEach {
            var isFounded = false
            for (bk in _dataBookmark.value) {
                if (bk.code == it.code) {
                    isFounded = true
                    break
                }
            }

            it.isAdd = isFounded
        }
    }

    fun clearSearchCoordinate() {
        _dataSearchCoordinate.value = null
    }

    val dataSearchCoordinate: StateFlow<StationDTO?>
        get() = _dataSearchCoordinate

    val modeEdit: StateFlow<Boolean>
        get() = _modeEdit

    fun getNearStation(latLng: LatLng, typeSearch: Int) {
        _nearStationList.value = emptyList()
        // The map coordinates are converted to the shape the request takes before their lat and
        // lng strings are added as LATF and LNGF.
        val latLngJP = AltezoUtils.toLocationJPData(latLng.latitude, latLng.longitude)
        val params = AltezoUtils.buildAnalyticsBundle(localDataCtrl).also {
            it.putString("FC", "102")
            it.putString("AN", "-1")
            it.putString("CHAR", "2")
            // typeSearch 0 sends RB "0", 1 sends RB "2", and any other value leaves RB out.
            when (typeSearch) {
                0 -> {
                    it.putString("RB", "0")
                }

                1 -> {
                    it.putString("RB", "2")
                }

                else -> {
                }
            }
            it.putString("LATF", latLngJP.lat)
            it.putString("LNGF", latLngJP.lng)
        }

        addSubscription(
            useCaseMap.touchAuth(
                params
            ), object : BaseResponseCallback<NearStationResponse> {
                override fun onSuccess(response: NearStationResponse) {
                    // Only the first candidate group is published. A result that is not OK, or an
                    // empty or missing list, leaves the list empty from the reset above.
                    if (response.trainDoc?.isResultOk() == true) {
                        val candidateStationList =
                            response.trainDoc?.stationSelectionList?.candidateStationList
                        if (candidateStationList != null && candidateStationList.isNotEmpty()) {
                            _nearStationList.value = candidateStationList[0].station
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

    /**
     * Input of 256 characters or more is dropped and the state is not updated, so the field keeps
     * its earlier text. Accepted input always puts the cursor at the end.
     */
    fun onTextFieldValueChange(newValue: TextFieldValue) {
        val raw: AnnotatedString = newValue.annotatedString
        if (raw.text.length < 256) {
            _textFieldValue.value = newValue.copy(
                selection = TextRange(raw.text.length, raw.text.length)
            )
            // Whitespace-only text such as "  " trims to empty, so the results are cleared and no
            // request is sent.
            if (raw.text.trim().isNotEmpty()) {
                searchWhenChangeText(raw.text)
            } else {
                _dataSearchTrain.value = emptyList()
                _dataSearchBus.value = emptyList()
            }
        }
    }

    /**
     * Bookmarks are replaced before history, and history is then reloaded before bookmarks so the
     * isAdd flags are computed from the saved lists.
     */
    fun saveEdit(
        his: List<StationDTO>,
        bookmark: List<StationDTO>
    ) {
        stationBookMarkManager.replaceEntries(bookmark)
        stationHistoryManager.replaceEntries(his)
        loadStationHis()
        loadStationBookmark()
    }

    /**
     * Only the manager is updated; onHisStationSuccess shows the new entry after the next
     * loadStationHis.
     */
    fun saveStationHis(stationDTO: StationDTO) {
        stationHistoryManager.addEntry(stationDTO)
    }

    /**
     * Looks up the station by its name with RB "1" and always publishes the same StationDTO
     * object, with its coordinates changed on success and left as they were on failure.
     */
    fun searchCoordinate(stationDTO: StationDTO) {
        val params = AltezoUtils.buildAnalyticsBundle(localDataCtrl).also {
            it.putString("FC", "102")
            it.putString("SF", stationDTO.name)
            it.putString("AN", "-1")
            it.putString("CHAR", "2")
            it.putString("RB", "1")
        }

        addSubscription(
            useCaseMap.touchAuth(
                params
            ), object : BaseResponseCallback<NearStationResponse> {
                override fun onSuccess(response: NearStationResponse) {
                    // Only the first candidate group is searched, and the station is matched by
                    // code, not by name. With no match, the station keeps its latitude and longitude.
                    val stationResult = response.trainDoc?.stationSelectionList?.candidateStationList?.firstOrNull()?.station?.find {
                        it.code == stationDTO.code
                    }?.latLng
                    // The matched coordinates are doubles turned into strings, and they overwrite
                    // the fields of the caller's object.
                    stationDTO.latitude = stationResult?.latitude?.toString() ?: stationDTO.latitude
                    stationDTO.longitude = stationResult?.longitude?.toString() ?: stationDTO.longitude
                    _dataSearchCoordinate.value = stationDTO
                }

                override fun onFailure(throwable: Throwable) {
                    _dataSearchCoordinate.value = stationDTO
                }

                override fun onLoading(isLoading: Boolean) {
                    setLoading(isLoading)
                }
            })
    }

    /**
     * Entering or leaving edit mode both clear the query and both result lists.
     */
    fun switchModeEdit() {
        _modeEdit.value = !_modeEdit.value
        _textFieldValue.value = TextFieldValue("")
        _dataSearchTrain.value = ArrayList()
        _dataSearchBus.value = ArrayList()
    }
}
