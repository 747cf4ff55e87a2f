/*
 * When the reload flag is set, fetches the timetable for the selected date with the extra argument
 * true, then clears the flag whether or not a fetch ran.
 */
package app.torvofen

import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.TorvofenTimetableViewModel

suspend fun reloadTimetable(
    reloadState:MutableState<Boolean>,
    viewModel: TorvofenTimetableViewModel,
    dateState: LongState){
    reloadState.value
        .takeIf { it }
        ?.also {viewModel.apply {
            getTorvofenTimeTable(dateState.value, true)
        }}
    reloadState.value = false
}
