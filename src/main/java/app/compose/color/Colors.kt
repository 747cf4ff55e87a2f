package app.compose.color

import androidx.compose.ui.graphics.Color

// The plain colours of the sheets (app.ui.dialog.CommuterPassContent): text, dividers, rows and the cancel action.
val black = Color(0xFF212121)
val lightBlack = Color(0xFF424242)
val gray = Color(0xFFE0E0E0)
val white = Color(0xFFFFFFFF)
val new_blue = Color(0xFF1E88E5)

// The label of the buttons on the primary colour (SaveToMyDataButton).
val ButtonTextColor = Color(0xFFFFFFFF)
