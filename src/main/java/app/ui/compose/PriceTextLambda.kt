/*
 * Stores a text, a modifier, a selection flag and changed flags, and on each Composer call
 * forwards them to one of two composables, ignoring the incoming Int. The two public constructors
 * take the same four values in different orders, and each one fixes kind, so the argument order at
 * the call site decides which composable runs. In both branches the flags are or'ed with 1 and
 * passed through ComposeUtils.updateChangedFlags.
 */
package app.ui.compose

import U.*

import app.compose.theme.commuterPassRow
import app.ui2.drawPrice
import runtime.ComposeUtils
import androidx.compose.runtime.Composer
import ui.Modifier

/**
 * Composable lambda with a text, a modifier and a selection flag.
 * - kind 0 (`text, modifier, isSelected, changed` constructor) -> [drawPrice]
 * - kind 1 (`modifier, isSelected, text, changed` constructor) -> [commuterPassRow]
 */
class PriceTextLambda private constructor(
    val kind: Int,
    val modifier: Modifier,
    val isSelected: Boolean,
    val text: String,
    val changed: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Text first selects kind 0.
     */
    constructor(
        text: String,
        modifier: Modifier,
        isSelected: Boolean,
        changed: Int,
    ) : this(
        kind = 0,
        modifier = modifier,
        isSelected = isSelected,
        text = text,
        changed = changed,
    )

    /**
     * Modifier first, with the text third, selects kind 1. Because both orders use a String and a
     * Modifier, swapping them picks the other composable.
     */
    constructor(
        modifier: Modifier,
        isSelected: Boolean,
        text: String,
        changed: Int,
    ) : this(
        kind = 1,
        modifier = modifier,
        isSelected = isSelected,
        text = text,
        changed = changed,
    )

    override fun invoke(composer: Composer, unused: Int) {
        when (kind) {
            // The text goes to text here and to fare in the other branch.
            0 -> drawPrice(
                text = text,
                modifier = modifier,
                selected = isSelected,
                composer = composer,
                changed = ComposeUtils.updateChangedFlags(changed or 1),
            )

            else -> commuterPassRow(
                modifier = modifier,
                fare = text,
                isSelected = isSelected,
                composer = composer,
                changed = ComposeUtils.updateChangedFlags(changed or 1),
            )
        }
    }
}
