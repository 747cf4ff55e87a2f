/*
 * Composable body that draws either an expandable section (variant 0,
 * AppUiUtils.ExpandableSection) or an action link row (variant 1, ActionLinkRow) from a label, a
 * selected flag and a Boolean callback. The two public constructors take the same types in a
 * different order: text first for variant 0 and selected first for variant 1. Swapping the first
 * two arguments therefore picks the other form.
 */
package app.airport.select

import U.*

import androidx.compose.runtime.Composer
import U.e_2
import app.transit.result.ActionLinkRow
import app.ui3.AppUiUtils
import lowered.call

class LabeledSectionContent private constructor(
    private val variant: Int,
    private val selected: Boolean,
    private val text: String,
    private val onExpanded: Function1<Boolean, Unit>,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {

    constructor(
        text: String,
        selected: Boolean,
        onExpanded: Function1<Boolean, Unit>,
        changedFlags: Int,
    ) : this(0, selected, text, onExpanded, changedFlags)

    constructor(
        selected: Boolean,
        text: String,
        onClick: Function1<Boolean, Unit>,
        changedFlags: Int,
    ) : this(1, selected, text, onClick, changedFlags)

    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                val selectedFlag = changedFlags or 1
                val title = text
                val onExpandedHandler = onExpanded
                val expanded = selected
                // The title, callback and expanded state follow the flags and composer in this
                // call's parameter order.
                AppUiUtils.ExpandableSection(e_2.P(selectedFlag), composer, title, onExpandedHandler, expanded)
            }
            else -> {
                val selectedFlag = changedFlags or 1
                // Variant 1 runs ActionLinkRow inside composer.call with the flags, and the
                // onExpanded slot serves as its click callback.
                composer.call(e_2.P(selectedFlag)) { ActionLinkRow(selected, text, onExpanded) }
            }
        }
    }
}
