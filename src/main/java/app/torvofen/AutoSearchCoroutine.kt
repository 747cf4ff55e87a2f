/*
 * Runs a pending automatic search when the flag is set, passing the date state, refresh counter
 * and navigation controller to the view model, then always turns the view model's auto-search flag
 * off.
 */
package app.torvofen

import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.TorvofenTimetableViewModel
import androidx.navigation.NavController as s_2
import com.bumptech.glide.s

suspend fun autoSearch(
    autoSearchState: MutableState<Boolean>,
    viewModel: TorvofenTimetableViewModel,
    dateState: LongState,
    autoRefreshCount: MutableIntState,
    storage: s_2){
    if (autoSearchState.value)
        viewModel.s(dateState, autoRefreshCount, storage)
    viewModel.setAutoSearch(false)
}
