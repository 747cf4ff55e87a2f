package app.state

import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.runtime.MutableIntState

/** Measurement callbacks that store widths and heights; [kind] selects which one. */
class TextSizeLambda(
    private val f1: MutableIntState,
    private val f2: MutableIntState,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            // f1 gets the width, f2 keeps the largest width seen
            0 -> {
                val coordinates = p1 as LayoutCoordinates
                f1.intValue = coordinates.size.width
                // f2 only grows, so it ends up as the widest item measured.
                if (f2.intValue < coordinates.size.width) {
                    f2.intValue = coordinates.size.width
                }
            }
            // until both are set: f1 gets the width, f2 the height
            1 -> {
                val size = p1 as IntSize
                // Once both values are non-zero, later sizes are ignored; a zero measurement keeps
                // updating.
                if (f1.intValue == 0 || f2.intValue == 0) {
                    f1.intValue = size.width
                    f2.intValue = size.height
                }
            }
            // until both are set: f1 gets the height, f2 the width
            else -> {
                val size = p1 as IntSize
                if (f1.intValue == 0 || f2.intValue == 0) {
                    f2.intValue = size.width
                    f1.intValue = size.height
                }
            }
        }
    }
}
