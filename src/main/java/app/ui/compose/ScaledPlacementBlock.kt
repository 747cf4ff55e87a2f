/*
 * Places one measured child within a square container, shifted on both axes by the leftover space
 * multiplied by scaleFactor.
 */
package app.ui.compose

import androidx.compose.ui.layout.Placeable

class ScaledPlacementBlock(
    private val containerSize: Int,
    private val child: Placeable,
    private val scaleFactor: Float
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        val childWidth = child.width
        val childHeight = child.height

        // offset = (containerSize - childSize) * scaleFactor
        val offsetX = ((containerSize - childWidth) * scaleFactor).toInt()
        // Example: container 100, child 60 by 40 and scaleFactor 0.5 give offsets 20 and 30.
        val offsetY = ((containerSize - childHeight) * scaleFactor).toInt()

        with(placementScope) {
            child.place(offsetX, offsetY)
        }
    }
}
