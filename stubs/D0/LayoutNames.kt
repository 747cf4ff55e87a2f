// Aliases, not first-commit code: Compose UI layout types under the shortened names lowered code uses:
// D0.M_2 = MeasurePolicy (a lowered Box's policy), D0.k_2 and D0.Q_2 = ContentScale, D0.j_2.b = ContentScale.Fit.
package D0

import androidx.compose.ui.layout.ContentScale

typealias M_2 = androidx.compose.ui.layout.MeasurePolicy
typealias k_2 = ContentScale
typealias Q_2 = ContentScale

object j_2 {
    @JvmField val b: ContentScale = ContentScale.Fit
}

typealias LayoutCoordinates = androidx.compose.ui.layout.LayoutCoordinates
