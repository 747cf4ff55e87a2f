package timetable.line

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The line's traffic state over its timetable (timetable.ui.TimetableRows): a gap only, as the
 * line's state for [lineCode] is not fetched; the line's notices follow it.
 */
@Composable
fun LineTitle(lineCode: String) {
    Spacer(Modifier.height(8.dp))
}
