package app.timetable.ui2

import androidx.compose.ui.unit.Dp

/** The width and start inset that an animated panel moves to (TimetableComposable 0). */
class AnimatedPanelSize(val width: Dp, val inset: Dp)
