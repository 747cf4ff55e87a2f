/*
 * When a pending route detail is present, initializes the ticket view model with its model and
 * int, then clears the shared pending detail. A null holder or a null value skips both steps.
 */
package app.commute.ui

import androidx.compose.runtime.MutableState
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.viewmodel.CommuteTicketViewModel
import com.altezo.android.viewmodel.SharedViewModel

fun TransitDetailInitEffect(
    transitDetailState: MutableState<Pair<EKNorikaeModel, Int>?>?,
    viewModelstate: CommuteTicketViewModel,
    sharedViewModelstate: SharedViewModel
) {
    transitDetailState?.value?.let {
        viewModelstate.initData(it.first, it.second)
        sharedViewModelstate.resetTransitDetail()
    }
}
