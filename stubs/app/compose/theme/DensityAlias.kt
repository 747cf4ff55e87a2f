// Glue, not first-commit code: app.compose.theme.Density is Compose UI's Density under the name lowered code imports.
package app.compose.theme

typealias Density = androidx.compose.ui.unit.Density
