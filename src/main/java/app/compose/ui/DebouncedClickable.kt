package app.compose.ui

import androidx.compose.ui.Modifier
import app.compose.resources.UiComponents

/** A click that runs at most once per UiComponents' click interval (app.ui.dialog's sheets). */
fun Modifier.debouncedClickable(onClick: () -> Unit): Modifier = UiComponents.debouncedClickable(this, onClick)
