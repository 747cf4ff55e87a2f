// Alias, not first-commit code: k0.c_2 is Compose UI's CacheDrawScope under its minified name (its members a and
// getLayoutDirection(): stubs/U/UiMembers.kt).
package k0

typealias c_2 = androidx.compose.ui.draw.CacheDrawScope
