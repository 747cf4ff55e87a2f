// Colours of the result screens' action menu (package app.theme), in the app's palette (app.compose.color.ColorPalette).
package app.theme

import androidx.compose.ui.graphics.Color

val ActionItemBorder = Color(0xFFE0E0E0)
val ActionItemLabel = Color(0xFF212121)
val CloseButtonBorder = Color(0xFF9E9E9E)
