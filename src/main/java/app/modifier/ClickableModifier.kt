package app.modifier

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import app.compose.modifier.clickableWithoutRipple

/**
 * [modifier] that runs [onClick] on a tap, with the press ripple when [showRipple] (its
 * caller: the my page's cancellation link). [defaults] is the lowered call's default mask (3: enabled and label
 * at their defaults).
 */
fun clickableModifier(defaults: Int, modifier: Modifier, onClick: () -> Unit, showRipple: Boolean): Modifier =
    if (showRipple) modifier.clickable(onClick = onClick) else modifier.clickableWithoutRipple(onClick)
