/*
 * Builds a text-field decoration box with a TextFieldValue receiver. It shows a hint only while
 * the value's text is empty, and it calls the inner text field in every case, so the editable text
 * is always composed.
 */
package app.timetable.select

import U.*

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette.hintText as HintTextColor
import com.altezo.android.R

/**
 * Decoration box for the station search field: shows a hint while the field is empty.
 */
internal fun TextFieldValue.StationSearchField(
    isTimetableSearch: Boolean,
): @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
    if (text.isEmpty()) {
        // isTimetableSearch chooses between the timetable and bus hint strings. The explicit
        // Color.Gray argument sets the text color, because Text's color parameter overrides the
        // color given in the style.
        Text(
            text = stringResource(
                if (isTimetableSearch) R.string.timetable_input_hint_search else R.string.station_hint_bus
            ),
            color = Color.Gray,
            style = TextStyle(
                color = HintTextColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.W300,
                lineHeight = 22.5.sp,
            ),
        )
    }
    innerTextField()
}
