/*
 * Coroutine block that prepares the timetable screen in a fixed order. It sets train mode first,
 * then loads the station history and the bookmarks, and finally calls showToast with an empty
 * string.
 */
package app.timetable

import U.*

import com.altezo.android.viewmodel.TimetableViewModel
import kotlinx.coroutines.CoroutineScope

/** 時刻表初始化：設為電車模式、載入站點歷史與書籤、清空 toast。 */
internal class TimetableInitLambda(
    private val timetableViewModel: TimetableViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        timetableViewModel.isTrainTimetable(true)
        timetableViewModel.loadStationHis()
        timetableViewModel.loadStationBookmark()
        timetableViewModel.showToast("")
    }
}
