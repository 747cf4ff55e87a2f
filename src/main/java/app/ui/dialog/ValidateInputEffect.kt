/*
 * Stores whether the input passes SearchUiHelpers.isJapaneseDate into the shared result state.
 */
package app.ui.dialog

import app.text.SearchUiHelpers
import androidx.compose.runtime.MutableState

suspend fun ValidateInputEffect(
    input: String,
    resultState: MutableState<Boolean?>,
) {
    resultState.value = SearchUiHelpers.isJapaneseDate(input)
}
