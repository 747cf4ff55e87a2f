// Glue, not first-commit code: platform.ColumnScope.localDensity is Compose UI's LocalDensity (as
// platform.CompositionLocals.density), under the name that app/screens/ScreenLambda reads it by.
package platform

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

object ColumnScope {
    @JvmField val localDensity: ProvidableCompositionLocal<Density> = LocalDensity
}
