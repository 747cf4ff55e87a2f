/*
 * Reapplies a pending saved timetable search once: after a 300 ms pause it stamps the saved data
 * with the current time, passes it with the navigator to c_2.c, and then calls resetValueAfterUsed
 * on the shared view model.
 */
package airplane.timetable

import U.*

import androidx.compose.runtime.MutableState
import com.altezo.android.model.AirplaneTimetableDataSave
import com.altezo.android.viewmodel.SharedViewModel
import kotlinx.coroutines.delay
import androidx.navigation.NavController
import x0.c_2
import java.util.Date

class ResetSearchCoroutine(
    private val dataFlow: MutableState<AirplaneTimetableDataSave?>,
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController
) {
    suspend fun resetSearch() {
        // With no saved data it returns at once, without the pause and without resetting the
        // shared value.
        val airplaneTimetableDataSave = dataFlow.value ?: return

        delay(300)

        val searchDate = Date().time

        airplaneTimetableDataSave.searchDate = searchDate

        airplaneTimetableDataSave.run {
            c_2.c(navController, this)
        }

        sharedViewModel.resetValueAfterUsed()
    }
}
