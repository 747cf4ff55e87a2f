// Glue, not first-commit code: platform.CompositionLocals.density is Compose UI's LocalDensity.
package platform

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

object CompositionLocals {
    @JvmField val density: ProvidableCompositionLocal<Density> = LocalDensity
}
