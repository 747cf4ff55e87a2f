/*
 * Coroutine block that acts only while flagState is true and lowers it afterward, so each raise is
 * handled once. With no station selected it raises backupFlagState instead. With a station it
 * first clears the backup timetable in the view model, then calls d_2.B with the nav controller,
 * station and timestamp.
 */
package app.timetable

import U.*

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.bumptech.glide.d_2
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import kotlinx.coroutines.CoroutineScope

/** 旗標為 true 時：無站點則設定 backupFlagState，否則清除備份時刻表並呼叫 [d_2.B]；最後重設旗標。 */
internal class ClearBackupLambda(
    private val flagState: MutableState<Boolean>,
    private val stationState: MutableState<StationDTO?>,
    private val facilityViewModel: FacilityNearPageViewModel,
    private val navController: NavHostController,
    private val timestampState: MutableLongState,
    private val backupFlagState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (flagState.value) {
            if (stationState.value == null) {
                backupFlagState.value = true
            } else {
                facilityViewModel.clearBackupTimetable()
                d_2.B(navController, stationState.value, timestampState.value)
            }
            // Reset on both paths, after the work is done.
            flagState.value = false
        }
    }
}
