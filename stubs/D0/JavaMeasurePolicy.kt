// Bridge, not first-commit code: a measure policy written in Java (app/timetable/ui/LayoutMeasurePolicy.java, as
// D0.M_2, which Java can't implement: MeasurePolicy's measure takes the value class Constraints, a mangled name)
// extends this class and measures in e(scope, measurables, constraints), the constraints as their packed Long
// (constraintsOf turns it back).
package D0

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

abstract class JavaMeasurePolicy : MeasurePolicy {
    abstract fun e(scope: MeasureScope, measurables: List<Measurable>, constraints: Long): MeasureResult

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
        e(this, measurables, unbox.invoke(constraints) as Long)

    companion object {
        private val unbox = Constraints::class.java.getMethod("unbox-impl")
        private val box = Constraints::class.java.getMethod("box-impl", Long::class.javaPrimitiveType)

        /** The Constraints that [packed] holds. */
        @JvmStatic
        fun constraintsOf(packed: Long): Constraints = box.invoke(null, packed) as Constraints
    }
}
