package app.timetable.ui2

import U.*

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
) : Function2<U.n_2, Int, Unit> {

    /**
     * The incoming changed value is ignored; the stored changedFlags with bit 1 set is passed on
     * instead.
     */
    override fun invoke(composer: U.n_2, changed: Int) {
        // Arguments keep the order of the captured fields; labeledTab receives them positionally,
        // so reordering fields here changes meaning.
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
