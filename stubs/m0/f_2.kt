// Alias, not first-commit code: m0.f_2 is Compose's Size under its shortened name (its d / b, width / height, are in
// stubs/U/TextDrawMembers.kt).
package m0

typealias f_2 = androidx.compose.ui.geometry.Size
