// Alias, not first-commit code: app.compose.theme.s_2 is Compose UI's LayoutDirection under a shortened name (the
// text configuration cache of app.text.ComposeUtils compares it).
package app.compose.theme

typealias s_2 = androidx.compose.ui.unit.LayoutDirection
