package app.compose.modifier

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** A list row that runs onClick when tapped. */
fun Modifier.clickableItem(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
