/*
 * Hides the given modal bottom sheet, suspending until hiding finishes.
 */
package app.transit.result

import androidx.compose.material.ModalBottomSheetState as M1_2

class SuspendInvokeLambda(private val holder: M1_2) {
    suspend operator fun invoke() {
        holder.hide()
    }
}
