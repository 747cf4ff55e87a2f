// Glue, not first-commit code: U0.TextFieldValue is Compose UI's TextFieldValue (Kotlin callers; Java callers name
// the real class).
package U0

typealias TextFieldValue = androidx.compose.ui.text.input.TextFieldValue
