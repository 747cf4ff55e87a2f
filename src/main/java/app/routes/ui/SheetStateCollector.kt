/*
 * Ignores both event arguments and passes the wrapped value, cast to ConstrainedLayoutHelper, to
 * the suspend action.
 */
package app.routes.ui

import app.pool.CallWrapper

class SheetStateCollector constructor(
    private val sheetState: CallWrapper,
    private val action: suspend (ConstrainedLayoutHelper) -> Unit
) {
    suspend operator fun invoke(n: LogSwitch, c: SheetEvent) {
        action(sheetState.value as ConstrainedLayoutHelper)
    }
}
