// Bridge, not first-commit code: AddToDataDialog.showAddToDataDialog called in its lowered form (title, message,
// modifier, button text, click, composer, changed, default mask) runs the source composable of app.ui.compose;
// a null modifier or button text takes that composable's default.
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import lowered.call

fun AddToDataDialog.showAddToDataDialog(
    title: String, message: String, modifier: Modifier?, content: String?, onClick: () -> Unit, composer: Composer,
    flags: Int, extraFlags: Int,
) = composer.call(flags) {
    if (content == null) showAddToDataDialog(title, message, modifier ?: Modifier, click = onClick)
    else showAddToDataDialog(title, message, modifier ?: Modifier, content, onClick)
}
