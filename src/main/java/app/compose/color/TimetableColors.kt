package app.compose.color

import androidx.compose.ui.graphics.Color

// The timetable rows' colours (timetable.ui.TimetableRows): the list's background, the rows' card,
// their text, the sign under a destination, and the divider between rows.
val clo_background = Color(0xFFF2F2F2)
val clo_white = Color(0xFFFFFFFF)
val clo_grey = Color(0xFF333333)
val clo_sign = Color(0xFFD32F2F)
val clo_line = Color(0xFFDDDDDD)
