/*
 * Holds the route and transit history and bookmark lists for a saved-data screen and exposes them
 * as StateFlows. loadData fills the four lists from their stores, keeping only the newest entries
 * up to the caps. The delete, add and reorder methods change only the in-memory flows, and nothing
 * reaches the stores until saveDataAfterChange writes all four lists back. Each list also has a
 * three-state expand flag: it is hidden while the list has five or fewer items and otherwise
 * collapsed or expanded. The expand flags are recomputed on load and save, not on each edit.
 */
package com.altezo.android.viewmodel

import app.data.UserSessionStore
import app.history.ResourceStrings
import app.history.RouteBookMarkManager
import app.history.RouteHistoryStore
import app.history.TransitBookmarkStore
import app.history.TransitHistoryStore
import app.history.TransitSettingsManager
import app.transit.ui.BaseViewModel
import com.altezo.android.model.EKTransitBookMarkModel
import com.altezo.android.model.TransitSettingDTO
import com.altezo.android.model.route.EKRouteBookMarkModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MyDataTransitViewModel(
    private val routeHistoryManager: RouteHistoryStore,
    private val routeBookMarkManager: RouteBookMarkManager,
    private val transitHistoryManager: TransitHistoryStore,
    private val transitBookMarkManager: TransitBookmarkStore,
    generalSettingsManager: TransitSettingsManager,
    localDataCtrl: UserSessionStore,
    resProvider: ResourceStrings
): BaseViewModel(localDataCtrl, resProvider) {
    /**
     * Caps used when loading (takeLast) and by the isMaxItem checks; the bookmark cap is 20 and
     * the history cap is 10.
     */
    val maxNumberBookmark = 20
    val maxNumberHistory = 10
    private val _modeEdit = MutableStateFlow(false)
    /**
     * Built once at construction from the settings manager and the session's auth type; nothing
     * here refreshes it afterwards.
     */
    val transitSettingDTO = MutableStateFlow<TransitSettingDTO>(TransitSettingsManager.createTransitSettingDto(generalSettingsManager, localDataCtrl.getAuthType()))
    private val _dataRouteHis = MutableStateFlow<List<EKRouteBookMarkModel>>(listOf())
    private val _dataRouteBookmark = MutableStateFlow<List<EKRouteBookMarkModel>>(listOf())
    private val _dataTransitHis = MutableStateFlow<List<EKTransitBookMarkModel>>(listOf())
    private val _dataTransitBookmark = MutableStateFlow<List<EKTransitBookMarkModel>>(listOf())

    // null => hidden, false => collapsed, true => expanded
    private val _isExpandBookmarkTab1 = MutableStateFlow<Boolean?>(null)

    /**
     * Tab1 flags follow the route lists and Tab2 flags follow the transit lists, as
     * displayExpandedStatus and loadData pair them.
     */
    private val _isExpandHistoryTab1 = MutableStateFlow<Boolean?>(null)

    private val _isExpandBookmarkTab2 = MutableStateFlow<Boolean?>(null)

    private val _isExpandHistoryTab2 = MutableStateFlow<Boolean?>(null)
    /**
     * True when any of the four lists is non-empty; recomputed only by checkHasDataEdit, so
     * deletes leave it stale until the next load or save.
     */
    private val _isHasData = MutableStateFlow(false)

    //clone data
    private var cloneBookmarkRoute = listOf<EKRouteBookMarkModel>()
    private var cloneHistoryRoute = listOf<EKRouteBookMarkModel>()
    private var cloneBookmarkTransit = listOf<EKTransitBookMarkModel>()
    private var cloneHistoryTransit = listOf<EKTransitBookMarkModel>()

    init {
        loadData()
    }

    /**
     * An OR over all four lists, so a single remaining transit history item still keeps this true.
     */
    private fun checkHasDataEdit() {
        _isHasData.value = _dataRouteHis.value.isNotEmpty() ||
                _dataTransitHis.value.isNotEmpty() ||
                _dataRouteBookmark.value.isNotEmpty() ||
                _dataTransitBookmark.value.isNotEmpty()
    }

    /**
     * Moves each flag to null when its list has at most five items and from null to false when it
     * has more, while keeping an existing true or false. For example, with seven bookmarks and the
     * flag at null, it becomes false; deleting down to five and saving resets it to null.
     */
    private fun displayExpandedStatus() {
        if (getDataRouteBookmark().value.size <= 5) {
            _isExpandBookmarkTab1.value = null
        } else {
            if (_isExpandBookmarkTab1.value == null) {
                _isExpandBookmarkTab1.value = false
            }
        }
        if (getDataRouteHis().value.size <= 5) {
            _isExpandHistoryTab1.value = null
        } else {
            if (_isExpandHistoryTab1.value == null) {
                _isExpandHistoryTab1.value = false
            }
        }
        if (getDataTransitBookmark().value.size <= 5) {
            _isExpandBookmarkTab2.value = null
        } else {
            if (_isExpandBookmarkTab2.value == null) {
                _isExpandBookmarkTab2.value = false
            }
        }
        if (getDataTransitHis().value.size <= 5) {
            _isExpandHistoryTab2.value = null
        } else {
            if (_isExpandHistoryTab2.value == null) {
                _isExpandHistoryTab2.value = false
            }
        }
    }

    /**
     * Prepends the item, so the new bookmark becomes index 0. Callers should check
     * isMaxItemRouteBookMark first, because nothing here enforces the cap.
     */
    fun addRouteBookmark(item: EKRouteBookMarkModel) {
        _dataRouteBookmark.value = listOf(item) + _dataRouteBookmark.value
        _dataRouteHis.value = _dataRouteHis.value.toMutableList()
    }

    fun addTransitBookmark(item: EKTransitBookMarkModel) {
        _dataTransitBookmark.value = listOf(item) + _dataTransitBookmark.value
        _dataTransitHis.value = _dataTransitHis.value.toMutableList()
    }

    /**
     * Takes read-only snapshots of the four current lists into the clone fields.
     */
    fun cloneDataForEdit() {
        cloneHistoryRoute = _dataRouteHis.value.toList()
        cloneBookmarkRoute = _dataRouteBookmark.value.toList()
        cloneHistoryTransit = _dataTransitHis.value.toList()
        cloneBookmarkTransit = _dataTransitBookmark.value.toList()
    }

    /**
     * removeAt throws IndexOutOfBoundsException for an index outside the list; the change stays in
     * memory until saveDataAfterChange.
     */
    fun deleteRouteBookMark(index: Int) {
        _dataRouteBookmark.value = _dataRouteBookmark.value.toMutableList().also {
            it.removeAt(index)
        }
        _dataRouteHis.value = _dataRouteHis.value.toMutableList()
    }

    fun deleteRouteHistory(index: Int) {
        _dataRouteHis.value = _dataRouteHis.value.toMutableList().also {
            it.removeAt(index)
        }
    }

    fun deleteTransitBookMark(index: Int) {
        _dataTransitBookmark.value = _dataTransitBookmark.value.toMutableList().also {
            it.removeAt(index)
        }
        _dataTransitHis.value = _dataTransitHis.value.toMutableList()
    }

    fun deleteTransitHistory(index: Int) {
        _dataTransitHis.value = _dataTransitHis.value.toMutableList().also {
            it.removeAt(index)
        }
    }

    fun getDataRouteBookmark(): StateFlow<List<EKRouteBookMarkModel>> = _dataRouteBookmark

    fun getDataRouteHis(): StateFlow<List<EKRouteBookMarkModel>> = _dataRouteHis

    fun getDataTransitBookmark(): StateFlow<List<EKTransitBookMarkModel>> = _dataTransitBookmark

    fun getDataTransitHis(): StateFlow<List<EKTransitBookMarkModel>> = _dataTransitHis

    fun getModeEdit(): StateFlow<Boolean> = _modeEdit

    /**
     * Linear scan that uses RouteHistoryStore.isSameRoute rather than equals, and returns true on
     * the first match.
     */
    fun isBookMarkRoute(item: EKRouteBookMarkModel): Boolean {
        _dataRouteBookmark.value.forEach {
            if (RouteHistoryStore.isSameRoute(it, item)) return true
        }
        return false
    }

    fun isBookMarkTransit(item: EKTransitBookMarkModel): Boolean {
        _dataTransitBookmark.value.forEach {
            if (TransitHistoryStore.isSameTransit(it, item)) return true
        }
        return false
    }

    fun isExpandBookmarkTab1(): StateFlow<Boolean?> = _isExpandBookmarkTab1

    fun isExpandBookmarkTab2(): StateFlow<Boolean?> = _isExpandBookmarkTab2

    fun isExpandHistoryTab1(): StateFlow<Boolean?> = _isExpandHistoryTab1

    fun isExpandHistoryTab2(): StateFlow<Boolean?> = _isExpandHistoryTab2

    fun isHasData(): StateFlow<Boolean> = _isHasData

    /**
     * Uses >= so that at exactly 20 bookmarks the list already counts as full.
     */
    fun isMaxItemRouteBookMark(): Boolean {
        return _dataRouteBookmark.value.size >= maxNumberBookmark
    }

    fun isMaxItemTransitBookMark(): Boolean {
        return _dataTransitBookmark.value.size >= maxNumberBookmark
    }

    fun loadData() {
        // takeLast keeps the tail of the stored list: with 14 stored entries, entries 5 through 14
        // (ten in all) are kept.
        _dataRouteHis.value = routeHistoryManager.loadHistory().takeLast(maxNumberHistory)

        _dataRouteBookmark.value = routeBookMarkManager.loadHistory().takeLast(maxNumberBookmark)
        // Only promotes a flag to collapsed and never resets it to null; this works because init
        // runs while all flags are still null.
        if (_dataRouteBookmark.value.size > 5) {
            _isExpandBookmarkTab1.value = false
        }
        if (_dataRouteHis.value.size > 5) {
            _isExpandHistoryTab1.value = false
        }

        _dataTransitHis.value = transitHistoryManager.loadEntries().takeLast(maxNumberHistory)

        _dataTransitBookmark.value = transitBookMarkManager.loadEntries().takeLast(maxNumberBookmark)
        if (_dataTransitBookmark.value.size > 5) {
            _isExpandBookmarkTab2.value = false
        }
        if (_dataTransitHis.value.size > 5) {
            _isExpandHistoryTab2.value = false
        }
        checkHasDataEdit()
    }

    /**
     * Route stores have their entries cleared, refilled and then saved, while transit stores take
     * the whole list through replaceAll. Because loading truncated each list to its cap, only the
     * kept entries are written back.
     */
    fun saveDataAfterChange() {
        routeHistoryManager.entries.run {
            clear()
            addAll(_dataRouteHis.value)
        }
        routeHistoryManager.saveHistory()

        routeBookMarkManager.entries.run {
            clear()
            addAll(_dataRouteBookmark.value)
        }
        routeBookMarkManager.saveHistory()

        transitHistoryManager.replaceAll(_dataTransitHis.value)

        transitBookMarkManager.replaceAll(_dataTransitBookmark.value)

        // Refreshes the derived state only after the stores hold the new lists, so the UI flags
        // match what was saved.
        checkHasDataEdit()
        displayExpandedStatus()
    }

    /**
     * The !! throws NullPointerException when the flag is null, which happens while the list has
     * five or fewer items. Callers must only toggle a section that is shown.
     */
    fun setStateExpandedBookMark(isTabRoute: Boolean) {
        if (isTabRoute) {
            _isExpandBookmarkTab1.value = !_isExpandBookmarkTab1.value!!
        } else {
            _isExpandBookmarkTab2.value = !_isExpandBookmarkTab2.value!!
        }
    }

    fun setStateExpandedHistory(isTabRoute: Boolean) {
        if (isTabRoute) {
            _isExpandHistoryTab1.value = !_isExpandHistoryTab1.value!!
        } else {
            _isExpandHistoryTab2.value= !_isExpandHistoryTab2.value!!
        }
    }

    /**
     * tabPosition 0 selects route bookmarks and any other value selects transit bookmarks. If
     * either index is out of range, nothing changes.
     */
    fun swipeDataBookmark(tabPosition: Int, fromIndex: Int, toIndex: Int) {
        if (tabPosition == 0) {
            val newList = _dataRouteBookmark.value.toMutableList()
            // Both indices must lie within the current size, so toIndex may not equal size. This
            // means the item can never be appended past the last position.
            if (toIndex >= 0 && toIndex < _dataRouteBookmark.value.size && fromIndex >= 0 && fromIndex < _dataRouteBookmark.value.size) {
                val item = newList.removeAt(fromIndex)
                // toIndex applies to the list after removal. For example, with [A,B,C] and from 0
                // to 2, A is removed to give [B,C] and then inserted at 2 to give [B,C,A].
                newList.add(toIndex, item)
                _dataRouteBookmark.value = newList
            }
        } else {
            val newList = _dataTransitBookmark.value.toMutableList()
            if (toIndex >= 0 && toIndex < _dataTransitBookmark.value.size && fromIndex >= 0 && fromIndex < _dataTransitBookmark.value.size) {
                val item = newList.removeAt(fromIndex)
                newList.add(toIndex, item)
                _dataTransitBookmark.value = newList
            }
        }
    }

    /**
     * Flips edit mode; this does not snapshot, save or restore any data.
     */
    fun switchModeEdit() {
        _modeEdit.value = !_modeEdit.value
    }
}
