/*
 * Saves the selected school level index to the ticket view model, but only once the school level
 * list has entries; with an empty list nothing is saved.
 */
package app.commute.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.CommuteTicketViewModel

fun SaveSchoolLevelEffect(
    schoolLevelListState: MutableState<List<String?>>,
    schoolLevelState: MutableIntState,
    viewModelstate: CommuteTicketViewModel
){
    if (schoolLevelListState.value.isNotEmpty()) {
        viewModelstate.saveSchoolLevel(
            schoolLevelState.intValue
        )
    }
}
