// Alias, not first-commit code: l0.g_2 is Compose's FocusManager under its shortened name, so that lowered lines
// that name it stay as written.
package l0

typealias g_2 = androidx.compose.ui.focus.FocusManager
