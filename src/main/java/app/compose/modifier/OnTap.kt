package app.compose.modifier

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** Runs [onClick] when the element is tapped (the station info screen's map link and zoom icons). */
fun Modifier.onTap(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
