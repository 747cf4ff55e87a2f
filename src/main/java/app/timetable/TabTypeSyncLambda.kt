/*
 * Coroutine block that copies a pending tabType into the tab state, writing only when the two
 * differ. It then clears the pending value through the shared view model.
 */
package app.timetable

import U.*

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.SharedViewModel
import kotlinx.coroutines.CoroutineScope

/** 若 tabType 狀態有值且與目前 tabState 不同則同步，並重置 SharedViewModel 的 tabType。 */
internal class TabTypeSyncLambda(
    private val tabTypeState: MutableState<Int?>,
    private val tabState: MutableIntState,
    private val sharedViewModel: SharedViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (tabTypeState.value != null) {
            if (tabTypeState.value != tabState.intValue) {
                tabState.intValue = tabTypeState.value!!
            }
        }
        // The reset runs whenever a value was pending. For example, tabType 2 with tab 2 writes
        // nothing but still resets.
        if (tabTypeState.value != null) {
            sharedViewModel.resetTimetableTabType()
        }
    }
}
