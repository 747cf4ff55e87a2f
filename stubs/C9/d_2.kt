// Forwarding object, not first-commit code: C9.d_2 is the shortened name of the class that holds
// app.text.ComposeUtils' helpers as lowered screens call them: O(defaults, modifier, onClick, enabled) is the
// half-second debounced click (bit 2 of defaults means enabled takes its default, true), i(...) is a reorderable list's item (ComposeUtils.LazyReorderableItem).
package C9

import androidx.compose.foundation.clickable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.runtime.internal.ComposableLambda

object d_2 {
    @JvmStatic
    fun O(defaults: Int, modifier: Modifier, onClick: () -> Any?, enabled: Boolean): Modifier {
        val isEnabled = if (defaults and 2 != 0) true else enabled
        return modifier.composed {
            val lastClick = remember { longArrayOf(0L) }
            Modifier.clickable(enabled = isEnabled) {
                val now = System.currentTimeMillis()
                if (now - lastClick[0] >= 500L) {
                    lastClick[0] = now
                    onClick()
                }
            }
        }
    }

    /** i(scope, state, key, modifier, position, enabled, content, ...) = ComposeUtils.LazyReorderableItem (a reorderable list's item). */
    @JvmStatic
    fun i(
        scope: androidx.compose.foundation.lazy.LazyItemScope, state: L9.o_2, key: Any?, modifier: Modifier?, position: Int?,
        enabled: Boolean, content: Any, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
    ) = with(app.text.ComposeUtils) {
        scope.LazyReorderableItem(state, key, modifier ?: Modifier, position, enabled, content as ComposableLambda, composer, changed, defaults)
    }
}
