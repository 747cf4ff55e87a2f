package app.compose.theme

import com.altezo.android.model.AirplaneTimetableDataSave
import com.altezo.android.model.StationDTO
import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.viewmodel.BookmarkDetailViewModel
import kotlinx.coroutines.flow.StateFlow

// BookmarkDetailViewModel's state flows under the property names that the my-data screen (CommuteScreensKt's
// BookmarkDetailContent) reads; the view model itself offers them as get...()/is...() functions.

val BookmarkDetailViewModel.modeEdit: StateFlow<Boolean> get() = getModeEdit()
val BookmarkDetailViewModel.isEmptyDataAllType: StateFlow<Boolean> get() = isEmptyDataAllType()
val BookmarkDetailViewModel.isFullMyData: StateFlow<Boolean> get() = isFullMyData()
val BookmarkDetailViewModel.trainHistories: StateFlow<List<StationDTO>> get() = getTrainHistories()
val BookmarkDetailViewModel.trainMyDataList: StateFlow<List<StationDTO>> get() = getTrainMyDataList()
val BookmarkDetailViewModel.isExpandTrainMyData: StateFlow<Boolean?> get() = isExpandTrainMyData()
val BookmarkDetailViewModel.isExpandTrainHistory: StateFlow<Boolean?> get() = isExpandTrainHistory()
val BookmarkDetailViewModel.busHistories: StateFlow<List<StationDTO>> get() = getBusHistories()
val BookmarkDetailViewModel.busMyDataList: StateFlow<List<StationDTO>> get() = getBusMyDataList()
val BookmarkDetailViewModel.isExpandBusMyData: StateFlow<Boolean?> get() = isExpandBusMyData()
val BookmarkDetailViewModel.isExpandBusHistory: StateFlow<Boolean?> get() = isExpandBusHistory()
val BookmarkDetailViewModel.torvofenHistories: StateFlow<List<TorvofenTimetableDataSave>> get() = getTorvofenHistories()
val BookmarkDetailViewModel.torvofenMyDataList: StateFlow<List<TorvofenTimetableDataSave>> get() = getTorvofenMyDataList()
val BookmarkDetailViewModel.isExpandTorvofenMyData: StateFlow<Boolean?> get() = isExpandTorvofenMyData()
val BookmarkDetailViewModel.isExpandTorvofenHistory: StateFlow<Boolean?> get() = isExpandTorvofenHistory()
val BookmarkDetailViewModel.airplaneHistories: StateFlow<List<AirplaneTimetableDataSave>> get() = getAirplaneHistories()
val BookmarkDetailViewModel.airplaneMyDataList: StateFlow<List<AirplaneTimetableDataSave>> get() = getAirplaneMyDataList()
val BookmarkDetailViewModel.isExpandAirplaneMyData: StateFlow<Boolean?> get() = isExpandAirplaneMyData()
val BookmarkDetailViewModel.isExpandAirplaneHistory: StateFlow<Boolean?> get() = isExpandAirplaneHistory()

/**
 * Enters or leaves edit mode: entering keeps copies of the lists for editing, leaving saves the edited lists (which
 * switches the mode back). Asking for the mode already in force does nothing.
 */
fun BookmarkDetailViewModel.setModeEdit(edit: Boolean) {
    if (getModeEdit().value == edit) return
    if (edit) {
        cloneDataForEdit()
        switchModeEdit()
    } else {
        saveDataAfterChange()
    }
}
