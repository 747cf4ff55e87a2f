/*
 * Runs a pending action once: when the shared flag is set, it calls c_2.p with the view model,
 * search date, error state and navigator, then clears the flag.
 */
package airplane.timetable

import U.*

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import com.altezo.android.viewmodel.AirplaneTimetableViewModel
import androidx.navigation.NavController
import x0.c_2

class FlagResetCoroutine(
    private val enabledFlag: MutableState<Boolean>,
    private val viewModel: AirplaneTimetableViewModel,
    private val searchDate: MutableLongState,
    private val messageError: MutableIntState,
    private val navController: NavController
) {
    suspend fun resetFlag() {
        if (enabledFlag.value) {
            c_2.p(viewModel, searchDate, messageError, navController)
        }
        // The flag is cleared even when it was already false; if c_2.p throws, this line is not
        // reached and the flag stays true.
        enabledFlag.value = false
    }
}
