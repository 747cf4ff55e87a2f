/*
 * Consumes a pending message from messageState, resolving a string resource id into text, then
 * sends it either to the blacklist flag or to the error message state.
 */
package app.transit.ui

import android.content.Context
import androidx.compose.runtime.MutableState

fun ErrorMessageHandler(
    messageState: MutableState<Any?>,
    context: Context,
    viewModel: BaseViewModel,
    errorMessageState: MutableState<String?>,
    blacklistState: MutableState<Boolean?>
) {
    messageState.value?.let { raw ->
        val text = when (raw) {
            is String -> raw
            is Int -> context.getString(raw)
            else -> null
        }

        // Text containing "blacklisted." sets the flag instead of an error; an unsupported type
        // leaves the error message null.
        if (text?.contains("blacklisted.") == true) {
            blacklistState.value = true
        } else {
            errorMessageState.value = text
        }

        // Runs for any non-null value, including unsupported types.
        viewModel.clearErrorMessage()
    }
}
