// Glue, not first-commit code: Compose UI layout values and members under the shortened names lowered code uses:
// D0.j_2.b = ContentScale.Fit.
package D0

import androidx.compose.ui.layout.ContentScale

object j_2 {
    @JvmField val b: ContentScale = ContentScale.Fit
    /** d = ContentScale.FillWidth, f = ContentScale.None (the first start's guide: the bottom image, the close icon). */
    @JvmField val d: ContentScale = ContentScale.FillWidth
    @JvmField val f: ContentScale = ContentScale.None
}

// Placeable's a_4 = width, b = height; W_2.f(scope, placeable, x, y) of lowered code (W_2 being Placeable.PlacementScope)
// is PlacementScopes.f: the scope places the placeable at (x, y).

val androidx.compose.ui.layout.Placeable.a_4: Int get() = width
val androidx.compose.ui.layout.Placeable.b: Int get() = height

object PlacementScopes {
    fun f(scope: androidx.compose.ui.layout.Placeable.PlacementScope, placeable: androidx.compose.ui.layout.Placeable, x: Int, y: Int) = with(scope) { placeable.place(x, y) }
}

