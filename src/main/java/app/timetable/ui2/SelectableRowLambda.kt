/*
 * Captures ten values and, when invoked, forwards them with the composer to
 * LocalDataController.labeledTab.
 */
package app.timetable.ui2

import U.*
import androidx.compose.runtime.Composer

class SelectableRowLambda(
    val enabled: Boolean,
    val onClick: () -> Unit,
    val modifier: g0.r,
    val selected: Boolean,
    val interactionSource: Function2<Any?, Any?, Any?>,
    val colors: Function2<Any?, Any?, Any?>,
    val shape: C.l,
    val elevation: Long,
    val border: Long,
    val changedFlags: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The changed parameter is unused; changedFlags with bit 0 set, passed through U.e_2.P,
        // takes its place.
        LocalDataController.labeledTab(
            enabled,
            onClick,
            modifier,
            selected,
            interactionSource,
            colors,
            shape,
            elevation,
            border,
            composer,
            U.e_2.P(changedFlags or 1)
        )
    }
}
