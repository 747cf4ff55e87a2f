/*
 * Holds the arguments of stationPayloadCard, including a nullable icon resource and a horizontal
 * swipe offset, and replays them as a Composer callback. The call ignores p2, sets the lowest bit
 * of changed before passing it through toUpdatedFlags, and supplies no defaults value.
 */
package app.selectstation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.ComposableScreens
import U.e_2 as ComposeUtils
import com.altezo.android.model.StationDTO

class StationDataContent(
    val data: StationDTO,
    val modifier: Modifier,
    val iconRes: Int?,
    val index: Int,
    val swipeOffset: Float,
    val isSelected: Boolean,
    val onClick: () -> Unit,
    val leadingContent: (Composer, Int) -> Unit,
    val trailingContent: (Composer, Int) -> Unit,
    val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        ComposableScreens.stationPayloadCard(
            data,
            modifier,
            iconRes,
        index,
            swipeOffset,
            isSelected,
            onClick,
            leadingContent,
        trailingContent,
            p1,
            ComposeUtils.toUpdatedFlags(changed or 1)
        )
    }
}
