// Alias, not first-commit code: P4.r is Compose UI graphics' DrawTransform (a draw context's transform) under its
// minified name; its members A / n / w are in stubs/U/TextDrawMembers.kt.
package P4

typealias r = androidx.compose.ui.graphics.drawscope.DrawTransform
