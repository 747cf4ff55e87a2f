/*
 * Keyboard action callback that clears the current focus through the given focus manager; both
 * branches of the kind check clear focus the same way.
 */
package app.mydata

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class ClearFocusAction(private val focusManager: FocusManager, private val kind: Int) :
    Function1<KeyboardActionScope, Unit> {
    override fun invoke(actionScope: KeyboardActionScope) {
        when (kind) {
            0 -> focusManager.clearFocus()
            else -> focusManager.clearFocus()
        }
    }

}
