// Glue, not first-commit code: Compose UI's composition locals and inspector defaults under their minified names in
// package G0 (served: androidx.compose.ui.platform): x0_2.f = LocalDensity, l = LocalLayoutDirection,
// q = LocalViewConfiguration,
// p = LocalUriHandler; N0_2.a = NoInspectorInfo (the composed modifier's default).
package G0

import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.NoInspectorInfo

object x0_2 {
    @JvmField val f = LocalDensity
    @JvmField val l = LocalLayoutDirection
    @JvmField val q = LocalViewConfiguration
    @JvmField val p = androidx.compose.ui.platform.LocalUriHandler
    /** c() = LocalDensity as a getter call. */
    @JvmStatic fun c() = LocalDensity
}

object N0_2 {
    @JvmField val a = NoInspectorInfo
}
