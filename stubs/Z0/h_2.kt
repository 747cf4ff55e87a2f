// Alias, not first-commit code: Z0.h_2 is Compose UI's LayoutDirection (Ltr, Rtl) under its minified name.
package Z0

typealias h_2 = androidx.compose.ui.unit.LayoutDirection
