// Glue, not first-commit code: U0.TextFieldValue is Compose UI's TextFieldValue (Kotlin callers; Java callers name
// the real class).
package U0

typealias TextFieldValue = androidx.compose.ui.text.input.TextFieldValue

/** U0.A_2: TextFieldValue under its minified name (its a_4 / b = annotatedString / selection: stubs/U/UiMembers.kt). */
typealias A_2 = androidx.compose.ui.text.input.TextFieldValue
