/*
 * Draws a notice panel: a full-width rounded box with a fixed fill, the bold title always, and the
 * message beneath it only when there is one.
 */
package app.transit.result

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A line's notices over a timetable (timetable.ui.TimetableRows): [title], then [message]. */
@Composable
fun TransitInfoRow(title: String, message: String?) {
    // Background comes before padding, so the 12dp inset sits inside the coloured rounded box.
    Column(Modifier.fillMaxWidth().background(Color(0xFFFFF3E0), RoundedCornerShape(8.dp)).padding(12.dp)) {
        Text(title, fontWeight = FontWeight.Bold, fontSize = 13.sp)
        // A null message and an empty one are both skipped, leaving only the title.
        if (!message.isNullOrEmpty()) Text(message, fontSize = 13.sp)
    }
}
