package app.mydata.ui

import U.*

import actions.AdResult
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.altezo.android.model.TorvofenTimetableDataSave
import app.compose.theme.ComposeScreensKt
import kotlin.jvm.internal.Ref

/**
 * Renders one saved Torvofen timetable row; count is a shared Ref so the last-row test sees the
 * current size.
 */
class TorvofenItemLambda(
    val saves: List<TorvofenTimetableDataSave>,
    val count: Ref.IntRef,
    val isEnabled: Boolean,
    val showDivider: Boolean,
    val callback: AdResult
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, i: Int) {
        val itemData = this.saves[i]
        // With count at 0 no row is last; with 1, row 0 rounds all four corners.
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
        // Keyed on callback and itemData so handlers survive recomposition; kinds 2, 3, 4 map to
        // open, delete and edit in TimetableItemCallback.
        val onClickItem = remember(this.callback, itemData) { TimetableItemCallback(this.callback, itemData, 2) }
        val onClickDeleteItem = remember(this.callback, itemData) { TimetableItemCallback(this.callback, itemData, 3) }
        val onClickEdit = remember(this.callback, itemData) { TimetableItemCallback(this.callback, itemData, 4) }
        // !isLast is passed so every row except the last gets a trailing separator.
        ComposeScreensKt.TorvofenTimetableItem(modifier, itemData, !isLast, this.isEnabled, this.showDivider, onClickItem, onClickDeleteItem, onClickEdit)
    }
}
