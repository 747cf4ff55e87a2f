/*
 * Stores the arguments for stationRow, which takes the stationCard arguments plus a showDivider
 * flag, and calls it when invoked as a Composer callback. Only changed is altered on the way, by
 * setting its lowest bit and applying toUpdatedFlags. The defaults value and all other values pass
 * straight through, and p2 is unused.
 */
package app.selectstation

import androidx.compose.runtime.Composer
import app.compose.ComposableScreens
import U.e_2 as ComposeUtils
import com.altezo.android.model.StationDTO

class StationRowContent(
    val item: StationDTO,
    val onClick: () -> Unit,
    val onLongClick: () -> Unit,
    val iconRes: Int,
    val index: Int,
    val isSelected: Boolean,
    val isEditMode: Boolean,
    val showDivider: Boolean,
    val leadingContent: (Composer, Int) -> Unit,
    val trailingContent: (Composer, Int) -> Unit,
    val changed: Int,
    val defaults: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        ComposableScreens.stationRow(
            item,
            onClick,
            onLongClick,
            iconRes,
            index,
            isSelected,
            isEditMode,
            showDivider,
            leadingContent,
        trailingContent,
            p1,
            ComposeUtils.toUpdatedFlags(changed or 1),
            defaults
        )
    }
}
