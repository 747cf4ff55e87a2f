/*
 * Lays out a search bar that keeps no state of its own: the caller holds the query, gets each
 * edit, clear and back press through the callbacks, and passes the new query back in. The caller's
 * FocusRequester is attached to the text field, so the caller can move focus into it.
 */
package app.traffic.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import com.altezo.android.R

/**
 * The line search's input row (its caller: TrafficSearchContent): a back button,
 * the query field with its hint (the keyboard's search action runs [onKeyboardAction]), and a clear button while
 * there is text.
 */
@Composable
fun BulletedTextBlock(
    query: String,
    hint: String,
    onValueChange: (String) -> Unit,
    onKeyboardAction: (KeyboardActionScope) -> Unit,
    onClear: () -> Unit,
    onBack: () -> Unit,
    focusRequester: FocusRequester,
) {
    // Children are centred vertically so the back icon button lines up with the taller text field.
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        // Weight 1 gives the field all the width left after the back button. The clear icon
        // depends only on query, so it goes away only once the caller's onClear sets the query to
        // empty. The keyboard's Search key runs onKeyboardAction.
        OutlinedTextField(
            value = query,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f).focusRequester(focusRequester),
            placeholder = { Text(hint) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = onKeyboardAction),
            trailingIcon = if (query.isEmpty()) null else {
                { IconButton(onClick = onClear) { Icon(Icons.Filled.Clear, contentDescription = stringResource(R.string.close)) } }
            },
        )
    }
}
