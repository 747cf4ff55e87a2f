/*
 * Runs as a suspend effect body: loads local timetable data, requests the airline list only while
 * loadedState is false, then logs a screen view.
 */
package airplane.timetable

import U.*

import com.altezo.android.viewmodel.AirplaneTimetableViewModel
import com.altezo.android.viewmodel.CacheApiViewModel
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState

class AirplaneTimetableLoadEffect(
    val airplaneViewModel: AirplaneTimetableViewModel,
    val cacheViewModel: CacheApiViewModel,
    val loadedState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        airplaneViewModel.loadDataLocal()
        // The airline list is requested only once per screen instance
        if (!loadedState.value) {
            // The flag is set before the request, so a later run skips it even if that request
            // threw.
            loadedState.value = true
            cacheViewModel.getAirCompanyList()
        }
        airplaneViewModel.logScreenView("airplane_top", "AirPlaneTimetablePage")
    }
}
