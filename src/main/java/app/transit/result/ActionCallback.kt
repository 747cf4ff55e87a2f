/*
 * Maps a numeric kind to one fixed call on a captured callback, so one class can serve as many
 * different no-argument click handlers. Some kinds go through ClickHandlers.invokeChecked with an
 * index and a name, and the rest call the callback directly with null, true or false.
 */
package app.transit.result

import app.common.ClickHandlers

/**
 * Click lambda that forwards to the captured callback with an argument chosen by [kind].
 */
internal class ActionCallback(
    private val kind: Int,
    private val onAction: (Any?) -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> ClickHandlers.invokeChecked(1, "\$onAction", onAction)
            1 -> ClickHandlers.invokeChecked(2, "\$onAction", onAction)
            2 -> onAction(null)
            3 -> onAction(null)
            else -> when (kind) {
                // This inner branch is reached only for kinds outside 0 to 3. For example, kind 5
                // calls invokeChecked(1, "$onAction", onAction), and any kind not listed ends in
                // onAction(false), including negative values and 17 upward.
                4 -> ClickHandlers.invokeChecked(0, "\$onAction", onAction)
                5 -> ClickHandlers.invokeChecked(1, "\$onAction", onAction)
                6 -> ClickHandlers.invokeChecked(2, "\$onAction", onAction)
                7 -> onAction(null)
                8 -> onAction(null)
                9 -> onAction(null)
                10 -> ClickHandlers.invokeChecked(0, "\$onAction", onAction)
                11 -> ClickHandlers.invokeChecked(1, "\$onAction", onAction)
                12 -> onAction(null)
                13 -> ClickHandlers.invokeChecked(1, "\$click", onAction)
                14 -> ClickHandlers.invokeChecked(2, "\$click", onAction)
                15 -> ClickHandlers.invokeChecked(0, "\$click", onAction)
                // select(true) / select(false)
                16 -> onAction(true)
                else -> onAction(false)
            }
        }
    }
}
