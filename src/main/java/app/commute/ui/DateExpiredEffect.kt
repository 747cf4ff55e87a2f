/*
 * When the shared date-expired state carries a nonzero timestamp, stores the current date text
 * with that timestamp in the settings view model, then clears the shared date selection.
 */
package app.commute.ui

import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.CommuteSettingViewModel
import com.altezo.android.viewmodel.SharedViewModel

fun DateExpiredEffect(
    dateExpiredState: MutableState<Pair<String, Long>?>,
    viewModelstate: CommuteSettingViewModel,
    sharedViewModelstate: SharedViewModel,
    dateState: MutableState<String>
){
    // Both a null pair and a timestamp of 0 count as nothing selected.
    if (dateExpiredState.value?.second != 0L && dateExpiredState.value?.second != null) {
        viewModelstate.updateDateExpired(
            dateState.value,
            dateExpiredState.value?.second ?: System.currentTimeMillis(),
        )
        sharedViewModelstate.resetDateSelected()
    }
}
