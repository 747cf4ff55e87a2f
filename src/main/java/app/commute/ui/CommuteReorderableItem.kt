/*
 * Builds the content of one reorderable commute row, plus the index-based move used by its
 * accessibility actions. Station names come from the commute's parsed map, default to empty
 * strings, and go with the date, flags and modifiers to CommuteRow. The drag handle plays start
 * and end feedback and has its own semantics cleared, so screen readers reorder through the Move
 * up and Move down actions instead. Remove and move taps go straight to the host.
 */
package app.commute.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import com.altezo.android.model.CommuteDTO
import com.altezo.android.viewmodel.CommuteSettingViewModel
import components.CommuteRow
import feedback.DragFeedback
import reorder.DragFeedbackType
import settings.CommuteSettingHost
import sh.calvin.reorderable.ReorderableCollectionItemScope

fun CommuteReorderableItem(
    commute: CommuteDTO,
    index: Int,
    viewModel: CommuteSettingHost,
    dragFeedback: DragFeedback,
    isEditable: Boolean,
    isHighlighted: Boolean,
    commuteList: MutableState<List<CommuteDTO>>,
): @Composable ReorderableCollectionItemScope.(Boolean) -> Unit = { isDragging ->
    val interactionSource = remember { MutableInteractionSource() }

    val parsedMap = commute.parseCommuter()
    val firstStation = parsedMap["first_station"] ?: ""
    val lastStation = parsedMap["last_station"] ?: ""
    val childStation = parsedMap["child_station"] ?: ""
    val date = commute.date

    val baseModifier = Modifier
    // Accessibility actions that move the item within the list
    val semanticsModifier =
        baseModifier.semantics(
            mergeDescendants = false,
            properties = remember<SemanticsPropertyReceiver.() -> Unit>(index, viewModel) {
                {
                    // The actions are rebuilt only when index or viewModel changes, so each one
                    // targets the neighbour of the row's current position.
                    customActions = listOf(
                        CustomAccessibilityAction("Move up") {
                            // On the first row this asks for index -1, which moveCommute rejects
                            // by returning false, so the list stays unchanged; Move down does the
                            // same on the last row.
                            moveCommute(index, index - 1, viewModel, commuteList)
                        },
                        CustomAccessibilityAction("Move down") {
                            moveCommute(index, index + 1, viewModel, commuteList)
                        },
                    )
                }
            },
        )

    val onDragStarted: (Offset) -> Unit = remember(dragFeedback) {
        { _: Offset -> dragFeedback.perform(DragFeedbackType.START) }
    }
    val onDragStopped: () -> Unit = remember(dragFeedback) {
        { dragFeedback.perform(DragFeedbackType.END) }
    }
    val builtDragModifier = baseModifier.draggableHandle(
        enabled = true,
        interactionSource = interactionSource,
        onDragStarted = onDragStarted,
        onDragStopped = onDragStopped,
    )
    val dragModifier = builtDragModifier.clearAndSetSemantics { }

    val onRemove: () -> Unit = remember(viewModel, commute) {
        { viewModel.removeCommute(commute) }
    }
    val onMove: () -> Unit = remember(viewModel, commute) {
        { viewModel.moveCommute(commute) }
    }

    CommuteRow(
        semanticsModifier,
        dragModifier,
        isEditable,
        isHighlighted,
        firstStation,
        lastStation,
        childStation,
        date,
        onRemove,
        onMove,
    )
}

// Moves the item at [from] to [to]; false when [to] is outside the list
private fun moveCommute(
    from: Int,
    to: Int,
    viewModel: CommuteSettingHost,
    commuteList: MutableState<List<CommuteDTO>>,
): Boolean {
    val list = commuteList.value
    // Only to is checked; from must already be a valid index.
    if (to !in list.indices) return false
    val updatedList = list.toMutableList()
    // The item is removed, then inserted: moving from 1 to 2 in [A,B,C] leaves [A,C], then gives
    // [A,C,B], a swap with the neighbour.
    updatedList.add(to, updatedList.removeAt(from))
    // A new list is assigned rather than the old one changed, so readers of the state see a new
    // value.
    commuteList.value = updatedList
    (viewModel.viewModel as CommuteSettingViewModel).updateListCommute(commuteList.value)
    return true
}
