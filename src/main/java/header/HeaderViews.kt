package header

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.color.ColorPalette
import bus.BusHeaderInfo
import busstop.BusStopHeaderInfo
import lowered.call

/** The headers of a bus timetable list (TimetableComposable 1 and 3). */
object HeaderViews {
    /** A stop's header: its name, bold, and its line under it. */
    @JvmStatic
    fun BusStopHeaderRow(info: BusStopHeaderInfo, composer: Composer, changed: Int) = composer.call(0) {
        Column(Modifier.padding(vertical = 8.dp)) {
            Text(info.stopName, fontWeight = FontWeight.Bold, color = ColorPalette.textColor)
            Text(info.lineName, color = ColorPalette.subText)
        }
    }

    /** A line's header: the line, bold, and its direction. */
    @JvmStatic
    fun BusHeaderRow(info: BusHeaderInfo, composer: Composer, changed: Int) = composer.call(0) {
        Column(Modifier.padding(vertical = 8.dp)) {
            Text(info.lineName, fontWeight = FontWeight.Bold, color = ColorPalette.textColor)
            Text(info.direction, color = ColorPalette.subText)
        }
    }
}
