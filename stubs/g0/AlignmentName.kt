// Alias, not first-commit code: g0.e_2 is Compose UI's Alignment under the shortened name lowered code declares it by.
package g0

typealias e_2 = androidx.compose.ui.Alignment
