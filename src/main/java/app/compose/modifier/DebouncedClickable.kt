package app.compose.modifier

import androidx.compose.ui.Modifier
import app.text.ComposeUtils

/**
 * The 500 ms debounced click of [modifier] as the result screen's menus call it (app.text.ComposeUtils's, whose
 * [defaults] bit 2 takes [enabled] as true).
 */
fun debouncedClickable(defaults: Int, modifier: Modifier, onClick: () -> Unit, enabled: Boolean): Modifier =
    ComposeUtils.debouncedClickable(defaults, modifier, onClick, enabled)

/** The same click as the train timetable's rows call it (app.timetable.ui3 drawTrainRow). */
fun Modifier.debouncedClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    debouncedClickable(0, this, onClick, enabled)
