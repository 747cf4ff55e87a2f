package app.dialog

import androidx.compose.runtime.Composer
import app.ui.UiHelpers
import lowered.call

/**
 * A message dialog as lowered Java code calls it (app/mapsearch/StationSearchContent.java: the bookmarks are full):
 * [title], [message] and its close button, which (like back) runs [onDismiss].
 */
object MessageDialog {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun show(
        title: String?, message: String, onDismiss: () -> Unit, content: Any?, dismissible: Boolean, composer: Composer, changed: Int,
        defaults: Int,
    ) = composer.call(0) { UiHelpers.renderMessageDialog(title, message, onDismiss) }
}
