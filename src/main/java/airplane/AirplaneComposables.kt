/*
 * Draws the searched airplane route and date as one row, with a reverse-route button at its end
 * when an action is given. The second overload, exposed to Java as SearchSummaryLowered, runs the
 * composable through composer.call with the caller's changed flags. Its reverse action is typed
 * non-null, so that path shows the button whenever a search is set.
 */
package airplane

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents
import app.text.SearchUiHelpers
import com.altezo.android.R
import com.altezo.android.model.AirplaneTimetableDataSave
import lowered.call

/** Parts of the airplane timetable result. */
object AirplaneComposables {

    /**
     * The searched route (departure and arrival airports with their areas) and date; the button
     * searches the reverse route (none in a captured image). Nothing shows before a search is set.
     */
    @Composable
    fun SearchSummary(dataSave: AirplaneTimetableDataSave?, onReverse: (() -> Unit)?) {
        // The early return emits nothing, so the summary takes no space until a search exists.
        if (dataSave == null) return
        Row(
            modifier = Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the texts all the width the button leaves, which pushes the button
            // to the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "${dataSave.fromWithArea} → ${dataSave.toWithArea}",
                    fontWeight = FontWeight.Bold,
                    fontSize = 15.sp,
                    color = ColorPalette.hourHeadlineText
                )
                // The pattern yyyy/MM/dd(E) yields the year, month and day, followed by the
                // weekday name in brackets.
                Text(
                    text = SearchUiHelpers.formatDate(dataSave.searchDate, "yyyy/MM/dd(E)"),
                    fontSize = 13.sp,
                    color = ColorPalette.hourHeadlineText
                )
            }
            // A null onReverse, as in a captured image, leaves only the texts in the row.
            if (onReverse != null) TextButton(onClick = onReverse) { Text(UiComponents.stringResource(R.string.airplane_reverse_route)) }
        }
    }

    /**
     * JvmStatic with JvmName gives Java callers a static method whose name differs from the
     * composable overload above.
     */
    @JvmStatic
    @JvmName("SearchSummaryLowered")
    fun SearchSummary(dataSave: AirplaneTimetableDataSave?, onReverse: () -> Unit, composer: Composer, changed: Int) =
        composer.call(changed) { SearchSummary(dataSave, onReverse) }
}
