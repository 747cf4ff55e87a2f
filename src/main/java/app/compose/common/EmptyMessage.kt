package app.compose.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.color.clo_grey

/** A list's message in place of its rows when it has none (timetable.ui.TimetableRows). */
@Composable
fun EmptyMessage(message: String) {
    Text(message, Modifier.fillMaxWidth().padding(vertical = 24.dp), color = clo_grey, textAlign = TextAlign.Center)
}

/** The same message as the train timetable's list calls it (app.timetable.ui3 drawTimetableList, hourtimetable.HR_TimetableExpand). */
@Composable
fun emptyView(text: String) = EmptyMessage(text)
