/*
 * Calls renderAlertDialog for kind 0 and renderDismissDialog for any other kind. Before each call
 * it normalises the nullable message, details and confirm callback in its own way, and it passes a
 * mask built from the stored changed value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.dialog

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.UiHelpers.renderAlertDialog
import app.ui.UiHelpers.renderDismissDialog

class AlertDialogLambda(
    private val alertMessage: String?,
    private val details: String?,
    private val onConfirm: (() -> Unit)?,
    private val changed: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val capturedChanged = updateChangedFlags(this.changed or 1)
                // Kind 0 requires alertMessage, so a null one throws NullPointerException here.
                // Null details become an empty string.
                renderAlertDialog(
                    alertMessage!!,
                    details.orEmpty(),
                    onConfirm ?: {},
                    composer,
                    capturedChanged
                )
            }
            else -> {
                val capturedChanged = updateChangedFlags(this.changed or 1)
                // In this branch a null message becomes empty while details stays nullable. In
                // both branches a missing onConfirm becomes a no-op lambda.
                renderDismissDialog(
                    alertMessage.orEmpty(),
                    details,
                    onConfirm ?: {},
                    composer,
                    capturedChanged
                )
            }
        }
    }
}
