@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.state

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import lowered.call

/**
 * Function object handed to Compose as a restartable content lambda; it stores the arguments and
 * flags so the call to actionButtons can be replayed on recomposition.
 */
internal class TimetableContentLambda(
    val showHeader: Boolean,
    val showFooter: Boolean,
    val expanded: Boolean,
    val compact: Boolean,
    val share: () -> Unit,
    val capture: () -> Unit,
    val onSelect: () -> Unit,
    val add: () -> Unit,
    val onDismiss: () -> Unit,
    val changedFlags: Int,  // $changed
    val selectedIndex: Int, // $default
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Every argument is passed, so the default mask (selectedIndex) has nothing left to fill.
        composer.call(updateChangedFlags(changedFlags or 1)) { actionButtons(
            showHeader,
            showFooter,
            expanded,
            compact,
            share,
            capture,
            onSelect,
            add,
            onDismiss,
        ) }
    }
}
