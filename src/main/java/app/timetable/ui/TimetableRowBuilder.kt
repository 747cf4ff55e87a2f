/*
 * Adds one row per timetable entry to a lazy list, each a fixed-width Row showing the entry's hour
 * and minute centred between optional 1dp dividers.
 */
package app.timetable.ui

import U.*

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.color.ColorPalette
import com.altezo.android.model.TimetableDTO

class TimetableRowBuilder(
    private val items: List<TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData?>,
    private val spacing: Float
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(items.size) { index ->
            val hour = (items[index]?.getHour()) ?: 0
            val minute = (items[index]?.getMinute()) ?: 0
            // IntrinsicSize.Min sizes the row to its tallest child, which gives the dividers'
            // fillMaxHeight a finite height to match the text.
            Row(
                modifier = Modifier.width(spacing.dp).padding(vertical = 16.dp).height(IntrinsicSize.Min),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Divider before every item except the first
                if (index > 0) {
                    Box(modifier = Modifier.width(1.dp).fillMaxHeight().padding(vertical = 1.dp).background(ColorPalette.divider))
                }
                // The weighted column takes whatever width the dividers leave inside spacing.
                Column(
                    modifier = Modifier.weight(1f, true).wrapContentHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TimetableComponents.drawNumberPair(hour, minute)
                }
                // Divider after every item except the last
                if (index < items.size - 1) {
                    // With three entries, the middle one gets both dividers and the ends get one
                    // each, so two 1dp lines sit between neighbours; a single entry gets none.
                    Box(modifier = Modifier.width(1.dp).fillMaxHeight().padding(vertical = 1.dp).background(ColorPalette.divider))
                }
            }
        }
    }
}
