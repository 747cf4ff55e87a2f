/*
 * Captures the arguments of one actionButtons call as a Function2 over Composer and Int, so a
 * composer can replay the call. The file-level suppression gives access to members that Kotlin
 * visibility would otherwise hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.state

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import lowered.call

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
        // The default mask (selectedIndex): a set bit leaves its parameter (2, 3, 6, 8) at actionButtons' default.
        fun default(index: Int) = selectedIndex and (1 shl index) != 0
        // The low bit of the stored changed flags is forced on before they reach composer.call.
        // With a default mask of 68, bits 2 and 6 are set, so expanded becomes false and onSelect
        // becomes null.
        composer.call(updateChangedFlags(changedFlags or 1)) { actionButtons(
            showHeader,
            showFooter,
            expanded && !default(2),
            compact && !default(3),
            share,
            capture,
            onSelect.takeUnless { default(6) },
            add,
            onDismiss.takeUnless { default(8) },
        ) }
    }
}
