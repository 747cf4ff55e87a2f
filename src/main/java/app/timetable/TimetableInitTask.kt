/*
 * Prepares the timetable view model in sequence: passes false to isTrainTimetable, loads station
 * history and then bookmarks, and finally calls showToast with an empty string.
 */
package app.timetable

import U.*

import com.altezo.android.viewmodel.TimetableViewModel

internal class TimetableInitTask(
    private val timetableViewModel: TimetableViewModel
) {
    suspend operator fun invoke() {
        timetableViewModel.isTrainTimetable(false)
        timetableViewModel.loadStationHis()
        timetableViewModel.loadStationBookmark()
        timetableViewModel.showToast("")
    }
}
