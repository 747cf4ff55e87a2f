/*
 * Writes a measured size or a plain Int into a MutableIntState, with kind choosing which value and
 * whether an existing value is kept. IntSize packs the width in the upper 32 bits and the height
 * in the lower 32, so shr 32 yields the width and the mask yields the height. For a size of 300 by
 * 120, these give 300 and 120.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.timetable.ui

import U.*

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize as PackedSize
import androidx.compose.ui.layout.LayoutCoordinates

class StateValueSetter(
    val state: MutableIntState,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 ->
            run {
                // Kind 0 also overwrites a negative value. Kinds 4, 9 and the else branch write
                // only while the state is exactly 0, so the first nonzero width stays.
                if (state.intValue <= 0) {
                    state.intValue = ((value as PackedSize).packedValue shr 32).toInt()
                }
            }
            // Unlike the width kinds, this rewrites the height on every call.
            1 -> state.intValue = ((value as LayoutCoordinates).size.packedValue and 0xFFFFFFFFL).toInt()
            2 -> state.intValue = value as Int
            3 -> state.intValue = value as Int
            4 ->
            run {
                val coordinates = value as LayoutCoordinates
                if (state.intValue == 0) {
                    state.intValue = (coordinates.size.packedValue shr 32).toInt()
                }
            }
            5 -> state.intValue = value as Int
            6 -> state.intValue = value as Int
            7 -> state.intValue = value as Int
            8 -> state.intValue = value as Int
            9 ->
            run {
                if (state.intValue == 0) {
                    state.intValue = ((value as PackedSize).packedValue shr 32).toInt()
                }
            }
            else ->
            run {
                if (state.intValue == 0) {
                    state.intValue = ((value as PackedSize).packedValue shr 32).toInt()
                }
            }
        }
    }
}
