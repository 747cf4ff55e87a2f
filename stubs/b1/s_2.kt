// Alias, not first-commit code: b1.s_2 is Compose's LayoutDirection, b1.d_2 its Density, under minified names.
package b1

typealias s_2 = androidx.compose.ui.unit.LayoutDirection
typealias d_2 = androidx.compose.ui.unit.Density
