// Forwarding object, not first-commit code: y.d0_2.a is the measure policy of foundation's Image layout (no children;
// the node takes the smallest size its constraints allow, the painter modifier sizes it) under its shortened name.
package y

import androidx.compose.ui.layout.MeasurePolicy

object d0_2 {
    @JvmField val a: MeasurePolicy = MeasurePolicy { _, constraints ->
        layout(constraints.minWidth, constraints.minHeight) {}
    }
}
