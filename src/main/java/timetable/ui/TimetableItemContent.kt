/*
 * Composable that passes all of its parameters unchanged to TimetableRows.renderTimetableScreen.
 * It holds no state and adds no logic of its own, so all of the screen's behavior lives in
 * TimetableRows.
 */
package timetable.ui

import U.*

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.core.widget.NestedScrollView
import com.altezo.android.model.TimetableDTO
import listener.AdViewHolder

@Composable
fun TimetableItemContent(isPremium: Boolean, searchDate: Long, lineCode: String, timetableDataList: List<TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData?>, timetableData: MutableState<Pair<Int, String>>, scrollView: NestedScrollView, scrollY: MutableState<Int>, timeBarSelected: MutableState<Pair<Int, String>>, listener: AdViewHolder) {
    TimetableRows.renderTimetableScreen(isPremium, searchDate, lineCode, timetableDataList, timetableData, scrollView, scrollY, timeBarSelected, listener)
}
