// Alias, not first-commit code: l0.r is Compose's FocusState under its shortened name; state.a() is isFocused
// (import l0.a), as the onFocusChanged lambdas read it.
package l0

typealias r = androidx.compose.ui.focus.FocusState

fun androidx.compose.ui.focus.FocusState.a(): Boolean = isFocused
