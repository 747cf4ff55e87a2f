// Colours and text style of the one-train timetable (app.compose.TimetableComposablesKt), in the app's palette
// (app.compose.color.ColorPalette): frames and headers light, the highlighted stop pale yellow, the accent blue for
// split/merge badges and the current train, skipped stops grey.
package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette

val AccentColor = ColorPalette.accent
val BaseBackground = ColorPalette.surface
val CellBackground = ColorPalette.cellBackground
val FrameColor = ColorPalette.border
val HeaderBackground = ColorPalette.headerBackground
val HighlightCellBackground = Color(0xFFFFF9C4)
val SkipIconColor = Color(0xFF9E9E9E)
val TextColor = ColorPalette.textPrimary

object AppTypography {
    /** Body text of the timetable's dialogs. */
    val body = TextStyle(color = TextColor, fontSize = 14.sp)

    /** Text styles by use: informationLabel is the small label under an information icon. */
    object styles {
        val informationLabel = TextStyle(color = ColorPalette.iconTint, fontSize = 10.sp)
    }
}
