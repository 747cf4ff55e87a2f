package app.selectstation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

class PopupLimitBookmarkLauncher(private val flag: MutableState<Boolean>, private val focusRequester: FocusRequester) {
    suspend fun run() {
        // Only request once; the flag remembers that it was already done.
        if (!this.flag.value) {
            this.flag.value = true
            // Any exception from the focus request is swallowed, and the flag stays true, so the
            // request is never retried.
            try {
                this.focusRequester.requestFocus()
            } catch (e: Exception) {
            }
        }
    }
}
