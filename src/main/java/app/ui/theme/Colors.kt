package app.ui.theme

import androidx.compose.ui.graphics.Color

// The dialogs' colours: their background, the text on it (primary and secondary), dividers, the primary (link and
// button) colour, the accent of a chosen item, and the bar behind a dialog's buttons.
val BackgroundColor = Color(0xFFFFFFFF)
val TextPrimaryColor = Color(0xFF212121)
val TextSecondaryColor = Color(0xFF757575)
val DividerColor = Color(0xFFE0E0E0)
val PrimaryColor = Color(0xFF1E88E5)
val AccentColor = Color(0xFFFF6F00)
val ButtonBarColor = Color(0xFFF5F5F5)
