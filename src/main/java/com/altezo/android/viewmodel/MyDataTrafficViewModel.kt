/*
 * Keeps traffic bookmark and search-history lists, each entry a string map, read from two stores
 * as soon as the view model is built. Edits change only the in-memory flows until
 * saveDataAfterChange overwrites both stores with them. resetDataNoChange instead restores the
 * snapshot taken by cloneDataForEdit, so that call must come first. isHasData tells whether either
 * list has entries and is recomputed after load and save.
 */
package com.altezo.android.viewmodel

import app.data.UserSessionStore
import app.history.MyRosenLineHistoryStore
import app.history.ResourceStrings
import app.history.TrafficHistoryManager
import app.transit.ui.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MyDataTrafficViewModel(
    private val trafficHistoryManager: TrafficHistoryManager,
    private val trafficBookMarkManager: MyRosenLineHistoryStore,
    localDataCtrl: UserSessionStore, resProvider: ResourceStrings
) : BaseViewModel(localDataCtrl, resProvider) {
    /**
     * These are load caps: only the last ten bookmarks and the last five history entries are read.
     */
    val maxNumberBookmark = 10
    val maxNumberHistory = 5
    private val _modeEdit = MutableStateFlow(false)
    private val _dataSearchHis = MutableStateFlow(listOf<HashMap<String, String>>())
    private val _dataBookMark = MutableStateFlow(listOf<HashMap<String, String>>())
    /**
     * Null while the list has five or fewer items, and the toggle methods throw on null.
     */
    private val _isExpandBookmark = MutableStateFlow<Boolean?>(null)
    private val _isExpandHistory = MutableStateFlow<Boolean?>(null)
    private val _isHasData = MutableStateFlow(false)
    private var cloneBookmark = listOf<HashMap<String, String>>()
    private var cloneHistory = listOf<HashMap<String, String>>()

    val bookMarkData: StateFlow<List<HashMap<String, String>>>
        get() = _dataBookMark

    val historySearchData: StateFlow<List<HashMap<String, String>>>
        get() = _dataSearchHis

    val modeEdit: StateFlow<Boolean>
        get() = _modeEdit

    val isExpandBookmark: StateFlow<Boolean?>
        get() = _isExpandBookmark

    val isExpandHistory: StateFlow<Boolean?>
        get() = _isExpandHistory

    val isHasData: StateFlow<Boolean>
        get() = _isHasData

    val isMaxItemBookMark: Boolean
        get() = bookMarkData.value.size >= maxNumberBookmark

    /**
     * Loading at construction fills the flows before the screen first reads them.
     */
    init {
        loadData()
    }

    fun addBookMark(item: HashMap<String, String>) {
        _dataBookMark.value = listOf(item) + _dataBookMark.value
        _dataSearchHis.value = _dataSearchHis.value.toMutableList()
    }

    fun checkHasDataEdit() {
        // The remove methods do not call this, so after removals the flag holds its old value
        // until this or a save runs.
        _isHasData.value =
            _dataSearchHis.value.isNotEmpty() || _dataBookMark.value.isNotEmpty()
    }

    fun cloneDataForEdit() {
        cloneBookmark = _dataBookMark.value.toList()
        cloneHistory = _dataSearchHis.value.toList()
    }

    fun isBookMark(item: HashMap<String, String>): Boolean {
        // HashMap equality compares every key-value pair, so an entry matches only if all its
        // fields are equal.
        return _dataBookMark.value.contains(item)
    }

    fun loadData() {
        val fileNameHis: String = trafficHistoryManager.fileName
        // A null result from the store gives an empty list.
        _dataSearchHis.value =
            trafficHistoryManager.loadEntries(fileNameHis)?.takeLast(maxNumberHistory) ?: listOf()
        _dataBookMark.value =
            trafficBookMarkManager.loadEntries(trafficBookMarkManager.fileName)
                ?.takeLast(maxNumberBookmark) ?: listOf()
        if (_dataBookMark.value.size > 5 && _isExpandBookmark.value == null) {
            _isExpandBookmark.value = false
        }
        if (_dataSearchHis.value.size > 5 && _isExpandHistory.value == null) {
            _isExpandHistory.value = false
        }
        checkHasDataEdit()
    }

    fun removeBookMark(index: Int) {
        _dataBookMark.value = _dataBookMark.value.toMutableList().apply {
            // An out-of-range index throws IndexOutOfBoundsException.
            this.removeAt(index)
        }
        _dataSearchHis.value = _dataSearchHis.value.toMutableList()
    }

    fun removeHistory(index: Int) {
        _dataSearchHis.value = _dataSearchHis.value.toMutableList().apply {
            this.removeAt(index)
        }
    }

    fun resetDataNoChange() {
        // Before any cloneDataForEdit call both snapshots are empty, so this would clear the
        // lists.
        _dataSearchHis.value = cloneHistory
        _dataBookMark.value = cloneBookmark
    }

    fun saveDataAfterChange() {
        // Both stores get exactly the shown lists, so stored entries beyond the load caps are not
        // carried over.
        trafficBookMarkManager.replaceEntries(bookMarkData.value)
        trafficHistoryManager.replaceEntries(historySearchData.value)
        // Five or fewer items resets the toggle to null, and a longer list keeps its state or
        // starts collapsed.
        if (bookMarkData.value.size <= 5) {
            _isExpandBookmark.value = null
        } else if (_isExpandBookmark.value == null) {
            _isExpandBookmark.value = false
        }

        if (historySearchData.value.size <= 5) {
            _isExpandHistory.value = null
        } else if (_isExpandHistory.value == null) {
            _isExpandHistory.value = false
        }
        checkHasDataEdit()
    }

    fun setStateExpandedBookMark() {
        _isExpandBookmark.value = _isExpandBookmark.value!!.not()
    }

    fun setStateExpandedHistory() {
        _isExpandHistory.value = _isExpandHistory.value!!.not()
    }

    fun swipeDataBookmark(fromIndex: Int, toIndex: Int) {
        _dataBookMark.value = _dataBookMark.value.toMutableList().apply {
            // Indices outside the list leave the order unchanged. For [A, B, C], moving 2 to 0
            // gives [C, A, B].
            if (toIndex in indices && fromIndex in indices) {
                val fromValue = this.removeAt(fromIndex)
                this.add(toIndex, fromValue)
            }
        }
    }

    fun switchModeEdit() {
        _modeEdit.value = !_modeEdit.value
    }
}
