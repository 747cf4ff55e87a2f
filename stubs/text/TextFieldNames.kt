// Alias, not first-commit code: text.TextFieldValue is Compose's TextFieldValue (as input.TextFieldValue).
package text

typealias TextFieldValue = androidx.compose.ui.text.input.TextFieldValue
