/*
 * Chooses the initial school level tab. It uses the saved level when that level indexes into the
 * fare list, otherwise the first fare containing the localized high school label, else 0.
 */
package app.commute.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.AdViewRenderer as TransitComposables
import com.altezo.android.R
import com.altezo.android.viewmodel.CommuteTicketViewModel

fun SchoolLevelInitEffect(
    fareListState: MutableState<List<String>>,
    tabState: MutableIntState,
    viewModelstate: CommuteTicketViewModel
){
    val schoolLevel = viewModelstate.commuteSchoolLevel
    // For example, a saved level of 3 with only 3 fares (indices 0 to 2) is treated like -1.
    if (schoolLevel == -1 || fareListState.value.size <= schoolLevel) {
        // No usable saved level: preselect the high school entry, else the first one
        if (fareListState.value.size > 1) {
            var highSchool = -1
            for ((count, fare) in fareListState.value.withIndex()) {
                // Throws if the application reference is null.
                val highSchoolLabel = TransitComposables.application
                    ?.getString(R.string.commute_ticket_high_school)
                    ?: error("Context not initialized")
                if (fare.contains(highSchoolLabel)) {
                    highSchool = count
                    break
                }
            }
            // maxOf turns no match (-1) into 0, while a match at index 2 stays 2.
            tabState.intValue = maxOf(highSchool, 0)
        }
    } else {
        tabState.intValue = schoolLevel
    }
}
