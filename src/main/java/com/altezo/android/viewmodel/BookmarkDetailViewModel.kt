/*
 * Backs a screen of saved timetables for four transport kinds: train, bus, torvofen and airplane.
 * Each kind has a history list and a "my data" bookmark list, both held in MutableStateFlows.
 * dataSet reads every list from its store, loading the bookmark list before the history so that
 * history entries already bookmarked can be flagged with isAdd. The add, delete and swipe methods
 * change only the in-memory flows and keep isAdd on history entries in step with the bookmark
 * list. saveDataAfterChange writes every list back to its store and recomputes the expand flags
 * and the all-empty flag, and the two ScreenActions callbacks route delete and show-more events to
 * the right tab.
 */
package com.altezo.android.viewmodel

import app.data.UserSessionStore
import app.history.AirplaneBookmarkManager
import app.history.AirplaneHistoryStore
import app.history.BusBookmarkManager
import app.history.BusHistoryStore
import app.history.ResourceStrings
import app.history.TorvofenBookmarkManager
import app.history.TorvofenTimetableHistory
import app.history.TrainBookmarkManager
import app.history.TrainHistoryStore
import app.transit.ui.BaseViewModel
import com.altezo.android.model.AirplaneTimetableDataSave
import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.model.StationDTO
import com.altezo.android.model.TimetableBookMarkDTO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import events.ScreenActions

/**
 * resProvider and localDataCtrl go straight to BaseViewModel. Each transport kind then gets one
 * bookmark manager for its my-data list and one history store.
 */
class BookmarkDetailViewModel(
    resProvider: ResourceStrings,
    localDataCtrl: UserSessionStore,
    private val trainBookmarkManager: TrainBookmarkManager,
    private val trainHistoryManager: TrainHistoryStore,
    private val busBookmarkManager: BusBookmarkManager,
    private val busHistoryManager: BusHistoryStore,
    private val torvofenBookmarkManager: TorvofenBookmarkManager,
    private val torvofenHistoryManager: TorvofenTimetableHistory,
    private val airplaneBookmarkManager: AirplaneBookmarkManager,
    private val airplaneHistoryManager: AirplaneHistoryStore
) : BaseViewModel(localDataCtrl, resProvider), ScreenActions {

    /**
     * Edit mode is flipped by switchModeEdit, and saveDataAfterChange flips it again as its first
     * step.
     */
    private val _modeEdit: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val _trainHistories: MutableStateFlow<List<StationDTO>> = MutableStateFlow(emptyList())
    private val _trainMyDataList: MutableStateFlow<List<StationDTO>> = MutableStateFlow(emptyList())
    /**
     * Each expand flag has three states. null means no show-more toggle, false means collapsed and
     * true means expanded. Load and save set it to false only when the list has more than five
     * entries and the flag is still null, and saveDataAfterChange puts it back to null at five or
     * fewer.
     */
    private val _isExpandTrainMyData: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    private val _isExpandTrainHistory: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    private val _busHistories: MutableStateFlow<List<StationDTO>> = MutableStateFlow(emptyList())
    private val _busMyDataList: MutableStateFlow<List<StationDTO>> = MutableStateFlow(emptyList())
    private val _isExpandBusMyData: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    private val _isExpandBusHistory: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    private val _torvofenHistories: MutableStateFlow<List<TorvofenTimetableDataSave>> = MutableStateFlow(emptyList())
    private val _torvofenMyDataList: MutableStateFlow<List<TorvofenTimetableDataSave>> = MutableStateFlow(emptyList())
    private val _isExpandTorvofenMyData: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    private val _isExpandTorvofenHistory: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    private val _airplaneHistories: MutableStateFlow<List<AirplaneTimetableDataSave>> = MutableStateFlow(emptyList())
    private val _airplaneMyDataList: MutableStateFlow<List<AirplaneTimetableDataSave>> = MutableStateFlow(emptyList())
    private val _isExpandAirplaneMyData: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    private val _isExpandAirplaneHistory: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    /**
     * This flag is true only when checkEmptyDataAllType finds all eight lists empty.
     */
    private val _isEmptyDataAllType: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * An add method raises this flag when it refuses an entry because the list already holds 20.
     * It stays true until resetIsFullMyData is called.
     */
    private val _isFullMyData: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * cloneDataForEdit fills the clone fields with list copies that hold the same item objects as
     * the flows.
     */
    private var cloneHisTrain: List<StationDTO> = emptyList()
    private var cloneBookMarkTrain: List<StationDTO> = emptyList()
    private var cloneHisBus: List<StationDTO> = emptyList()
    private var cloneBookMarkBus: List<StationDTO> = emptyList()
    private var cloneHisTorvofen: List<TorvofenTimetableDataSave> = emptyList()
    private var cloneBookMarkTorvofen: List<TorvofenTimetableDataSave> = emptyList()
    private var cloneHisAirplane: List<AirplaneTimetableDataSave> = emptyList()
    private var cloneBookmarkAirplane: List<AirplaneTimetableDataSave> = emptyList()
    private fun checkEmptyDataAllType() {
        // Only dataSet and saveDataAfterChange call this check. After an add or delete, the flag
        // keeps its old value until the next save.
        _isEmptyDataAllType.value = (_trainHistories.value.isEmpty() && _trainMyDataList.value.isEmpty()
                && _busHistories.value.isEmpty() && _busMyDataList.value.isEmpty()
                && _torvofenHistories.value.isEmpty() && _torvofenMyDataList.value.isEmpty()
                && _airplaneHistories.value.isEmpty() && _airplaneMyDataList.value.isEmpty())
    }

    /**
     * Train and bus entries are both StationDTO and are compared the same way. Each one is
     * converted to a TimetableBookMarkDTO, and TrainHistoryStore.isSameBookmark decides the match.
     */
    private fun isSameTrainOrBus(item1: StationDTO, item2: StationDTO): Boolean {
        val bm1 = TimetableBookMarkDTO.convertData(item1)
        val bm2 = TimetableBookMarkDTO.convertData(item2)
        return TrainHistoryStore.isSameBookmark(bm1, bm2)
    }

    private fun loadAirplaneTimetableHistory() {
        // The bookmark list is loaded first so the isAdd marking below sees the current bookmarks.
        // When isUserPremium() is false, the airplane bookmark list is not reloaded and keeps its
        // earlier value, empty at first, so no history entry gets marked.
        if (isUserPremium()) {
            loadAirplaneTimetableMyData()
        }
        airplaneHistoryManager.load()
        // loadList is the store's own entries list, so the isAdd values below are written onto the
        // objects the store holds.
        val loadList: MutableList<AirplaneTimetableDataSave> = airplaneHistoryManager.entries
        // Mark history entries that are already in my data
        if (_airplaneMyDataList.value.isNotEmpty()) {
            // When the bookmark list is empty, this block is skipped and each entry keeps whatever
            // isAdd value it was loaded with.
            loadList.forEach { item ->
                item.isAdd = _airplaneMyDataList.value.find { AirplaneHistoryStore.isSameRoute(it, item) } != null
            }
        }
        _airplaneHistories.value = loadList.toMutableList()
        // Lists with more than five entries start collapsed
        if (_airplaneHistories.value.size > 5 && _isExpandAirplaneHistory.value == null) {
            // The flag is set only while it is still null, so a later reload keeps a user's
            // toggle. A list of five or fewer keeps the flag it already had.
            _isExpandAirplaneHistory.value = false
        }
    }

    private fun loadAirplaneTimetableMyData() {
        airplaneBookmarkManager.load()
        // The flow gets a copy of the store's list, so later edits to the flow do not change the
        // store's list until saveDataAfterChange writes it back.
        _airplaneMyDataList.value = airplaneBookmarkManager.entries.toMutableList()
        if (_airplaneMyDataList.value.size > 5 && _isExpandAirplaneMyData.value == null) {
            _isExpandAirplaneMyData.value = false
        }
    }

    private fun loadBusTimetableHistory() {
        if (isUserPremium()) {
            loadBusTimetableMyData()
        }
        busHistoryManager.load()
        // Bus history is parsed with isBus = true. Its entries are matched against bus bookmarks
        // with the same isSameTrainOrBus comparison used for trains.
        val loadList: List<StationDTO> = TimetableBookMarkDTO.parseListData(busHistoryManager.entries, isBus = true)
        if (_busMyDataList.value.isNotEmpty()) {
            loadList.forEach { item ->
                item.isAdd = _busMyDataList.value.find { isSameTrainOrBus(it, item) } != null
            }
        }
        _busHistories.value = loadList.toMutableList()
        if (_busHistories.value.size > 5 && _isExpandBusHistory.value == null) {
            _isExpandBusHistory.value = false
        }
    }

    private fun loadBusTimetableMyData() {
        busBookmarkManager.load()
        // Bus bookmarks go through the same parse with isBus = true, so bus history and bus
        // bookmarks are built the same way and can be compared.
        _busMyDataList.value = TimetableBookMarkDTO.parseListData(busBookmarkManager.entries, isBus = true).toMutableList()
        if (_busMyDataList.value.size > 5 && _isExpandBusMyData.value == null) {
            _isExpandBusMyData.value = false
        }
    }

    private fun loadTorvofenTimetableHistory() {
        if (isUserPremium()) {
            loadTorvofenTimetableMyData()
        }
        torvofenHistoryManager.load()
        // As with airplanes, this is the store's own list, and isAdd is set on the store's
        // objects.
        val loadList: MutableList<TorvofenTimetableDataSave> = torvofenHistoryManager.entries
        if (_torvofenMyDataList.value.isNotEmpty()) {
            loadList.forEach { item ->
                item.isAdd = _torvofenMyDataList.value.find { TorvofenTimetableHistory.isSameEntry(it, item) } != null
            }
        }
        _torvofenHistories.value = loadList.toMutableList()
        if (_torvofenHistories.value.size > 5 && _isExpandTorvofenHistory.value == null) {
            _isExpandTorvofenHistory.value = false
        }
    }

    private fun loadTorvofenTimetableMyData() {
        torvofenBookmarkManager.load()
        _torvofenMyDataList.value = torvofenBookmarkManager.entries.toMutableList()
        if (_torvofenMyDataList.value.size > 5 && _isExpandTorvofenMyData.value == null) {
            _isExpandTorvofenMyData.value = false
        }
    }

    private fun loadTrainTimetableHistory() {
        if (isUserPremium()) {
            loadTrainTimetableMyData()
        }
        trainHistoryManager.load()
        // Train history is parsed without the isBus argument. This is the only thing that
        // separates it from the bus load.
        val loadList: List<StationDTO> = TimetableBookMarkDTO.parseListData(trainHistoryManager.entries)
        if (_trainMyDataList.value.isNotEmpty()) {
            loadList.forEach { item ->
                item.isAdd = _trainMyDataList.value.find { isSameTrainOrBus(it, item) } != null
            }
        }
        _trainHistories.value = loadList.toMutableList()
        if (_trainHistories.value.size > 5 && _isExpandTrainHistory.value == null) {
            _isExpandTrainHistory.value = false
        }
    }

    private fun loadTrainTimetableMyData() {
        trainBookmarkManager.load()
        _trainMyDataList.value = TimetableBookMarkDTO.parseListData(trainBookmarkManager.entries).toMutableList()
        if (_trainMyDataList.value.size > 5 && _isExpandTrainMyData.value == null) {
            _isExpandTrainMyData.value = false
        }
    }

    /**
     * Adds a route to the front of the airplane bookmarks unless a matching route is already there
     * or the list holds exactly 20. The two checks run only on a non-empty list, so the first add
     * always succeeds. Nothing is written to the store until saveDataAfterChange.
     */
    fun addAirplaneTimetableMyData(data: AirplaneTimetableDataSave) {
        if (_airplaneMyDataList.value.isNotEmpty()) {
            if (_airplaneMyDataList.value.find { AirplaneHistoryStore.isSameRoute(it, data) } != null) {
                return
            }
            // My data holds at most 20 entries
            if (_airplaneMyDataList.value.size == 20) {
                // For example, with 19 entries the next add makes 20. The add after that sets the
                // full flag and returns without changing either list.
                _isFullMyData.value = true
                return
            }
        }
        // The list is copied and the new entry is put at index 0, so the newest bookmark shows
        // first and the flow receives a new list value.
        _airplaneMyDataList.value = _airplaneMyDataList.value.toMutableList().apply {
            add(0, data)
        }
        // Every matching history entry is replaced by a copy with isAdd true rather than changed
        // in place. The new list then differs from the old one, and the history row can show the
        // item as saved.
        _airplaneHistories.value = _airplaneHistories.value.map { item ->
            if (AirplaneHistoryStore.isSameRoute(item, data)) {
                item.copy(isAdd = true)
            } else {
                item
            }
        }.toMutableList()
    }

    /**
     * This works like addAirplaneTimetableMyData for bus stops: duplicate check, the 20-entry cap,
     * insert at the front and mark history. Matching uses isSameTrainOrBus.
     */
    fun addBusTimetableMyData(data: StationDTO) {
        if (_busMyDataList.value.isNotEmpty()) {
            if (_busMyDataList.value.find { isSameTrainOrBus(data, it) } != null) {
                return
            }
            if (_busMyDataList.value.size == 20) {
                _isFullMyData.value = true
                return
            }
        }
        _busMyDataList.value = _busMyDataList.value.toMutableList().apply {
            add(0, data)
        }
        _busHistories.value = _busHistories.value.map { item ->
            if (isSameTrainOrBus(data, item)) {
                item.copy(isAdd = true)
            } else {
                item
            }
        }.toMutableList()
    }

    /**
     * The torvofen version of the same add. Duplicates are found with
     * TorvofenTimetableHistory.isSameEntry.
     */
    fun addTorvofenTimetableMyData(data: TorvofenTimetableDataSave) {
        if (_torvofenMyDataList.value.isNotEmpty()) {
            if (_torvofenMyDataList.value.find { TorvofenTimetableHistory.isSameEntry(it, data) } != null) {
                return
            }
            if (_torvofenMyDataList.value.size == 20) {
                _isFullMyData.value = true
                return
            }
        }
        _torvofenMyDataList.value = _torvofenMyDataList.value.toMutableList().apply {
            add(0, data)
        }
        _torvofenHistories.value = _torvofenHistories.value.map { item ->
            if (TorvofenTimetableHistory.isSameEntry(item, data)) {
                item.copy(isAdd = true)
            } else {
                item
            }
        }.toMutableList()
    }

    /**
     * The train version of the same add, capped at 20 and matched with isSameTrainOrBus.
     */
    fun addTrainTimetableMyData(data: StationDTO) {
        if (_trainMyDataList.value.isNotEmpty()) {
            if (_trainMyDataList.value.find { isSameTrainOrBus(data, it) } != null) {
                return
            }
            if (_trainMyDataList.value.size == 20) {
                _isFullMyData.value = true
                return
            }
        }
        _trainMyDataList.value = _trainMyDataList.value.toMutableList().apply {
            add(0, data)
        }
        _trainHistories.value = _trainHistories.value.map { item ->
            if (isSameTrainOrBus(data, item)) {
                item.copy(isAdd = true)
            } else {
                item
            }
        }.toMutableList()
    }

    /**
     * Copies the current contents of all eight lists into the clone fields. Each copy is a new
     * list, but the items in it are the same objects as in the flows.
     */
    fun cloneDataForEdit() {
        cloneHisTrain = _trainHistories.value.toMutableList()
        cloneBookMarkTrain = _trainMyDataList.value.toMutableList()
        cloneHisBus = _busHistories.value.toMutableList()
        cloneBookMarkBus = _busMyDataList.value.toMutableList()
        cloneHisTorvofen = _torvofenHistories.value.toMutableList()
        cloneBookMarkTorvofen = _torvofenMyDataList.value.toMutableList()
        cloneHisAirplane = _airplaneHistories.value.toMutableList()
        cloneBookmarkAirplane = _airplaneMyDataList.value.toMutableList()
    }

    /**
     * Train, bus, torvofen and then airplane are loaded, and the empty check comes last so that
     * it sees every loaded list.
     */
    fun dataSet() {
        // Each load reloads its own bookmark list first when the user is premium, so the four
        // calls can run in any order among themselves.
        loadTrainTimetableHistory()
        loadBusTimetableHistory()
        loadTorvofenTimetableHistory()
        loadAirplaneTimetableHistory()
        checkEmptyDataAllType()
    }

    /**
     * Removes one history entry with the same route as data and leaves the bookmark list and the
     * store alone. If no entry matches, the flow is not touched.
     */
    fun deleteAirplaneTimetableHistory(data: AirplaneTimetableDataSave) {
        val match = _airplaneHistories.value.toMutableList().find {
            AirplaneHistoryStore.isSameRoute(it, data)
        }
        match?.let {
            _airplaneHistories.value = _airplaneHistories.value.toMutableList().apply {
                // remove takes out the first element equal to the match, so only one entry goes
                // even when several have the same route.
                remove(it)
            }
        }
    }

    /**
     * Removes the matching route from the airplane bookmarks and then clears isAdd on every
     * history entry with that route.
     */
    fun deleteAirplaneTimetableMyData(data: AirplaneTimetableDataSave) {
        val match = _airplaneMyDataList.value.toMutableList().find {
            AirplaneHistoryStore.isSameRoute(it, data)
        }
        match?.let {
            _airplaneMyDataList.value = _airplaneMyDataList.value.toMutableList().apply {
                remove(it)
            }
        }
        // This pass runs even when no bookmark matched, so history entries for that route always
        // end with isAdd false.
        _airplaneHistories.value = _airplaneHistories.value.map { item ->
            if (AirplaneHistoryStore.isSameRoute(item, data)) {
                item.copy(isAdd = false)
            } else {
                item
            }
        }.toMutableList()
    }

    /**
     * Removes one matching bus history entry. Bookmarks and isAdd flags stay as they are.
     */
    fun deleteBusTimetableHistory(data: StationDTO) {
        val match = _busHistories.value.toMutableList().find {
            isSameTrainOrBus(data, it)
        }
        match?.let {
            _busHistories.value = _busHistories.value.toMutableList().apply {
                remove(it)
            }
        }
    }

    /**
     * Removes the bus bookmark and then marks matching bus history entries as not added, using
     * copies.
     */
    fun deleteBusTimetableMyData(data: StationDTO) {
        val match = _busMyDataList.value.toMutableList().find {
            isSameTrainOrBus(data, it)
        }
        match?.let {
            _busMyDataList.value = _busMyDataList.value.toMutableList().apply {
                remove(it)
            }
        }
        _busHistories.value = _busHistories.value.map { item ->
            if (isSameTrainOrBus(data, item)) {
                item.copy(isAdd = false)
            } else {
                item
            }
        }.toMutableList()
    }

    /**
     * Removes one torvofen history entry matched by isSameEntry. Bookmarks stay as they are.
     */
    fun deleteTorvofenTimetableHistory(data: TorvofenTimetableDataSave) {
        val match = _torvofenHistories.value.toMutableList().find {
            TorvofenTimetableHistory.isSameEntry(it, data)
        }
        match?.let {
            _torvofenHistories.value = _torvofenHistories.value.toMutableList().apply {
                remove(it)
            }
        }
    }

    /**
     * Removes the torvofen bookmark and sets isAdd false on every matching history entry.
     */
    fun deleteTorvofenTimetableMyData(data: TorvofenTimetableDataSave) {
        val match = _torvofenMyDataList.value.toMutableList().find {
            TorvofenTimetableHistory.isSameEntry(it, data)
        }
        match?.let {
            _torvofenMyDataList.value = _torvofenMyDataList.value.toMutableList().apply {
                remove(it)
            }
        }
        _torvofenHistories.value = _torvofenHistories.value.map { item ->
            if (TorvofenTimetableHistory.isSameEntry(item, data)) {
                item.copy(isAdd = false)
            } else {
                item
            }
        }.toMutableList()
    }

    /**
     * Removes one matching train history entry and leaves the train bookmarks as they are.
     */
    fun deleteTrainTimetableHistory(data: StationDTO) {
        val match = _trainHistories.value.toMutableList().find {
            isSameTrainOrBus(data, it)
        }
        match?.let {
            _trainHistories.value = _trainHistories.value.toMutableList().apply {
                remove(it)
            }
        }
    }

    /**
     * Removes the train bookmark and then clears isAdd on matching train history entries.
     */
    fun deleteTrainTimetableMyData(data: StationDTO) {
        val match = _trainMyDataList.value.toMutableList().find {
            isSameTrainOrBus(data, it)
        }
        match?.let {
            _trainMyDataList.value = _trainMyDataList.value.toMutableList().apply {
                remove(it)
            }
        }
        _trainHistories.value = _trainHistories.value.map { item ->
            if (isSameTrainOrBus(data, item)) {
                item.copy(isAdd = false)
            } else {
                item
            }
        }.toMutableList()
    }

    /**
     * Each getter hands out its backing MutableStateFlow typed as StateFlow, so callers can
     * collect values but cannot assign them through this type.
     */
    fun getAirplaneHistories(): StateFlow<List<AirplaneTimetableDataSave>> {
        return _airplaneHistories
    }

    fun getAirplaneMyDataList(): StateFlow<List<AirplaneTimetableDataSave>> {
        return _airplaneMyDataList
    }

    fun getBusHistories(): StateFlow<List<StationDTO>> {
        return _busHistories
    }

    fun getBusMyDataList(): StateFlow<List<StationDTO>> {
        return _busMyDataList
    }

    fun getModeEdit(): StateFlow<Boolean> {
        return _modeEdit
    }

    fun getTorvofenHistories(): StateFlow<List<TorvofenTimetableDataSave>> {
        return _torvofenHistories
    }

    fun getTorvofenMyDataList(): StateFlow<List<TorvofenTimetableDataSave>> {
        return _torvofenMyDataList
    }

    fun getTrainHistories(): StateFlow<List<StationDTO>> {
        return _trainHistories
    }

    fun getTrainMyDataList(): StateFlow<List<StationDTO>> {
        return _trainMyDataList
    }

    /**
     * This value changes only when checkEmptyDataAllType runs, from dataSet or
     * saveDataAfterChange.
     */
    fun isEmptyDataAllType(): StateFlow<Boolean> {
        return _isEmptyDataAllType
    }

    fun isExpandAirplaneHistory(): StateFlow<Boolean?> {
        return _isExpandAirplaneHistory
    }

    fun isExpandAirplaneMyData(): StateFlow<Boolean?> {
        return _isExpandAirplaneMyData
    }

    fun isExpandBusHistory(): StateFlow<Boolean?> {
        return _isExpandBusHistory
    }

    fun isExpandBusMyData(): StateFlow<Boolean?> {
        return _isExpandBusMyData
    }

    fun isExpandTorvofenHistory(): StateFlow<Boolean?> {
        return _isExpandTorvofenHistory
    }

    fun isExpandTorvofenMyData(): StateFlow<Boolean?> {
        return _isExpandTorvofenMyData
    }

    fun isExpandTrainHistory(): StateFlow<Boolean?> {
        return _isExpandTrainHistory
    }

    fun isExpandTrainMyData(): StateFlow<Boolean?> {
        return _isExpandTrainMyData
    }

    /**
     * Once true, the flag stays raised through later adds until resetIsFullMyData clears it.
     */
    fun isFullMyData(): StateFlow<Boolean> {
        return _isFullMyData
    }

    /**
     * Clears the full flag after the screen has reacted to it, so the next refused add raises it
     * again as a new value.
     */
    fun resetIsFullMyData() {
        _isFullMyData.value = false
    }

    /**
     * Writes all eight in-memory lists back to their stores in their current order, including
     * deletes, adds and swipes. Then it recomputes each expand flag and the all-empty flag.
     */
    fun saveDataAfterChange() {
        // The edit mode is flipped first, so a save made while editing leaves edit mode.
        switchModeEdit()
        _trainHistories.value
            .map {
                // Train history entries are turned back into TimetableBookMarkDTO values before
                // being handed to the history store's replaceAll.
                TimetableBookMarkDTO.convertData(
                    it
                )
            }
            .toMutableList()
            .apply {
                trainHistoryManager.replaceAll(this)
            }
        // Five or fewer entries need no expand toggle
        if (_trainHistories.value.size <= 5) {
            // For example, if a 7-entry list was expanded (true) and four entries were deleted, 3
            // entries remain and the flag becomes null. A 7-entry list whose flag was null becomes
            // false, and one already set to true stays true.
            _isExpandTrainHistory.value = null
        } else if (_isExpandTrainHistory.value == null) {
            _isExpandTrainHistory.value = false
        }
        _trainMyDataList.value
            .map {
                TimetableBookMarkDTO.convertData(
                    it
                )
            }
            .toMutableList()
            .apply {
                // The store's entries are cleared and refilled before save, so the stored list
                // matches the flow entry for entry and in the same order.
                trainBookmarkManager.entries.clear()
                trainBookmarkManager.entries.addAll(this)
                trainBookmarkManager.save()
            }
        if (_trainMyDataList.value.size <= 5) {
            _isExpandTrainMyData.value = null
        } else if (_isExpandTrainMyData.value == null) {
            _isExpandTrainMyData.value = false
        }
        _busHistories.value
            .map {
                TimetableBookMarkDTO.convertData(
                    it
                )
            }
            .toMutableList()
            .apply {
                // Bus history is saved the same way as train history, converted and passed to
                // replaceAll.
                busHistoryManager.replaceAll(this)
            }
        if (_busHistories.value.size <= 5) {
            _isExpandBusHistory.value = null
        } else if (_isExpandBusHistory.value == null) {
            _isExpandBusHistory.value = false
        }
        _busMyDataList.value
            .map {
                TimetableBookMarkDTO.convertData(
                    it
                )
            }
            .toMutableList()
            .apply {
                busBookmarkManager.entries.clear()
                busBookmarkManager.entries.addAll(this)
                busBookmarkManager.save()
            }
        if (_busMyDataList.value.size <= 5) {
            _isExpandBusMyData.value = null
        } else if (_isExpandBusMyData.value == null) {
            _isExpandBusMyData.value = false
        }
        // Torvofen and airplane items are stored as they are, with no conversion step.
        _torvofenHistories.value
            .toMutableList()
            .apply {
                // Torvofen history goes through clear, addAll and save on the store's entries
                // list, so the store ends up holding the same item objects as the flow.
                torvofenHistoryManager.entries.clear()
                torvofenHistoryManager.entries.addAll(this)
                torvofenHistoryManager.save()
            }
        if (_torvofenHistories.value.size <= 5) {
            _isExpandTorvofenHistory.value = null
        } else if (_isExpandTorvofenHistory.value == null) {
            _isExpandTorvofenHistory.value = false
        }
        _torvofenMyDataList.value
            .toMutableList()
            .apply {
                torvofenBookmarkManager.entries.clear()
                torvofenBookmarkManager.entries.addAll(this)
                torvofenBookmarkManager.save()
            }
        if (_torvofenMyDataList.value.size <= 5) {
            _isExpandTorvofenMyData.value = null
        } else if (_isExpandTorvofenMyData.value == null) {
            _isExpandTorvofenMyData.value = false
        }
        _airplaneHistories.value
            .toMutableList()
            .apply {
                airplaneHistoryManager.entries.clear()
                airplaneHistoryManager.entries.addAll(this)
                airplaneHistoryManager.save()
            }
        if (_airplaneHistories.value.size <= 5) {
            _isExpandAirplaneHistory.value = null
        } else if (_isExpandAirplaneHistory.value == null) {
            _isExpandAirplaneHistory.value = false
        }
        // For airplane bookmarks, the expand flag is recomputed before the list is written. Both
        // steps read the same list, so the outcome does not depend on that order.
        if (_airplaneMyDataList.value.size <= 5) {
            _isExpandAirplaneMyData.value = null
        } else if (_isExpandAirplaneMyData.value == null) {
            _isExpandAirplaneMyData.value = false
        }
        _airplaneMyDataList.value
            .toMutableList()
            .apply {
                airplaneBookmarkManager.entries.clear()
                airplaneBookmarkManager.entries.addAll(this)
                airplaneBookmarkManager.save()
            }
        // This runs after all lists are saved, so the empty flag reflects the edited data.
        checkEmptyDataAllType()
    }

    /**
     * Flips the history expand flag of one tab: 0 train, 1 bus, 2 torvofen and any other value
     * airplane. The flag must be non-null, meaning the list was given a toggle because it had more
     * than five entries, or the !! throws.
     */
    fun setStateExpandedHistory(tab: Int) {
        when (tab) {
            0 -> _isExpandTrainHistory.value = !_isExpandTrainHistory.value!!
            1 -> _isExpandBusHistory.value = !_isExpandBusHistory.value!!
            2 -> _isExpandTorvofenHistory.value = !_isExpandTorvofenHistory.value!!
            else -> _isExpandAirplaneHistory.value = !_isExpandAirplaneHistory.value!!
        }
    }

    /**
     * This is the same toggle for the bookmark lists, with the same tab numbers and the same need
     * for a non-null flag.
     */
    fun setStateExpandedMyData(tab: Int) {
        when (tab) {
            0 -> _isExpandTrainMyData.value = !_isExpandTrainMyData.value!!
            1 -> _isExpandBusMyData.value = !_isExpandBusMyData.value!!
            2 -> _isExpandTorvofenMyData.value = !_isExpandTorvofenMyData.value!!
            else -> _isExpandAirplaneMyData.value = !_isExpandAirplaneMyData.value!!
        }
    }

    /**
     * Moves one entry from fromIndex to toIndex by removing it and reinserting it. Both indices
     * are checked against the size before the move, so an out-of-range index leaves the list
     * unchanged instead of throwing. Example: [A,B,C] with from 0 and to 2 gives [B,C,A]. Tab 0 is
     * train, 1 is bus, 2 is torvofen, and every other value falls through to airplane.
     */
    fun swipeMyData(tab: Int, fromIndex: Int, toIndex: Int) {
        when (tab) {
            0 -> {
                _trainMyDataList.value = _trainMyDataList.value.toMutableList().apply {
                    // Both bounds are checked against the size before removeAt. toIndex equal to
                    // size minus one is still valid after the removal, because add at the end of
                    // the shorter list appends.
                    if (fromIndex >= 0 && fromIndex < _trainMyDataList.value.size) {
                        if (toIndex >= 0 && toIndex < _trainMyDataList.value.size) {
                            add(toIndex, removeAt(fromIndex))
                        }
                    }
                }
            }
            1 -> {
                _busMyDataList.value = _busMyDataList.value.toMutableList().apply {
                    if (fromIndex >= 0 && fromIndex < _busMyDataList.value.size) {
                        if (toIndex >= 0 && toIndex < _busMyDataList.value.size) {
                            add(toIndex, removeAt(fromIndex))
                        }
                    }
                }
            }
            2 -> {
                _torvofenMyDataList.value = _torvofenMyDataList.value.toMutableList().apply {
                    if (fromIndex >= 0 && fromIndex < _torvofenMyDataList.value.size) {
                        if (toIndex >= 0 && toIndex < _torvofenMyDataList.value.size) {
                            add(toIndex, removeAt(fromIndex))
                        }
                    }
                }
            }
            else -> {
                _airplaneMyDataList.value = _airplaneMyDataList.value.toMutableList().apply {
                    if (fromIndex >= 0 && fromIndex < _airplaneMyDataList.value.size) {
                        if (toIndex >= 0 && toIndex < _airplaneMyDataList.value.size) {
                            add(toIndex, removeAt(fromIndex))
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call inverts the flag, so two calls in a row leave edit mode unchanged.
     */
    fun switchModeEdit() {
        _modeEdit.value = !_modeEdit.value
    }

    /** The tab of an entry: 0 train, 1 bus (a stop of the bus lists), 2 torvofen, 3 airplane. */
    private fun tabOf(item: Any?, history: Boolean): Int = when (item) {
        is TorvofenTimetableDataSave -> 2
        is AirplaneTimetableDataSave -> 3
        else -> if (item in (if (history) _busHistories else _busMyDataList).value) 1 else 0
    }

    /** The my-data page's delete button: removes [item] from its tab's history or saved list. */
    override fun onDeleteItem(item: Any?, history: Boolean) {
        // Only the three entry types are handled here. null or any other type deletes nothing.
        when (item) {
            is TorvofenTimetableDataSave ->
                if (history) deleteTorvofenTimetableHistory(item) else deleteTorvofenTimetableMyData(item)
            is AirplaneTimetableDataSave ->
                if (history) deleteAirplaneTimetableHistory(item) else deleteAirplaneTimetableMyData(item)
            is StationDTO -> when {
                // A StationDTO belongs to the bus tab when it is equal to an element of the bus
                // list for the same page (history or my data), and to the train tab otherwise. For
                // example, an entry found only in _trainHistories gives tab 0 and a train delete.
                tabOf(item, history) == 1 -> if (history) deleteBusTimetableHistory(item) else deleteBusTimetableMyData(item)
                history -> deleteTrainTimetableHistory(item)
                else -> deleteTrainTimetableMyData(item)
            }
        }
    }

    /** The my-data page's show-more row: flips the expand flag of the list [items] belongs to. */
    override fun onToggleExpand(items: List<*>?, history: Boolean) {
        // The tab is judged from the first item only. A null or empty list gives tabOf a null
        // item, which falls to tab 0, so the train flag is toggled.
        val tab = tabOf(items?.firstOrNull(), history)
        if (history) setStateExpandedHistory(tab) else setStateExpandedMyData(tab)
    }
}
