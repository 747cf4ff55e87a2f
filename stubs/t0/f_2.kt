// Alias, not first-commit code: t0.f_2 is Compose UI's ImageVector under its minified name (ComposeUtils.sharedValue
// caches one; TransitComposables.showVectorImage draws one).
package t0

typealias f_2 = androidx.compose.ui.graphics.vector.ImageVector
