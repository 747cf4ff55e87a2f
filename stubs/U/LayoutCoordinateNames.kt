// Glue, not first-commit code: LayoutCoordinates' members under the shortened names lowered code calls (callers
// import U.*): h() is its size packed (width in the high 32 bits, height in the low), U(offset) localToRoot of a
// packed offset.
package U

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

fun LayoutCoordinates.h(): Long = (size.width.toLong() shl 32) or (size.height.toLong() and 0xffffffffL)

fun LayoutCoordinates.U(offset: Long): Offset =
    localToRoot(Offset(Float.fromBits((offset shr 32).toInt()), Float.fromBits(offset.toInt())))
