package airplane.timetable

import U.*

import androidx.compose.runtime.MutableLongState as c0_2
import androidx.compose.runtime.MutableState as e0_2
import androidx.compose.runtime.MutableIntState as j0_2
import com.altezo.android.viewmodel.AirplaneTimetableViewModel
import androidx.navigation.NavController
import x0.c_2

class FlagResetCoroutine(
    private val enabledFlag: e0_2<Boolean>,
    private val viewModel: AirplaneTimetableViewModel,
    private val searchDate: c0_2,
    private val messageError: j0_2,
    private val navController: NavController
) {
    suspend fun resetFlag() {
        // Runs c_2.p only while the flag is set; the flag is cleared either way.
        if (enabledFlag.value) {
            c_2.p(viewModel, searchDate, messageError, navController)
        }
        // Clearing after the call means an exception from c_2.p leaves the flag set.
        enabledFlag.value = false
    }
}
