/*
 * Replays renderConfirmationDialog with the stored title, message, colour, label, three boolean
 * flags, widthRatio, heightRatio and callbacks. It fills in defaults only for the message and the
 * two callbacks, and it adjusts both change masks before the call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.dialog

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import app.ui.UiHelpers.renderConfirmationDialog

class ConfirmDialogOptionsLambda(
    private val title: String?,
    private val message: String?,
    private val style: Color?,
    private val confirmLabel: String,
    private val cancelable: Boolean,
    private val cancelOnOutside: Boolean,
    private val fullscreen: Boolean,
    private val widthRatio: Long,
    private val heightRatio: String?,
    private val onConfirm: (() -> Unit)?,
    private val onDismiss: (() -> Unit)?,
    private val changed: Int,
    private val changed1: Int,
    private val default: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val capturedChanged = updateChangedFlags(this.changed or 1)
        val safeConfirmLabel = confirmLabel
        // Unlike the first mask, changed1 gets no bit 0 before updateChangedFlags. default is
        // passed on untouched.
        val capturedChanged1 = updateChangedFlags(changed1)
        // A null message reaches the callee as an empty string and null callbacks arrive as no-op
        // lambdas, while title, style and heightRatio stay nullable.
        renderConfirmationDialog(
            title,
            message.orEmpty(),
            style,
            safeConfirmLabel,
            cancelable,
            cancelOnOutside,
            fullscreen,
            widthRatio,
            heightRatio,
            onConfirm ?: {},
            onDismiss ?: {},
            composer,
            capturedChanged,
            capturedChanged1,
            default
        )
    }
}
