package app.ui.compose

import U.*

import androidx.compose.ui.unit.Density
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.runtime.MutableFloatState

/**
 * `onGloballyPositioned` callback that writes the measured height (in dp) into a `MutableFloatState`.
 * Both kinds behave the same.
 */
class HeightMeasureLambda private constructor(
    val kind: Int,
    val heightState: MutableFloatState,
    val density: Density,
) : Function1<LayoutCoordinates, Unit> {

    constructor(heightState: MutableFloatState, density: Density) : this(0, heightState, density)

    constructor(density: Density, heightState: MutableFloatState) : this(1, heightState, density)

    override fun invoke(coordinates: LayoutCoordinates) {
        // Pixels are converted with the captured density, so the state holds dp, e.g. 300px at
        // density 2 gives 150.
        heightState.floatValue = with(density) { coordinates.size.height.toDp() }.value
    }
}
