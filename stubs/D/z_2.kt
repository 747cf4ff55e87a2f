// Alias, not first-commit code: D.z_2 is foundation-layout's BoxWithConstraintsScope under its minified name (its b,
// the constraints, is in stubs/U/TextDrawMembers.kt).
package D

typealias z_2 = androidx.compose.foundation.layout.BoxWithConstraintsScope
