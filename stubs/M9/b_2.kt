// Forwarding object, not first-commit code: M9.b_2 holds the app's dialogs under their shortened name, as lowered
// screens call them: b(title, message, onDismiss, closeLabel, dismissible, composer, changed, default) = the message
// dialog (app.ui.UiHelpers.renderMessageDialog); n(title, message, firstLabel, secondLabel, icon, onDismiss,
// onFirst, onSecond, extra, composer, changed) = the notice with two actions (UiHelpers.renderTwoActionDialog).
package M9

import androidx.compose.runtime.Composer
import app.ui.UiHelpers

object b_2 {
    @JvmStatic
    fun b(
        title: String?, message: String, onDismiss: () -> Unit, closeLabel: String?, dismissible: Boolean,
        composer: Composer, changed: Int, default: Int,
    ) = UiHelpers.renderMessageDialog(title, message, onDismiss, closeLabel, dismissible, composer, changed, default)

    @JvmStatic
    fun n(
        title: String?, message: String, firstLabel: String, secondLabel: String, icon: Any?, onDismiss: () -> Unit,
        onFirst: () -> Unit, onSecond: () -> Unit, extra: Any?, composer: Composer, changed: Int,
    ) = UiHelpers.renderTwoActionDialog(title, message, firstLabel, secondLabel, onDismiss, onFirst, onSecond, composer, changed)
}
