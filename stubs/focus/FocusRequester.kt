// Alias, not first-commit code: focus.FocusRequester is Compose's FocusRequester under a shortened package name.
package focus

typealias FocusRequester = androidx.compose.ui.focus.FocusRequester
