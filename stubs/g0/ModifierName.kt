// Glue, not first-commit code: g0.Modifier is Compose UI's Modifier (Kotlin callers; Java callers name the real one).
package g0

typealias Modifier = androidx.compose.ui.Modifier
