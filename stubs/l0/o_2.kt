// Alias, not first-commit code: l0.o_2 is Compose's FocusRequester under its shortened name.
package l0

typealias o_2 = androidx.compose.ui.focus.FocusRequester
