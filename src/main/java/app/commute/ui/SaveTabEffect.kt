/*
 * Saves the current tab index to the ticket view model unconditionally, each time it runs.
 */
package app.commute.ui

import androidx.compose.runtime.MutableIntState
import com.altezo.android.viewmodel.CommuteTicketViewModel

fun SaveTabEffect(
    viewModelstate: CommuteTicketViewModel,
    tabState: MutableIntState
){
    viewModelstate.saveTab(tabState.intValue)
}
