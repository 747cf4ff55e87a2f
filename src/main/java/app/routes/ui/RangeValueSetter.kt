package app.routes.ui

import androidx.compose.runtime.MutableFloatState
import kotlin.jvm.internal.Ref

/**
 * Stores both values into the holder's state and remembers the first one in [outLocal].
 */
class RangeValueSetter(
    val holder: TimetableAction,
    val outLocal: Ref.FloatRef
) : Function2<Float, Float, Unit> {
    override fun invoke(start: Float, end: Float) {
        val values = holder.values
        (values.startState as MutableFloatState).setFloat(start)
        (values.endState as MutableFloatState).setFloat(end)
        // Written after both states, so it holds the start value once the states are already set.
        outLocal.element = start
    }
}
