/*
 * Captures every argument of stationCard so it can be called later as a Composer callback. All
 * arguments are forwarded unchanged except changed, which gets its lowest bit set and then goes
 * through toUpdatedFlags. The defaults value is passed as is, and the incoming p2 is ignored.
 */
package app.selectstation

import androidx.compose.runtime.Composer
import app.compose.ComposableScreens
import U.e_2 as ComposeUtils
import com.altezo.android.model.StationDTO

class StationCardRestartLambda(
    val item: StationDTO,
    val onClick: () -> Unit,
    val onLongClick: () -> Unit,
    val iconRes: Int,
    val index: Int,
    val isSelected: Boolean,
    val isEditMode: Boolean,
    val leadingContent: (Composer, Int) -> Unit,
    val trailingContent: (Composer, Int) -> Unit,
    val changed: Int,
    val defaults: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        ComposableScreens.stationCard(
            item,
            onClick,
            onLongClick,
            iconRes,
            index,
            isSelected,
            isEditMode,
            leadingContent,
        trailingContent,
            p1,
            ComposeUtils.toUpdatedFlags(changed or 1),
            defaults
        )
    }
}
