package timetable.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.widget.NestedScrollView
import app.compose.color.clo_grey
import com.altezo.android.R
import com.altezo.android.model.TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData
import listener.AdViewHolder

// The pieces around a timetable's rows (timetable.ui.TimetableRows).

/** The header over the departures of one hour: "7時". */
@Composable
fun TimetableHourHeader(hour: String) {
    Text("${hour}時", Modifier.padding(start = 4.dp), color = clo_grey, fontSize = 15.sp, fontWeight = FontWeight.Bold)
}

/**
 * The rows of a timetable ([content]) in their column. The time bar beside them (the
 * hour to jump to, [timeBarSelected], with the scroll view's position [scrollY]) is not drawn.
 */
@Composable
fun TimetableTimeBarLayout(
    dateFormat: Long, timetableData: MutableState<List<TimetableData>>, scrollView: NestedScrollView,
    scrollY: MutableState<Int>, timeBarSelected: MutableState<Boolean?>, content: @Composable () -> Unit,
) {
    Column(Modifier.fillMaxWidth()) { content() }
}

/** Under a timetable: the link that reports a mistake in it ([AdViewHolder.showFeedbackDialog]). */
@Composable
fun TimetableFooter(listener: AdViewHolder) {
    Text(
        androidx.compose.ui.res.stringResource(R.string.timetable_feedback),
        Modifier.fillMaxWidth().clickable { listener.showFeedbackDialog() }.padding(vertical = 16.dp),
        color = clo_grey, fontSize = 13.sp,
    )
}
