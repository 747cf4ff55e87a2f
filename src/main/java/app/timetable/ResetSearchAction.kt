/*
 * Serves as the ShakeListener callback that DisposableEffectFactory installs; each call first sets
 * the search date to today's millis, then resets the form for the kind.
 */
package app.timetable

import U.*

import androidx.compose.runtime.MutableLongState
import app.text.SearchUiHelpers
import com.altezo.android.viewmodel.TimetableViewModel

/**
 * Resets the search date and the bus (kind 0) or train search form.
 */
internal class ResetSearchAction(
    private val searchDate: MutableLongState,
    private val timetableViewModel: TimetableViewModel,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        // Any kind other than 0, including 2, resets the train form.
        if (kind == 0) {
            searchDate.value = SearchUiHelpers.todayMillis()
            timetableViewModel.resetFormBusSearch()
        } else {
            searchDate.value = SearchUiHelpers.todayMillis()
            timetableViewModel.resetFormTrainSearch()
        }
    }
}
