package airplane.timetable

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import app.ui.UiHelpers
import lowered.call

/**
 * UiHelpers.O (lowered): the spot search field as TimetableItemContent calls it: back,
 * the text field with its [hint] (each edit to [onValueChange], the keyboard's search action to [onSearch]), and a
 * clear button while there is text. The nulls that the caller passes stand in unused slots.
 */
@Suppress("UNUSED_PARAMETER")
fun UiHelpers.O(
    value: String, hint: String, label: Any?, modifier: Modifier, onValueChange: (Any?) -> Unit, leading: Any?,
    trailing: Any?, onSearch: (Any?) -> Unit, onClear: () -> Unit, onBack: () -> Unit, focusRequester: FocusRequester,
    composer: Composer, changed: Int, changed1: Int, default: Int,
) = composer.call(changed) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onBack) { Icon(Icons.Filled.ArrowBack, null) }
        TextField(
            value, { onValueChange(it) }, modifier.weight(1f).focusRequester(focusRequester),
            placeholder = { Text(hint) }, singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSearch(value) }),
            trailingIcon = if (value.isEmpty()) null else ({ IconButton(onClear) { Icon(Icons.Filled.Clear, null) } }),
        )
    }
}
