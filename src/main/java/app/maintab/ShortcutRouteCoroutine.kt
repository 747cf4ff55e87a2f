/*
 * Applies a pending shortcut by its numeric code. Code 9 opens the timetable tab with timetable
 * type 0, code 11 opens the traffic tab, and both then reset the shortcut transition. Any other
 * code changes nothing and leaves the transition unreset.
 */
package app.maintab

import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.SharedViewModel

internal class ShortcutRouteCoroutine(private val modeState: MutableState<Number>,
                             private val sharedViewModel: SharedViewModel) {
    suspend operator fun invoke() {
        val mode = modeState.value.toInt()
        val sharedViewModel = sharedViewModel
        when(mode){
            9 -> {
                sharedViewModel.setBottomTabRoute("TimeTableNavTab")
                sharedViewModel.setTimetableTabType(0)
                sharedViewModel.resetShortCutTransition()
            }
            11 -> {
                sharedViewModel.setBottomTabRoute("TrafficNavTab")
                sharedViewModel.resetShortCutTransition()
            }
        }
    }
}
