package colors

import androidx.compose.ui.graphics.Color

/** A list cell's background (the support tab's cards). */
val CellBackground = Color(0xFFFFFFFF)

/** A screen's background behind its cards. */
val ScreenBackground = Color(0xFFF5F5F5)

/** A cell's value text (the version number). */
val ValueTextColor = Color(0xFF757575)
