/*
 * Captures nine values and, when invoked, hands them with the composer to
 * LocalDataController.contentTab.
 */
package app.timetable.ui2

import U.*
import androidx.compose.runtime.Composer

class ContentBoxLambda(
    val enabled: Boolean,
    val onClick: () -> Unit,
    val modifier: g0.r,
    val selected: Boolean,
    val label: C.l,
    val textColor: Long,
    val fontSize: Long,
    val content: c0.m_2,
    val changedFlags: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored; changedFlags with bit 0 set (for example, 6
        // becomes 7) goes through U.e_2.P instead.
        LocalDataController.contentTab(
            enabled,
            onClick,
            modifier,
            selected,
            label,
            textColor,
            fontSize,
            content,
            composer,
            U.e_2.P(changedFlags or 1)
        )
    }
}
