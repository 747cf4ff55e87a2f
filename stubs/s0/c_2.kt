// Alias, not first-commit code: s0.c_2 is Compose's Painter under its shortened name.
package s0

typealias c_2 = androidx.compose.ui.graphics.painter.Painter
