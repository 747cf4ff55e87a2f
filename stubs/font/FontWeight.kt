// Glue, not first-commit code: font.FontWeight is Compose UI text's FontWeight (FontWeight(400), ...). Its minified
// companion members (Emphasized, j, defaultWeight) are not aliased: callers mend them to the real names.
package font

typealias FontWeight = androidx.compose.ui.text.font.FontWeight
