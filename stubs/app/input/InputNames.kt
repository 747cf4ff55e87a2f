// Glue, not first-commit code: app.input.TextFieldValue is Compose's text field value under a shortened name
// (docs/shortened-names.tsv); a type alias, so that Kotlin importers keep their import line.
package app.input

typealias TextFieldValue = androidx.compose.ui.text.input.TextFieldValue
