/*
 * Starts a train timetable search on the view model from a parameter bundle, and does nothing when
 * the bundle is null.
 */
package app.screens

import android.os.Bundle
import com.altezo.android.viewmodel.TimetableViewModel

class TimetableSearchCoroutine(
    val params: Bundle?,
    val vm: TimetableViewModel
) {
    suspend fun run() {
        if (params != null) {
            vm.searchTrainTimetable(params)
        }
    }
}
