// Glue, not first-commit code: input.TextFieldValue is Compose's TextFieldValue under its shortened name
// (docs/shortened-names.tsv), kept as an alias so that the first commit's import lines stand (Kotlin importers).
package input

typealias TextFieldValue = androidx.compose.ui.text.input.TextFieldValue
