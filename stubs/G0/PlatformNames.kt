// Glue, not first-commit code: Compose UI's platform types under their minified names in package G0.
// y0_2's a() is hide(): callers mend `(x as G0.y0_2).a()` to `.hide()`.
package G0

typealias h1_2 = androidx.compose.ui.platform.SoftwareKeyboardController
typealias y0_2 = androidx.compose.ui.platform.SoftwareKeyboardController
typealias m0_2 = androidx.compose.ui.platform.UriHandler
typealias w0_2 = androidx.compose.ui.platform.ComposeView
