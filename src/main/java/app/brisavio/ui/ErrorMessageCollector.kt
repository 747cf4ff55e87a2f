/*
 * Turns a pending error, held as text or a string resource id, into display text, then clears it
 * in the view model.
 */
package app.brisavio.ui

import androidx.compose.runtime.MutableState
import android.content.Context
import com.altezo.android.viewmodel.BrisavioViewModel

fun ErrorMessageCollector(
    errorMessage: MutableState<Any?>,
    context: Context,
    viewModel: BrisavioViewModel,
    displayMessage: MutableState<String?>
) {
    errorMessage.value?.let { msg ->
        val text = when (msg) {
            is String -> msg
            is Int -> context.getString(msg)
            else -> null
        }
        // Other types give null text.
        displayMessage.value = text
        viewModel.clearErrorMessage()
    }
}
