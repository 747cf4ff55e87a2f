package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

/** Lays the element out at [fraction] of the width its parent offers (the timetable's time tabs take half). */
fun Modifier.fractionLayout(fraction: Float): Modifier = fillMaxWidth(fraction)
