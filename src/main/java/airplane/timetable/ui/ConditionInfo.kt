/*
 * Shows the search condition as up to two small lines: the validity period from validityFrom to
 * validityTo, then the searched airline names joined by "・".
 */
package airplane.timetable.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import com.altezo.android.R
import com.altezo.android.model.response.AirplaneDetailResponse

/** The search condition under the flights: the period the timetable is valid for and the airlines searched. */
@Composable
fun ConditionInfo(condition: AirplaneDetailResponse.AirCondition?) {
    // With no condition nothing is drawn, not even the padded column.
    if (condition == null) return
    Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp)) {
        Text(
            text = androidx.compose.ui.res.stringResource(R.string.airplane_validity_term, condition.validityFrom, condition.validityTo),
            color = ColorPalette.hourHeadlineText,
            fontSize = 12.sp
        )
        // A missing companyList or companyName gives an empty list, so the airline line is left
        // out.
        val companies = condition.companyList?.companyName.orEmpty()
        if (companies.isNotEmpty()) {
            Text(text = companies.joinToString("・"), color = ColorPalette.hourHeadlineText, fontSize = 12.sp)
        }
    }
}
