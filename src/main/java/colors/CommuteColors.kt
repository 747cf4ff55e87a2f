package colors

import androidx.compose.ui.graphics.Color

// The colours of the commuter-pass, my-data and campaign screens (app.compose.theme.CommuteScreensKt).

/** Confirm buttons that lead on to another screen (my page). */
val ColorAccent = theme.AccentColor

/** A screen's background behind its cards. */
val ColorBackground = theme.BackgroundColor

/** Outlines of tabs and list separators. */
val ColorBorder = theme.ColorBorder

/** Filled action buttons. */
val ColorButton = Color(0xFF1E88E5)

/** Thin rules between rows. */
val ColorDivider = Color(0xFFE0E0E0)

/** Confirm buttons of the place dialogs. */
val ColorPrimary = theme.ColorPrimary

/** The selected tab's fill. */
val ColorTabSelected = Color(0xFF1565C0)

/** Body text. */
val ColorText = Color(0xFF333333)

/** Titles and row labels. */
val ColorTextDark = Color(0xFF212121)

/** Unselected tab labels. */
val ColorTextGray = Color(0xFF757575)

/** Hints and empty-list messages. */
val ColorTextLight = Color(0xFF9E9E9E)

/** Cards and text on filled buttons. */
val ColorWhite = Color(0xFFFFFFFF)
