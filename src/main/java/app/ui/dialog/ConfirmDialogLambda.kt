/*
 * Whenever it is invoked with a composer, it forwards the stored title, message, colour, labels
 * and callbacks unchanged to renderInfoDialog, so nulls reach the callee as they are.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.dialog

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import app.ui.renderInfoDialog

class ConfirmDialogLambda(
    private val title: String?,
    private val message: String?,
    private val style: Color?,
    private val confirmLabel: String,
    private val dismissLabel: String?,
    private val onConfirm: (() -> Unit)?,
    private val onDismiss: (() -> Unit)?,
    private val changed: Int,
    private val changed1: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Only the first mask is adjusted, with bit 0 set and then updateChangedFlags applied.
        // changed1 is passed through exactly as captured.
        val capturedChanged = updateChangedFlags(this.changed or 1)
        val safeConfirmLabel = confirmLabel
        renderInfoDialog(
            title,
            message,
            style,
            safeConfirmLabel,
            dismissLabel,
            onConfirm,
            onDismiss,
            composer,
            capturedChanged,
            changed1
        )
    }
}
