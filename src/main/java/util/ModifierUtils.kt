package util

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** The clickable modifier as the timetable cards call it: a flags word, the modifier, the action, and whether to show the ripple. */
object ModifierUtils {
    @Suppress("UNUSED_PARAMETER")
    fun clickable(flags: Int, modifier: Modifier, onClick: () -> Unit, showIndication: Boolean): Modifier =
        if (showIndication) modifier.clickable(onClick = onClick)
        else modifier.clickable(interactionSource = null, indication = null, onClick = onClick)
}
