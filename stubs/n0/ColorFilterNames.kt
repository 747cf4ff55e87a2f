// Aliases, not first-commit code: Compose's ColorFilter under the two shortened names lowered code declares it by.
package n0

typealias u_2 = androidx.compose.ui.graphics.ColorFilter
typealias l = androidx.compose.ui.graphics.ColorFilter
