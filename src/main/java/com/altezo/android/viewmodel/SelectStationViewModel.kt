/*
 * Holds the state of a screen for choosing a station or spot: search text and results, nearby
 * stations, histories, bookmarks and a coordinate lookup, each exposed as a read-only flow or
 * Compose state. Typing flows from onTextFieldValueChange to searchWhenChangeText and
 * searchStation, whose callback splits the answer into train and bus lists. Histories and
 * bookmarks are loaded from their managers into display lists, while edit mode works on separate
 * "selected" copies made by cloneDataForEdit, changed by the add and delete methods, and written
 * back by saveData. initData should run first, since it sets fromField, which later searches read.
 */
package com.altezo.android.viewmodel

import androidx.lifecycle.viewModelScope
import com.altezo.android.model.EKStationDTO
import com.altezo.android.model.StationDTO
import com.altezo.android.model.response.NearStationResponse
import com.altezo.android.model.response.StationSearchResponse
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.BaseResponseCallback
import api.ListFetchCallback
import api.ListLoadCallback
import app.transit.ui.BaseViewModel
import app.history.ResourceStrings as ResourceProvider
import app.history.CommonUtils as SearchUtils
import app.history.SpotBookMarkManager as SpotBookmarkManager
import app.history.SpotHistory as SpotHistoryManager
import app.history.StationBookMarkManager as StationBookmarkManager
import app.history.StationHistory as StationHistoryManager
import app.data.UserSessionStore as LocalDataController
import app.home.place.PlaceStore as MyPlaceManager
import util.UrlBuilder as UrlUtils
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue as TextInputValue
import androidx.compose.ui.text.TextRange
import app.api.TouchAuthRequester as MapUseCase
import app.api.TimetableRouteRequester as StationSearchUseCase

/**
 * Takes two request use cases for network calls, the user data store for analytics parameters, the
 * advertising id and the premium check, and one manager each for station and spot history and
 * bookmarks, plus the saved home, work and school places.
 */
class SelectStationViewModel(
    private val useCase: StationSearchUseCase,
    private val useCaseMap: MapUseCase,
    private val localDataCtrl: LocalDataController,
    private val spotHistoryManager: SpotHistoryManager,
    private val spotBookMarkManager: SpotBookmarkManager,
    private val stationHistoryManager: StationHistoryManager,
    private val stationBookMarkManager: StationBookmarkManager,
    resProvider: ResourceProvider,
    private val myPlaceManager: MyPlaceManager
) : BaseViewModel(localDataCtrl, resProvider) {
    /**
     * Flipped only by switchModeEdit, which also empties the search text and both result lists on
     * every switch.
     */
    private val _modeEdit = MutableStateFlow(false)
    val modeEdit: StateFlow<Boolean> = _modeEdit

    /**
     * A Compose state rather than a flow; onTextFieldValueChange always stores it with the cursor
     * moved to the end of the text.
     */
    private val _textFieldValue = mutableStateOf(TextInputValue(""))
    val textFieldValue: State<TextInputValue> = _textFieldValue
    /**
     * Filled from the first inner list of the search answer, while the bus results below come from
     * the last one.
     */
    private val _dataSearchTrain = MutableStateFlow<List<StationDTO>>(emptyList())
    val onSearchTrainStationSuccess: StateFlow<List<StationDTO>> = _dataSearchTrain
    private val _dataSearchBus = MutableStateFlow<List<StationDTO>>(emptyList())
    val onSearchBusStationSuccess: StateFlow<List<StationDTO>> = _dataSearchBus
    /**
     * Display lists read from the history managers by loadStationHis, which runs at construction,
     * in initData and after saveData.
     */
    private val _dataHisStationAndBus = MutableStateFlow<List<StationDTO>>(emptyList())
    val dataHisStationAndBus: StateFlow<List<StationDTO>> = _dataHisStationAndBus
    private val _dataHisSpot = MutableStateFlow<List<StationDTO>>(emptyList())
    val dataHisSpot: StateFlow<List<StationDTO>> = _dataHisSpot
    /**
     * Filled only by loadStationBookmark, which loadBookmark calls just for premium users, so for
     * others these stay as they were, empty at the start.
     */
    private val _dataStationBookmark = MutableStateFlow<List<StationDTO>>(emptyList())
    val dataStationBookmark: StateFlow<List<StationDTO>> = _dataStationBookmark
    private val _dataSpotBookmark = MutableStateFlow<List<StationDTO>>(emptyList())
    val dataSpotBookmark: StateFlow<List<StationDTO>> = _dataSpotBookmark

    /**
     * Each of these two flags is flipped by its setShowAll method, with no other writer.
     */
    private val _showAllStationNear = MutableStateFlow(false)
    val showAllStationNear: StateFlow<Boolean> = _showAllStationNear
    private val _showAllBusNear = MutableStateFlow(false)
    val showAllBusNear: StateFlow<Boolean> = _showAllBusNear
    /**
     * Both are set from the stations of the first candidate returned by getNearStation; only the
     * station list is emptied when a lookup starts.
     */
    private val _nearStationList = MutableStateFlow<List<EKStationDTO>>(emptyList())
    val nearStationList: StateFlow<List<EKStationDTO>> = _nearStationList
    private val _nearBusList = MutableStateFlow<List<EKStationDTO>>(emptyList())
    val nearBusList: StateFlow<List<EKStationDTO>> = _nearBusList

    /**
     * Edit copies: filled by cloneDataForEdit, changed by the add and delete methods, written to
     * storage by saveData, and emptied afterwards.
     */
    private val _selectedItemStationBookmark = MutableStateFlow<List<StationDTO>>(emptyList())
    val selectedItemStationBookmark: StateFlow<List<StationDTO>> = _selectedItemStationBookmark
    private val _selectedItemStationHis = MutableStateFlow<List<StationDTO>>(emptyList())
    val selectedItemStationHis: StateFlow<List<StationDTO>> = _selectedItemStationHis
    private val _selectedItemSpotBookmark = MutableStateFlow<List<StationDTO>>(emptyList())
    val selectedItemSpotBookmark: StateFlow<List<StationDTO>> = _selectedItemSpotBookmark
    private val _selectedItemSpotHis = MutableStateFlow<List<StationDTO>>(emptyList())
    val selectedItemSpotHis: StateFlow<List<StationDTO>> = _selectedItemSpotHis
    /**
     * Null means no dialog and true means a bookmark was refused. Because a StateFlow does not
     * emit a value equal to the current one, clearLimitBookmark must reset it to null before a
     * second refusal can show the dialog again.
     */
    private val _showPopupLimitBookmark = MutableStateFlow<Boolean?>(null)
    val showPopupLimitBookmark: StateFlow<Boolean?> = _showPopupLimitBookmark

    /**
     * Null until searchCoordinate answers; clearSearchCoordinate sets it back to null.
     */
    private val _dataSearchCoordinate = MutableStateFlow<StationDTO?>(null)
    val dataSearchCoordinate: StateFlow<StationDTO?> = _dataSearchCoordinate
    /**
     * Starts at 1 and is overwritten by initData; searchStation sends whether it equals 3 with
     * each request.
     */
    var fromField: Int = 1

    /**
     * Writes the four edit copies over the stored entries, then empties the copies and reloads, so
     * the display lists show exactly what was stored; the bookmark reload only happens for premium
     * users.
     */
    fun saveData() {
        val hisStation = _selectedItemStationHis.value.toList()
        val hisSpot = _selectedItemSpotHis.value.toList()
        stationHistoryManager.replaceEntries(hisStation)
        spotHistoryManager.replaceEntries(hisSpot)

        val dataStation = _selectedItemStationBookmark.value.toList()
        val dataSpot = _selectedItemSpotBookmark.value.toList()

        stationBookMarkManager.replaceEntries(dataStation)
        spotBookMarkManager.replaceEntries(dataSpot)
        clearSelected()
        loadStationHis()
        loadBookmark()
    }

    /**
     * Stations are matched by code and spots by getCustomId, both checked against the edit copies,
     * not the loaded lists.
     */
    fun isStationBookmarked(stationID: String): Boolean {
        return _selectedItemStationBookmark.value.any { it.code == stationID }
    }

    fun isSpotBookmarked(customId: String): Boolean {
        return _selectedItemSpotBookmark.value.any { it.getCustomId() == customId }
    }

    /**
     * With 40 entries already in the copy, adding one more leaves the list unchanged and sets the
     * limit flag instead; a station already in the list is still added and counts toward the
     * limit.
     */
    fun addBookmarkStation(stationDTO: StationDTO) {
        val listAdd = _selectedItemStationBookmark.value.toMutableList()
        if (listAdd.size >= MAX_BOOKMARK) {
            _showPopupLimitBookmark.value = true
        } else {
            listAdd.add(stationDTO)
            _selectedItemStationBookmark.value = listAdd
        }

    }

    fun addBookmarkSpot(stationDTO: StationDTO) {
        val listAdd = _selectedItemSpotBookmark.value.toMutableList()
        if (listAdd.size >= MAX_BOOKMARK) {
            _showPopupLimitBookmark.value = true
        } else {
            listAdd.add(stationDTO)
            _selectedItemSpotBookmark.value = listAdd
        }
    }

    /**
     * Removes every entry with that code, and assigns a new list so collectors see the change; if
     * nothing matched, the new list equals the old one and the flow does not emit.
     */
    fun deleteSelectStationBookmark(stationID: String) {
        val listDelete = _selectedItemStationBookmark.value.toMutableList()
        listDelete.removeIf { it.code == stationID }
        _selectedItemStationBookmark.value = listDelete
    }

    fun deleteSelectStationHis(stationID: String) {
        val listDelete = _selectedItemStationHis.value.toMutableList()
        listDelete.removeIf { it.code == stationID }
        _selectedItemStationHis.value = listDelete
    }

    fun deleteSelectSpotBookmark(customSpotId: String) {
        val listDelete = _selectedItemSpotBookmark.value.toMutableList()
        listDelete.removeIf { it.getCustomId() == customSpotId }
        _selectedItemSpotBookmark.value = listDelete
    }

    fun deleteSelectSpotHis(customSpotId: String) {
        val listDelete = _selectedItemSpotHis.value.toMutableList()
        listDelete.removeIf { it.getCustomId() == customSpotId }
        _selectedItemSpotHis.value = listDelete
    }


    fun setShowAllStationNear() {
        _showAllStationNear.value = !_showAllStationNear.value
    }

    fun setShowAllBusNear() {
        _showAllBusNear.value = !_showAllBusNear.value
    }

    fun switchModeEdit() {
        _modeEdit.value = !_modeEdit.value
        _textFieldValue.value = TextInputValue("")
        _dataSearchTrain.value = ArrayList()
        _dataSearchBus.value = ArrayList()
    }

    /**
     * Reads its parameter, not the fromField property: true for 1, 2 or 3, false for anything
     * else.
     */
    fun isShowSpot(fromField: Int): Boolean {
        return fromField == 1
                || fromField == 2
                || fromField == 3
    }

    fun clearLimitBookmark() {
        _showPopupLimitBookmark.value = null
    }

    /**
     * 0 gives home and 1 gives work; any other value, negative ones included, gives school.
     */
    fun getStationSave(action: Int): StationDTO? {
        return when (action) {
            0 -> myPlaceManager.getHome2()
            1 -> myPlaceManager.getWork2()
            else -> myPlaceManager.getSchool2()
        }
    }

    /**
     * Null when no home place is saved, true when the saved place is a station, false when it is a
     * spot; the two methods below follow the same rule.
     */
    fun hasHomeStation(): Boolean? {
        return myPlaceManager.getHome2()?.let { !it.isSpot() }
    }

    fun hasWorkPlaceStation(): Boolean? {
        return myPlaceManager.getWork2()?.let { !it.isSpot() }
    }

    fun hasSchoolStation(): Boolean? {
        return myPlaceManager.getSchool2()?.let { !it.isSpot() }
    }

    fun clearTextSearch() {
        _textFieldValue.value = TextInputValue("")
    }

    /**
     * Empties only the edit copies; the loaded display lists and storage are left alone.
     */
    private fun clearSelected() {
        _selectedItemStationBookmark.value = emptyList()
        _selectedItemSpotBookmark.value = emptyList()
        _selectedItemStationHis.value = emptyList()
        _selectedItemSpotHis.value = emptyList()
    }

    /**
     * toList gives each copy its own list, so edits to the copies leave the display lists
     * untouched until saveData writes them and reloads.
     */
    fun cloneDataForEdit() {
        _selectedItemStationBookmark.value = _dataStationBookmark.value.toList()
        _selectedItemStationHis.value = _dataHisStationAndBus.value.toList()
        _selectedItemSpotBookmark.value = _dataSpotBookmark.value.toList()
        _selectedItemSpotHis.value = _dataHisSpot.value.toList()
    }


    /**
     * load runs before entries is read, so the flows get the freshly loaded values.
     */
    private fun loadStationBookmark() {
        stationBookMarkManager.load()
        spotBookMarkManager.load()
        _dataStationBookmark.value = stationBookMarkManager.entries
        _dataSpotBookmark.value = spotBookMarkManager.entries
    }

    private fun loadStationHis() {
        stationHistoryManager.load()
        spotHistoryManager.load()
        _dataHisStationAndBus.value = stationHistoryManager.entries
        _dataHisSpot.value = spotHistoryManager.entries
    }

    fun loadBookmark() {
        if (isUserPremium()) {
            loadStationBookmark()
        }
    }

    /**
     * Text of 256 characters or more is ignored entirely, leaving the field at its previous value.
     * Text made only of whitespace is stored but clears the results without sending a request.
     */
    fun onTextFieldValueChange(newValue: TextInputValue) {
        if (newValue.text.length < 256) {
            // Keep the cursor at the end of the text
            _textFieldValue.value =
                newValue.copy(selection = TextRange(newValue.text.length, newValue.text.length))
            if (newValue.text.trim().isNotEmpty()) {
                searchWhenChangeText(newValue.text)
            } else {
                _dataSearchTrain.value = emptyList()
                _dataSearchBus.value = emptyList()
            }
        }
    }

    /**
     * Reads the advertising id on the IO dispatcher and calls searchStation from there; each
     * change starts a new coroutine in viewModelScope, which ends when the view model is cleared.
     */
    private fun searchWhenChangeText(txt: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val adid = localDataCtrl.getAdid()
                searchStation(
                    txt, adid = adid
                )

            }
        }
    }

    /**
     * Both result lists are emptied before the request, so a failed request leaves them empty. The
     * query goes under "q", and the advertising id is added only when it is not null.
     */
    internal fun searchStation(txt: String, adid: String?) {
        _dataSearchTrain.value = emptyList()
        _dataSearchBus.value = emptyList()
        val params = SearchUtils.buildAnalyticsBundle(localDataCtrl)
        params.putString("q", txt)
        adid?.let { params.putString("ADID", it) }
        addListInListSubscription(
            useCase.fetchTimetableOrRoute(
                params, fromField == 3
            ),
            object : ListFetchCallback<StationSearchResponse> {
                // The train list reads the first inner list and the bus list the last, so an
                // answer with a single inner list puts the same results in both.
                override fun onSuccess(response: List<List<StationSearchResponse>>) {
                    // Every branch reads first() of the outer list, so an empty outer list throws;
                    // an empty first inner list, or an empty result in it, clears the train list.
                    if (response.first().isEmpty() || response.first().first().result?.isEmpty() == true) {
                        _dataSearchTrain.value = ArrayList()
                    } else {
                        _dataSearchTrain.value =
                            response.first().first().result ?: ArrayList()
                    }
                    // When the first result of the last inner list has a null result, the null
                    // check below it assigns an empty list.
                    if (response.last().isEmpty() || response.last().first().result?.isEmpty() == true
                    ) {
                        _dataSearchBus.value = ArrayList()
                    } else {
                        _dataSearchBus.value =
                            response.last().first().result ?: ArrayList()
                    }
                }

                override fun onLoading(loading: Boolean) {

                }

                // Errors go to the shared error state from BaseViewModel; the result lists stay as
                // emptied at the start.
                override fun onFailure(error: Throwable) {
                    setError(error)
                }

            },
        )
    }


    private fun searchStationSV(
        txt: String,
        adid: String?
    ) {
        _dataSearchTrain.value = emptyList()
        val params = SearchUtils.buildAnalyticsBundle(localDataCtrl)
        params.putString("q", txt)
        adid?.let { params.putString("ADID", it) }
        val url = UrlUtils.build(params, "https://mob-gw.transit.example/inc/v2/n_station_ex")
        addListSubscription(
            useCase.apiService.fetchStations(
                url
            ), object : ListLoadCallback<StationSearchResponse> {
                override fun onSuccess(response: List<StationSearchResponse>) {
                    val stations = ArrayList<StationDTO>()
                    if (response.isNotEmpty() && response.first().result?.isNotEmpty() == true) {
                        _dataSearchTrain.value = response.first().result ?: ArrayList()
                    } else {
                        _dataSearchTrain.value = stations
                    }
                }


                override fun onFailure(error: Throwable) {
                    setError(error)
                }

                override fun onLoading(loading: Boolean) {

                }

            }
        )
    }

    /**
     * Adds straight to stored history, not to the edit copies, so the display lists change only on
     * the next loadStationHis.
     */
    fun saveSpotHis(stationDTO: StationDTO) {
        spotHistoryManager.addEntry(stationDTO)
    }

    fun saveStationHis(stationDTO: StationDTO) {
        stationHistoryManager.addEntry(stationDTO)
    }

    /**
     * Only the histories are loaded at construction; bookmarks wait for loadBookmark, since they
     * need the premium check.
     */
    init {
        loadStationHis()
    }

    /**
     * typeSearch 0 and 1 each add an "RB" value, while any other value sends none. The position is
     * converted by SearchUtils.toLocationJPData before it is sent.
     */
    fun getNearStation(latLng: LatLng, typeSearch: Int) {
        _nearStationList.value = emptyList()
        val locationJP = SearchUtils.toLocationJPData(latLng.latitude, latLng.longitude)
        val params = SearchUtils.buildAnalyticsBundle(localDataCtrl)
        params.putString("FC", "102")
        params.putString("AN", "-1")
        params.putString("CHAR", "2")
        when (typeSearch) {
            0 -> params.putString("RB", "0")
            1 -> params.putString("RB", "2")
        }
        params.putString("LATF", locationJP.lat)
        params.putString("LNGF", locationJP.lng)
        addSubscription(
            useCaseMap.touchAuth(params),
            object : BaseResponseCallback<NearStationResponse> {
                override fun onSuccess(response: NearStationResponse) {
                    // Lists are replaced only when the result is reported as ok and the candidate
                    // list is non-empty; otherwise both keep their previous values.
                    if (response.trainDoc?.isResultOk() == true) {
                        response.trainDoc?.stationSelectionList?.candidateStationList?.let { it ->
                            if (it.isNotEmpty()) {
                                // 0 fills the station list, any other type the bus list
                                if (typeSearch == 0) {
                                    _nearStationList.value = it[0].station
                                } else {
                                    _nearBusList.value = it[0].station
                                }
                            }
                        }
                    }
                }

                override fun onLoading(isLoading: Boolean) {

                }

                override fun onFailure(error: Throwable) {
                    setError(error)
                }

            },
        )
    }

    /**
     * Looks the station up by name, then keeps the returned station whose code matches. The
     * coordinates are written into the given object itself, and that same object is published on
     * success and on failure, so the screen always gets an answer.
     */
    fun searchCoordinate(stationDTO: StationDTO) {
        val params = SearchUtils.buildAnalyticsBundle(localDataCtrl)
        params.putString("FC", "102")
        params.putString("SF", stationDTO.name)
        params.putString("AN", "-1")
        params.putString("CHAR", "2")
        params.putString("RB", "1")
        val url = UrlUtils.build(params, "https://mob-gw.transit.example/android/api-ver6/TouchTransitAuthAPI")
        addSubscription(
            useCase.apiService.fetchNearStation(url),
            object : BaseResponseCallback<NearStationResponse> {
                override fun onSuccess(response: NearStationResponse) {
                    val item =
                        response.trainDoc?.stationSelectionList?.candidateStationList?.firstOrNull()?.station?.firstOrNull { it.code == stationDTO.code }
                    // let runs only when a match with a position is found, so a station with no
                    // match keeps its latitude and longitude.
                    item?.latLng?.let {
                        // Each coordinate is stored as its string form, or as null if that part of
                        // the position is null.
                        stationDTO.latitude = it?.latitude?.toString()
                        stationDTO.longitude = it?.longitude?.toString()
                    }
                    // If the flow already holds this same object, publishing it again does not
                    // emit, so the screen should call clearSearchCoordinate between lookups.
                    _dataSearchCoordinate.value = stationDTO
                }

                override fun onLoading(isLoading: Boolean) {
                    // Feeds the shared loading state that isLoading reads.
                    setLoading(isLoading)
                }

                override fun onFailure(error: Throwable) {
                    _dataSearchCoordinate.value = stationDTO
                }

            },
        )
    }

    fun clearSearchCoordinate() {
        _dataSearchCoordinate.value = null
    }

    // The members that the route station choice (app.selectstation.SelectStationScreen) calls.

    /** Each bookmark refused at the limit (showPopupLimitBookmark turning true); the screen pops the limit dialog up. */
    val onBookmarkLimit: Flow<Boolean> get() = showPopupLimitBookmark.filter { it == true }.map { true }

    /** A station handed back to the route form's field [fromField]. */
    class TransitSectionItem(val station: StationDTO, val fromField: Int)

    /**
     * A station or spot handed back by the view model, on which the screen closes (for a station, only the one for its
     * own field). The choice's rows and its found stations' handler (StationSelectHandler) hand theirs back and close the
     * screen themselves, so nothing posts these in this version.
     */
    val stationItemSelectedTransitSection: LiveData<TransitSectionItem> = MutableLiveData()
    val spotItemSelected: LiveData<StationDTO> = MutableLiveData()

    /** The screen's start for the field [fromField]: the histories and, for a member, the bookmarks. */
    fun initData(fromField: Int) {
        /**
         * fromField is set first, since the searches that follow read it; both loads run again on
         * each call.
         */
        this.fromField = fromField
        loadStationHis()
        loadBookmark()
    }

    /** Whether the shared loading state is on (the place of a found station is being looked up). */
    @JvmName("isLoadingNow")
    fun isLoading(): Boolean = isLoading.value

    // The edit copies, set again (null: emptied) when the screen goes away.
    fun updateSelectedItemStationBookmark(list: List<StationDTO>?) { _selectedItemStationBookmark.value = list ?: emptyList() }
    fun updateSelectedItemStationHis(list: List<StationDTO>?) { _selectedItemStationHis.value = list ?: emptyList() }
    fun updateSelectedItemSpotBookmark(list: List<StationDTO>?) { _selectedItemSpotBookmark.value = list ?: emptyList() }
    fun updateSelectedItemSpotHis(list: List<StationDTO>?) { _selectedItemSpotHis.value = list ?: emptyList() }

    companion object {
        /**
         * The limit applies to each edit copy on its own, so up to 40 station and 40 spot
         * bookmarks can be kept.
         */
        const val MAX_BOOKMARK = 40
    }
}
