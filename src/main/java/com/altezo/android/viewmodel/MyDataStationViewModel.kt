/*
 * Keeps the bookmark and search-history lists for a "my data" screen, read either from the spot
 * stores (typeStation 0) or from the station stores with spot entries filtered out. loadData fills
 * both flows from the chosen stores, and the edit methods change only the in-memory lists.
 * saveDataAfterChange then writes them back and must get the same typeStation. On load, bookmarks
 * are capped at 40 and history at 20. The two expansion flows are null while a list has five or
 * fewer items, and false (collapsed) or true otherwise.
 */
package com.altezo.android.viewmodel

import app.data.UserSessionStore
import app.history.ResourceStrings
import app.history.SpotBookMarkManager
import app.history.SpotHistory
import app.history.StationBookMarkManager
import app.history.StationHistory
import app.transit.ui.BaseViewModel
import com.altezo.android.model.StationDTO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MyDataStationViewModel(
    private val spotHistoryManager: SpotHistory,
    private val spotBookMarkManager: SpotBookMarkManager,
    private val stationHistoryManager: StationHistory,
    private val stationBookMarkManager: StationBookMarkManager,
    localDataCtrl: UserSessionStore, resProvider: ResourceStrings
) : BaseViewModel(localDataCtrl, resProvider) {
    private val _modeEdit = MutableStateFlow(false)
    private val _dataSearchHis = MutableStateFlow(listOf<StationDTO>())
    private val _dataBookMark = MutableStateFlow(listOf<StationDTO>())
    /**
     * Null means the list is short enough to show without a toggle, and setStateExpandedBookMark
     * throws while it is null.
     */
    private val _isExpandBookmark = MutableStateFlow<Boolean?>(null)
    private val _isExpandHistory = MutableStateFlow<Boolean?>(null)
    private var cloneBookmark = listOf<StationDTO>()
    private var cloneHistory = listOf<StationDTO>()
    /**
     * The caller sets this before updateSpotChange, which uses its custom id to find the bookmark
     * to replace.
     */
    var itemSelected: StationDTO? = null

    val bookMarkData: StateFlow<List<StationDTO>>
        get() = _dataBookMark

    val historySearchData: StateFlow<List<StationDTO>>
        get() = _dataSearchHis

    val modeEdit: StateFlow<Boolean>
        get() = _modeEdit

    val isExpandBookmark: StateFlow<Boolean?>
        get() = _isExpandBookmark

    val isExpandHistory: StateFlow<Boolean?>
        get() = _isExpandHistory

    /**
     * Matches the 40-entry load cap, so a full list reports that no more can be added.
     */
    val isMaxItemBookMark: Boolean
        get() = bookMarkData.value.size >= 40

    // typeStation 0 reads the spot lists, any other value the station lists without spots
    private fun getListBookMarkLocal(typeStation: Int) = if (typeStation == 0) {
        spotBookMarkManager.list.takeLast(40)
    } else {
        // Spots are filtered out before the cap, so up to 40 non-spot entries are shown even when
        // the store also holds spots.
        stationBookMarkManager.list.filter { it.isSpot().not() }.takeLast(40)
    }


    // Stored entries the station lists never show: spot entries and those older than the load cap.
    private fun keptStationEntries(stored: List<StationDTO>, shownCap: Int): List<StationDTO> =
        stored.filter { it.isSpot() } + stored.filter { it.isSpot().not() }.dropLast(shownCap)

    private fun getListHisLocal(typeStation: Int) = if (typeStation == 0) {
        spotHistoryManager.list.takeLast(20)
    } else {
        stationHistoryManager.list.filter { it.isSpot().not() }.takeLast(20)
    }

    fun addBookMark(item: StationDTO) {
        _dataBookMark.value = listOf(item) + _dataBookMark.value
        _dataSearchHis.value = _dataSearchHis.value.toMutableList()
    }

    fun cloneDataForEdit() {
        cloneBookmark = _dataBookMark.value.toList()
        cloneHistory = _dataSearchHis.value.toList()
    }

    fun isBookMark(stationType: Int, item: StationDTO): Boolean {
        return _dataBookMark.value.any {
            // Spots match by custom id and stations by code, so a different object for the same
            // place still counts as bookmarked.
            if (stationType == 0) it.getCustomId() == item.getCustomId() else it.code == item.code
        }
    }


    fun loadData(typeStation: Int) {
        if (typeStation == 0) {
            spotHistoryManager.load()
            spotBookMarkManager.load()
        } else {
            stationHistoryManager.load()
            stationBookMarkManager.load()
        }

        _dataSearchHis.value = getListHisLocal(typeStation)
        _dataBookMark.value = getListBookMarkLocal(typeStation)

        // An existing true or false choice is kept, and only a list above five items with no state
        // yet starts collapsed.
        if (_dataBookMark.value.size > 5 && _isExpandBookmark.value == null) {
            _isExpandBookmark.value = false
        }

        if (_dataSearchHis.value.size > 5 && _isExpandHistory.value == null) {
            _isExpandHistory.value = false
        }
    }

    fun removeBookMark(index: Int) {
        val beforeList = _dataBookMark.value.toMutableList()
        // An index outside the list throws IndexOutOfBoundsException.
        beforeList.removeAt(index)
        _dataBookMark.value = beforeList

        _dataSearchHis.value = _dataSearchHis.value.toMutableList()
    }

    fun removeItemHistory(index: Int) {
        val beforeList = _dataSearchHis.value.toMutableList()
        beforeList.removeAt(index)
        _dataSearchHis.value = beforeList
    }

    fun saveDataAfterChange(typeStation: Int) {
        if (typeStation == 0) {
            // Spot stores are overwritten with exactly the shown lists, so stored entries beyond
            // the 40/20 load caps are not carried over.
            spotBookMarkManager.replaceEntries(bookMarkData.value)
            spotHistoryManager.replaceEntries(historySearchData.value)
        } else {
            // Station stores also keep entries never shown here. For example, a bookmark store
            // with 3 spots and 45 stations keeps the 3 spots and the 5 oldest stations, then
            // appends the edited list.
            stationBookMarkManager.replaceEntries(
                keptStationEntries(stationBookMarkManager.list, 40) + bookMarkData.value
            )
            stationHistoryManager.replaceEntries(
                keptStationEntries(stationHistoryManager.list, 20) + historySearchData.value
            )
        }

        // Re-derives the toggle state from the new sizes. A list cut to five or fewer goes back to
        // null, and a longer one keeps its state or starts collapsed.
        if (_dataBookMark.value.size <= 5) {
            _isExpandBookmark.value = null
        } else if (_isExpandBookmark.value == null) {
            _isExpandBookmark.value = false
        }

        if (_dataSearchHis.value.size <= 5) {
            _isExpandHistory.value = null
        } else if (_isExpandHistory.value == null) {
            _isExpandHistory.value = false
        }
    }

    fun setStateExpandedBookMark() {
        // Needs more than five bookmarks at the last load or save, otherwise the state is null and
        // this throws.
        _isExpandBookmark.value = _isExpandBookmark.value!!.not()
    }

    fun setStateExpandedHistory() {
        _isExpandHistory.value = _isExpandHistory.value!!.not()
    }

    fun swipeDataBookmark(fromIndex: Int, toIndex: Int) {
        _dataBookMark.value = _dataBookMark.value.toMutableList().apply {
            // Out-of-range indices leave the order as is. For [A, B, C], moving 0 to 2 removes A
            // to give [B, C], then inserts it at 2 to give [B, C, A].
            if (toIndex in indices && fromIndex in indices) {
                val fromValue = this.removeAt(fromIndex)
                this.add(toIndex, fromValue)
            }
        }
    }

    fun switchModeEdit() {
        _modeEdit.value = !_modeEdit.value
    }

    fun updateSpotChange(spot: StationDTO) {
        val list = _dataBookMark.value.toMutableList()
        val index = list.indexOfFirst { it.getCustomId() == itemSelected?.getCustomId() }
        if (index != -1) {
            list[index] = spot
            _dataBookMark.value = list
            // The store entry is looked up by the old id, and only the spot store is written.
            // itemSelected then becomes the new spot, so a second edit finds it.
            spotBookMarkManager.replaceEntryById(itemSelected?.getCustomId(), spot)
        }
        itemSelected = spot
    }
}
