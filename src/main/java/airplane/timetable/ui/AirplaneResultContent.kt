/*
 * Renders the flight search result in a full-width column. When the results flag is off, the
 * column has no children. An empty hour map shows a no-result message. Otherwise each hour gets a
 * headline followed by its flight cards, and the search condition comes last. Reading the three
 * MutableState values here means changes to them recompose this content, and the callback is
 * passed unchanged to every flight card.
 */
package airplane.timetable.ui

import U.*
import airplane.timetable.ui.AirplaneTimetableScreensKt.AirplaneItem as FlightItemCard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents
import app.compose.theme.TransitResultUtils
import app.ui2.ComposeSections
import com.altezo.android.R
import com.altezo.android.model.AirplaneDataDTO
import com.altezo.android.model.response.AirplaneDetailResponse

/** Flights grouped by hour followed by the search condition, or a message when nothing was found. */
@Composable
fun AirplaneResultContent(
    showResults: MutableState<Boolean>,
    timetableMap: MutableState<Map<String, List<AirplaneDataDTO>>>,
    condition: MutableState<AirplaneDetailResponse.AirCondition>,
    callback2: Callback
) {
    // The background column is emitted even while results are hidden; in that case it simply has
    // no children.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.resultBackground, RectangleShape)
    ) {
        if (showResults.value) {
            // An empty map shows only the message, so the search condition is not shown in that
            // case.
            if (timetableMap.value.isEmpty()) {
                ComposeSections.showTextRow(
                    text = UiComponents.stringResource(R.string.msg_empty_result_search_airplane),
                    modifier = Modifier.padding(top = 12.dp)
                )
            } else {
                Column(modifier = Modifier.padding(horizontal = 12.dp)) {
                    // Hour groups appear in the map's iteration order, each headed by a bold
                    // headline built from its hour key.
                    timetableMap.value.forEach { (hour, items) ->
                        Text(
                            text = UiComponents.getStringWithArgs(
                                R.string.label_hour_headline,
                                hour
                            ),
                            modifier = Modifier.padding(top = 10.dp, bottom = 10.dp),
                            style = TextStyle(
                                color = ColorPalette.hourHeadlineText,
                                fontSize = TransitResultUtils.spToPacked(13),
                                fontWeight = FontWeight.Bold,
                                lineHeight = TransitResultUtils.doubleToPackedFloat(19.5)
                            )
                        )
                        // The first and last flags apply within one hour group: with three
                        // flights, index 0 is first and index 2 is last, and a group of one flight
                        // is both.
                        items.forEachIndexed { i, data ->
                            FlightItemCard(
                                modifier = Modifier,
                                data = data,
                                isFirst = i == 0,
                                isLast = i == items.size - 1,
                                callback = callback2
                            )
                        }
                    }
                }
                // Placed after the padded column, so the condition sits below all hour groups
                // without their horizontal padding.
                ConditionInfo(condition = condition.value)
            }
        }
    }
}
