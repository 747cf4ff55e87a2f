/*
 * Renders one row label of a date wheel list. It shows the today string resource when the date
 * equals today, and otherwise the date formatted with a month, day and short weekday pattern,
 * centred in 45% of the width.
 */
package app.holiday.calendar

import U.*

import java.time.LocalDate

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

import com.altezo.android.R
import app.compose.color.ColorPalette
import app.text.SearchUiHelpers.formatDateCompact
import androidx.compose.ui.text.font.FontWeight

@Composable
fun LazyItemScope.WheelDateLabel(
    index: Int,
    dates: ArrayList<LocalDate>,
    today: LocalDate,
    fontSize: TextUnit
) {
    // index must lie within dates, or the list access throws.
    val date = dates[index]
    // Compared by value, so only the exact same day gets the today label.
    val dateText = if (today == date) {
        stringResource(R.string.label_today)
    } else {
        val pattern = "M月d日 E"
        formatDateCompact(pattern, date)
    }

    Text(
        text = dateText,
        modifier = Modifier.fillMaxWidth(0.45f),
        color = ColorPalette.text,
        fontSize = fontSize,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center
    )
}
