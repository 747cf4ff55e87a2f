// Alias, not first-commit code: n0.H_2 is Compose's Outline, n0.F_2 its Rectangle, under minified names.
package n0

typealias H_2 = androidx.compose.ui.graphics.Outline
typealias F_2 = androidx.compose.ui.graphics.Outline.Rectangle
