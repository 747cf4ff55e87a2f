/*
 * Supplies the per-index content lambda for a lazy list of commutes: each call adds a 12dp spacer,
 * then wraps the commute at that index in a ReorderableItem whose content comes from
 * CommuteReorderableItem, passing the shared list state on so rows can be reordered.
 */
package app.commute.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bumptech.glide.c_2
import com.altezo.android.model.CommuteDTO
import feedback.DragFeedback
import settings.CommuteSettingHost
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState

fun CommuteListItems(
    commutes: List<CommuteDTO>,
    dragState: ReorderableLazyListState,
    viewModel: CommuteSettingHost,
    dragFeedback: DragFeedback,
    isEditable: Boolean,
    isHighlighted: Boolean,
    commuteList: MutableState<List<CommuteDTO>>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val commute = commutes[index]
    Spacer(Modifier.height(12.dp))
    c_2.a(0.0f, 0.0f) {
        // The key must be commuterRegistKey because CommuteMoveAction finds the dragged and target
        // rows by comparing the list item keys against that field.
        ReorderableItem(
            dragState,
            key = commute.commuterRegistKey,
            content = CommuteReorderableItem(
                commute,
                index,
                viewModel,
                dragFeedback,
                isEditable,
                isHighlighted,
                commuteList,
            ),
        )
    }
}
