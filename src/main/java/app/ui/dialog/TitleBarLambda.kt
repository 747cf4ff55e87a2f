/*
 * Replays one DialogComponents.SnackbarMessage call from stored fields whenever this object is
 * invoked with a composer. It carries a single flag word, and the changedArg given at invoke time
 * is ignored.
 */
package app.ui.dialog

import U.*

import androidx.compose.runtime.Composer
import app.compose.resources.DialogComponents

// Re-invokes the message composable with updated change flags on recomposition.
class TitleBarLambda(
    @JvmField val title: String,
    @JvmField val message: String?,
    @JvmField val primaryLabel: String?,
    @JvmField val secondaryLabel: String?,
    @JvmField val tertiaryLabel: String?,
    @JvmField val accentColor: n0.t_2?,
    @JvmField val isTablet: Boolean,
    @JvmField val duration: Int,
    @JvmField val onAction: Function1<Any?, Any?>,
    @JvmField val changed: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val titleText = title
        val action = onAction
        // Bit 0 is set before U.e_2.P, so a stored changed of 6 becomes 7.
        val updatedChanged = U.e_2.P(changed or 1)
        val tablet = isTablet
        val shownDuration = duration
        DialogComponents.SnackbarMessage(
            titleText, message, primaryLabel, secondaryLabel, tertiaryLabel, accentColor, tablet,
            shownDuration, action, composer, updatedChanged
        )
        return Unit
    }
}
