// Forwarding object, not first-commit code: androidx.compose.ui.focus.a_2 holds the focus modifiers under their
// shortened names: a(modifier, requester) = focusRequester(requester), b(modifier, onChanged) = onFocusChanged.
package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic fun a(modifier: Modifier, requester: FocusRequester): Modifier = modifier.focusRequester(requester)

    @JvmStatic
    fun b(modifier: Modifier, onChanged: (FocusState) -> Unit): Modifier = modifier.onFocusChanged(onChanged)
}
