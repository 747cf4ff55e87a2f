/*
 * Renders one station row of a lazy list. It takes the station at index i and rounds the corners
 * of the first and last rows. It then hands the row to TransitResultUtils.stationItem with three
 * remembered StationCallbackAction handlers. count is a shared Ref read during composition, so the
 * last-row test uses its current value rather than stations.size.
 */
package app.mydata.ui

import U.*

import actions.AdResult
import app.mydata.ui.StationCallbackAction as LorlevikAdViewDelegate
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.altezo.android.model.StationDTO
import app.compose.theme.TransitResultUtils
import kotlin.jvm.internal.Ref

class StationListItemLambda(
    val stations: List<StationDTO>,
    val count: Ref.IntRef,
    val isEnabled: Boolean,
    val showDivider: Boolean,
    val callback: AdResult
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, i: Int) {
        val item = this.stations[i]
        // With count.element = 3, index 2 is last: it gets rounded bottom corners, and stationItem
        // receives false as its third argument.
        val isLast = i == count.element - 1
        // Only the first row rounds its top corners and only the last row its bottom corners.
        val modifier = Modifier.background(
            Color.White,
            RoundedCornerShape(
                if (i == 0) 12.dp else 0.dp,
                if (i == 0) 12.dp else 0.dp,
                if (isLast) 12.dp else 0.dp,
                if (isLast) 12.dp else 0.dp
            )
        )
        // The three handlers differ only in mode 2, 3 or 4. Each is remembered per callback and
        // station, so recomposition reuses the same instance.
        val onClickItem = remember(this.callback, item) { LorlevikAdViewDelegate(this.callback, item, 2) }
        val onClickDeleteItem = remember(this.callback, item) { LorlevikAdViewDelegate(this.callback, item, 3) }
        val onClickEdit = remember(this.callback, item) { LorlevikAdViewDelegate(this.callback, item, 4) }
        TransitResultUtils.stationItem(modifier, item, !isLast, this.isEnabled, this.showDivider, onClickItem, onClickDeleteItem, onClickEdit)
    }
}
