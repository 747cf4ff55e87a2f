/*
 * Performs one pending timetable search when forceSearching is set: a missing station raises
 * errorFlag, otherwise the backup timetable is cleared and UiHelpers.searchTimetable receives the
 * navigation controller, station and search date.
 */
package app.timetable

import U.*

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.ui.UiHelpers
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import androidx.navigation.NavHostController

internal class BackupTimetableSearchTask(
    private val forceSearching: MutableState<Boolean>,
    private val stationState: MutableState<StationDTO?>,
    private val facilityViewModel: FacilityNearPageViewModel,
    private val navController: NavHostController,
    private val searchDateState: MutableLongState,
    private val errorFlag: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        if (forceSearching.value) {
            if (stationState.value == null) {
                errorFlag.value = true
            } else {
                facilityViewModel.clearBackupTimetable()
                UiHelpers.searchTimetable(navController, stationState.value, searchDateState.value)
            }
            // Cleared on both branches, so each raised flag yields at most one attempt, whether it
            // failed or searched.
            forceSearching.value = false
        }
    }
}
