/*
 * Runs one sheet transition chosen by action code. It launches hide, expand or halfExpand in scope
 * only if swipeState.confirmValueChange accepts the target value.
 */
package app.routes.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetStateChangeAction(private val action: Int, private val sheet : AlarmListState, private val scope : CoroutineScope) : () -> Any {

    override fun invoke(): Any =
        when(action) {
            0 -> {
                if (sheet.swipeState.confirmValueChange(DismissValue.Hidden)) scope.launch { sheet.hide() }
                // Code 0 returns Unit and every other code returns true. The return value never
                // tells whether the change was accepted.
                Unit
            }
            1 -> {
                if (sheet.swipeState.confirmValueChange(DismissValue.Hidden)) scope.launch { sheet.hide() }
                true
            }
            2 -> {
                if (sheet.swipeState.confirmValueChange(DismissValue.Expanded)) scope.launch { sheet.expand() }
                true
            }
            else -> {
                // Any code other than 0, 1 or 2 falls through to half-expand.
                if (sheet.swipeState.confirmValueChange(DismissValue.HalfExpanded)) scope.launch { sheet.halfExpand() }
                true
            }
        }
}
