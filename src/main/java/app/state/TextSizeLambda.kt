package app.state

import app.compose.theme.PackedSize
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
                // The width is the high 32 bits of the packed size, so a packed value of
                // 0x0000_0064_0000_0032 gives 100.
                f1.intValue = (coordinates.size shr 32).toInt()
                // f2 only grows, so it ends up as the widest item measured.
                if (f2.intValue < (coordinates.size shr 32).toInt()) {
                    f2.intValue = (coordinates.size shr 32).toInt()
                }
            }
            // until both are set: f1 gets the width, f2 the height
            1 -> {
                val size = p1 as PackedSize
                // Once both values are non-zero, later sizes are ignored; a zero measurement keeps
                // updating.
                if (f1.intValue == 0 || f2.intValue == 0) {
                    f1.intValue = (size.packedValue shr 32).toInt()
                    f2.intValue = (0xffffffffL and size.packedValue).toInt()
                }
            }
            // until both are set: f1 gets the height, f2 the width
            else -> {
                val size = p1 as PackedSize
                if (f1.intValue == 0 || f2.intValue == 0) {
                    f2.intValue = (size.packedValue shr 32).toInt()
                    f1.intValue = (0xffffffffL and size.packedValue).toInt()
                }
            }
        }
    }
}
