// Glue, not first-commit code: common.Loader(contentTracker, measurer, constraintSet, remeasureRequester, 23) is the
// measure policy of a ConstraintLayout laid out inline (app/screens/ScreenLambda 5): it reads the content tracker and
// the remeasure request (so a change of either measures again) and measures with the stand-in's ConstraintMeasurePolicy.
package common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintMeasurePolicy

class Loader(
    private val contentTracker: MutableState<*>, private val measurer: g1.s_2, private val constraintSet: g1.p_2,
    private val remeasureRequester: MutableState<*>, private val kind: Int,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        contentTracker.value
        remeasureRequester.value
        constraintSet.d = false
        return with(ConstraintMeasurePolicy) { measure(measurables, constraints) }
    }
}
