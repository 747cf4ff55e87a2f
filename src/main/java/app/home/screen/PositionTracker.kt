package app.home.screen

import U.*

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import m0.c_2

class PositionTracker(
    private val isSwapping: MutableState<Boolean>,
    private val position: MutableFloatState,
    private val target: Int
) : Function1<LayoutCoordinates, Unit> {
    // target 0 tracks the top position, any other value the bottom one;
    // positions are only recorded while no swap is running
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        when (target) {
            0 -> {
                if (!isSwapping.value) {
                    // Records the offset of local point 0L; skipped mid-swap so animated positions
                    // are never stored.
                    position.j(c_2.e(layoutCoordinates.U(0L)))
                }
            }
            else -> {
                if (!isSwapping.value) {
                    position.j(c_2.e(layoutCoordinates.U(0L)))
                }
            }
        }
    }
}
