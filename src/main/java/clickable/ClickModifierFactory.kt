package clickable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import lowered.callValue

/**
 * The composed factory of ComposeUtils.clickable: a click handler that calls [onClick], without the pressed
 * ripple (the interaction source is remembered in the composition that the modifier is composed in).
 */
class ClickModifierFactory(private val onClick: () -> Unit, private val kind: Int) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        val interactionSource = composer.callValue(0) { remember { MutableInteractionSource() } }
        return modifier.clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
    }
}

/**
 * The composed factory of ComposeUtils.debouncedClickable: a click handler that calls [onClick] at most once in
 * [intervalMillis] (a second click within it is dropped), when [enabled].
 */
class DebouncedClickModifierFactory(private val intervalMillis: Long, private val onClick: () -> Unit, private val enabled: Boolean) :
    (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        val lastClick = composer.callValue(0) { remember { longArrayOf(Long.MIN_VALUE / 2) } }
        return modifier.clickable(enabled = enabled) {
            val now = android.os.SystemClock.uptimeMillis()
            if (now - lastClick[0] >= intervalMillis) {
                lastClick[0] = now
                onClick()
            }
        }
    }
}
