// Glue, not first-commit code: Compose UI layout members under the shortened names lowered code uses.
package D0

// Placeable's a_4 = width, b = height; W_2.f(scope, placeable, x, y) of lowered code (W_2 being Placeable.PlacementScope)
// is PlacementScopes.f: the scope places the placeable at (x, y).

val androidx.compose.ui.layout.Placeable.a_4: Int get() = width
val androidx.compose.ui.layout.Placeable.b: Int get() = height

object PlacementScopes {
    fun f(scope: androidx.compose.ui.layout.Placeable.PlacementScope, placeable: androidx.compose.ui.layout.Placeable, x: Int, y: Int) = with(scope) { placeable.place(x, y) }
}

