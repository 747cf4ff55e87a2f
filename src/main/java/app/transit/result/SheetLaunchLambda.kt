/*
 * Launches on the captured scope a coroutine running SuspendInvokeLambdaTwo for kind 0, or
 * SuspendInvokeLambda for any other kind, each with the sheet state; the launched Job is not kept.
 */
package app.transit.result

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetLaunchLambda(
    @JvmField val kind: Int,
    @JvmField val sheetState: ModalBottomSheetState,
    @JvmField val coroutineScope: CoroutineScope,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> coroutineScope.launch { SuspendInvokeLambdaTwo(sheetState)() }
            else -> coroutineScope.launch { SuspendInvokeLambda(sheetState)() }
        }
    }
}
