/*
 * Composable lambda that holds every argument of ComposeSections.TitledItem and replays them in
 * the same order on each invoke: modifier, title, font weight, enabled flag, max lines, both
 * paddings, selection state and click handler.
 */
package app.ui.dialog

import U.*

import androidx.compose.runtime.Composer
import app.ui2.ComposeSections
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Modifier

class TitledActionLambda(
    val modifier: Modifier,
    val title: String,
    val fontWeight: FontWeight,
    val enabled: Boolean,
    val maxLines: Int?,
    val horizontalPadding: Float,
    val verticalPadding: Float,
    val selected: Boolean,
    val onClick: (Any?) -> Unit,
    val changedBits: Int,
    val defaultBits: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // changedBits goes through U.e_2.P with its lowest bit set, while defaultBits is passed
        // unchanged.
        ComposeSections.TitledItem(
            modifier,
            title,
            fontWeight,
            enabled,
            maxLines,
            horizontalPadding,
            verticalPadding,
            selected,
            onClick,
            composer,
            U.e_2.P(changedBits or 1),
            defaultBits,
        )
    }
}
