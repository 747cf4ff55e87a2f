/*
 * Applies one drag step: it moves the dragged commute to the target's position in the shared list
 * state, sends the new list to the view model, then plays move feedback.
 */
package app.commute.ui

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.runtime.MutableState
import com.altezo.android.model.CommuteDTO
import com.altezo.android.viewmodel.CommuteSettingViewModel
import feedback.DragFeedback
import reorder.DragFeedbackType
import settings.CommuteSettingHost

suspend fun CommuteMoveAction(
    from: LazyListItemInfo,
    to: LazyListItemInfo,
    viewModel: CommuteSettingHost,
    dragFeedback: DragFeedback,
    commuteList: MutableState<List<CommuteDTO>>,
) {

    val updatedList = commuteList.value.toMutableList()

    val fromKey = from.key
    val toKey = to.key

    // Both keys must be in the list. The target index is taken before removal, so moving A onto C
    // in [A,B,C] gives [B,C,A].
    val toIdx = updatedList.indexOfFirst { it.commuterRegistKey == toKey }
    val fromIdx = updatedList.indexOfFirst { it.commuterRegistKey == fromKey }
    val movedItem = updatedList.removeAt(fromIdx)
    updatedList.add(toIdx, movedItem)

    commuteList.value = updatedList

    (viewModel.viewModel as CommuteSettingViewModel).updateListCommute(commuteList.value)

    dragFeedback.perform(DragFeedbackType.MOVE)
}
