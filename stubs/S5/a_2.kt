// Forwarding object, not first-commit code: S5.a_2 is the app's colour table under its shortened name, as lowered
// screens read it (S5.a_2.g, S5.a_2.a, ...); each member forwards to the colour of app.compose.color.ColorPalette
// that its uses show (a = the white surface, g = primary text, E = secondary text, H = the screens' ground (each use is a scaffold's container colour or a body's background), O = outlines, h =
// dividers, j = input borders, C = labels, N = accent and selection, F = unselected chip text, J = alerts and the
// swipe-to-delete ground, u = title text of the route line bar, w = the timetable's date line: textSecondary, as
// app.state.TimetableUiKt draws that line), I = the hour headlines of the last-train results (as their train cards), A = the spot name in its edit box.
package S5

import androidx.compose.ui.graphics.Color
import app.compose.color.ColorPalette

object a_2 {
    @get:JvmName("a") val a: Color = ColorPalette.White
    @get:JvmName("g") val g: Color = ColorPalette.TextPrimary
    @get:JvmName("E") val E: Color = ColorPalette.TextSecondary
    @get:JvmName("H") val H: Color = ColorPalette.ScreenBackground
    @get:JvmName("O") val O: Color = ColorPalette.Outline
    @get:JvmName("h") val h: Color = ColorPalette.Divider
    @get:JvmName("j") val j: Color = ColorPalette.border
    @get:JvmName("C") val C: Color = ColorPalette.LabelText
    @get:JvmName("N") val N: Color = ColorPalette.Accent
    @get:JvmName("F") val F: Color = ColorPalette.TabUnselectedText
    @get:JvmName("J") val J: Color = ColorPalette.alert
    @get:JvmName("u") val u: Color = ColorPalette.TITLE_COLOR
    @get:JvmName("w") val w: Color = ColorPalette.textSecondary
    @get:JvmName("I") val I: Color = ColorPalette.hourHeadlineText
    @get:JvmName("A") val A: Color = ColorPalette.TextPrimary
}
