// Aliases, not first-commit code: Compose UI layout types under the shortened names lowered code uses:
// D0.j_2.b = ContentScale.Fit.
package D0

import androidx.compose.ui.layout.ContentScale

object j_2 {
    @JvmField val b: ContentScale = ContentScale.Fit
    /** d = ContentScale.FillWidth, f = ContentScale.None (the first start's guide: the bottom image, the close icon). */
    @JvmField val d: ContentScale = ContentScale.FillWidth
    @JvmField val f: ContentScale = ContentScale.None
}

// D0.W_2 = Placeable.PlacementScope, D0.X_2 = Placeable (a_4 = width, b = height); W_2.f(scope, placeable, x, y)
// of lowered code is PlacementScopes.f: the scope places the placeable at (x, y).
typealias W_2 = androidx.compose.ui.layout.Placeable.PlacementScope
typealias X_2 = androidx.compose.ui.layout.Placeable

val X_2.a_4: Int get() = width
val X_2.b: Int get() = height

object PlacementScopes {
    fun f(scope: W_2, placeable: X_2, x: Int, y: Int) = with(scope) { placeable.place(x, y) }
}

typealias LayoutCoordinates = androidx.compose.ui.layout.LayoutCoordinates

// D0.s_2 = LayoutCoordinates (its lowered members h() and U(offset) are in stubs/U/LayoutCoordinateNames.kt).
typealias s_2 = androidx.compose.ui.layout.LayoutCoordinates
