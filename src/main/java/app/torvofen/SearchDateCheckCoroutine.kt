/*
 * Compares the selected date with the view model's last searched date by calendar day. On a
 * different day, it fetches that day's timetable unless a load is running, and records the new
 * date either way.
 */
package app.torvofen

import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.TorvofenTimetableViewModel
import java.util.Calendar

suspend fun searchDateCheck(
    dateState: LongState,
    isLoading:MutableState<Boolean>,
    viewModel: TorvofenTimetableViewModel
    ){
    val currentDate = dateState.value
    val searchDate = viewModel.currentSearchDate

    val currentCalendar = Calendar.getInstance()
        .apply { timeInMillis = searchDate }
    val dateCalendar = Calendar.getInstance()
        .apply { timeInMillis = currentDate }

    // Times on the same local day, such as 09:00 and 18:00, match and trigger nothing. The year is
    // compared as well because day of year repeats every year.
    if(currentCalendar.get(Calendar.YEAR) != dateCalendar.get(Calendar.YEAR)
        || currentCalendar.get(Calendar.DAY_OF_YEAR) != dateCalendar.get(Calendar.DAY_OF_YEAR)){
        if(!isLoading.value)
            viewModel.getTorvofenTimeTable(dateState.value)
        viewModel.currentSearchDate = dateState.value
    }
}
