package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** Clicks closer together than this to the previous accepted one are dropped. */
private const val DEBOUNCE_MS = 500L

/** A click on this element that ignores taps coming sooner than half a second after the last accepted one. */
fun Modifier.debouncedClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = composed {
    val lastClick = remember { longArrayOf(0L) }
    Modifier.clickable(enabled = enabled) {
        val now = System.currentTimeMillis()
        if (now - lastClick[0] >= DEBOUNCE_MS) {
            lastClick[0] = now
            onClick()
        }
    }
}
