/*
 * Wraps one of three icon-plus-label composables as a Composer callback, picked by index: 0 draws
 * labelChip, 1 draws iconLabelCard, and any other value draws actionMenuItem. Every branch gets
 * the same stored arguments. The changed value has its lowest bit set before it goes through
 * toUpdatedFlags, and the incoming p2 is ignored.
 */
package app.selectstation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.ComposableScreens
import U.e_2 as ComposeUtils
import app.transit.result.IconLabelCards
import app.transit.result.TransitResultScreens

class LabelLambda(
    val modifier: Modifier,
    val label: String,
    val iconResId: Int,
    val click: () -> Unit,
    val changed: Int,
    val index: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Takes iconResId before label, the reverse of the primary constructor, and always selects
     * index 1, the iconLabelCard branch.
     */
    constructor(
        modifier: Modifier,
        iconResId: Int,
        label: String,
        click: () -> Unit,
        changed: Int
    ) : this(modifier, label, iconResId, click, changed, 1)

    override fun invoke(p1: Composer, p2: Int) {
        when (index) {
            0 -> ComposableScreens.labelChip(
            iconResId,
            ComposeUtils.toUpdatedFlags(changed or 1),
            p1,
            modifier,
            label,
            click,
            )
            1 -> IconLabelCards.iconLabelCard(
            iconResId,
            ComposeUtils.toUpdatedFlags(changed or 1),
            p1,
            modifier,
            label,
            click,
            )
            else -> TransitResultScreens.actionMenuItem(
            iconResId,
            ComposeUtils.toUpdatedFlags(changed or 1),
            p1,
            modifier,
            label,
            click,
            )
        }
    }
}
