package common

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.MyDataStationViewModel
import com.altezo.android.viewmodel.SharedViewModel
import theme.AppColors

/** A reorderable list's state: a row dragged by a row's height moves one place ([onMove] from, to). */
class DragDropState(private val onMove: (Int, Int) -> Unit) {
    fun move(from: Int, to: Int) = onMove(from, to)
}

@Composable
fun rememberDragDropState(onMove: (Int, Int) -> Unit): DragDropState {
    val currentOnMove = rememberUpdatedState(onMove)
    return remember { DragDropState { from, to -> currentOnMove.value(from, to) } }
}

/** Lets the row at [index] of [count] rows be dragged up or down, one place per [rowHeightPx]. */
fun Modifier.dragToReorder(state: DragDropState, index: Int, count: Int, rowHeightPx: Float): Modifier =
    pointerInput(index, count) {
        var offset = 0f
        var position = index
        detectVerticalDragGestures(onDragStart = { offset = 0f; position = index }) { _, dragAmount ->
            offset += dragAmount
            val target = position + (offset / rowHeightPx).toInt()
            if (target != position && target in 0 until count) {
                state.move(position, target)
                offset -= (target - position) * rowHeightPx
                position = target
            }
        }
    }

/** The edit / done button of the station list's bar: done saves the edited lists. Shown when there is a list. */
@Composable
fun MyDataStationActions(
    historySearchData: State<List<StationDTO>>,
    bookMarkData: State<List<StationDTO>>,
    modeEdit: State<Boolean>,
    model: MyDataStationViewModel,
    type: Int,
) {
    if (historySearchData.value.isEmpty() && bookMarkData.value.isEmpty()) return
    TextButton(onClick = {
        if (modeEdit.value) model.saveDataAfterChange(type) else model.cloneDataForEdit()
        model.switchModeEdit()
    }) {
        Text(if (modeEdit.value) "完了" else "編集", color = AppColors.Primary)
    }
}

/**
 * The saved stations (or spots) and the searched ones, five of each until expanded. A tap hands the station to
 * the route search and goes back; in edit mode rows are removed (after a confirmation when it is a bookmark)
 * and bookmarks are dragged into another order.
 */
@Composable
fun MyDataStationContent(
    model: MyDataStationViewModel,
    type: Int,
    mNavController: NavController,
    sharedViewModel: SharedViewModel,
    dragState: DragDropState,
    modeEdit: State<Boolean>,
    bookMarkData: State<List<StationDTO>>,
    isExpandBookmark: State<Boolean?>,
    historySearchData: State<List<StationDTO>>,
    isExpandHistory: State<Boolean?>,
    historyDialogVisible: MutableState<Boolean>,
    bookmarkDialogVisible: MutableState<Boolean>,
    messageDialogVisible: MutableState<Boolean>,
) {
    val pendingRemoval = remember { mutableListOf<Int>() }
    val rowHeightPx = with(LocalDensity.current) { 75.dp.toPx() }
    val onStation: (StationDTO) -> Unit = { station ->
        sharedViewModel.setStationTransitSelected(station)
        mNavController.popBackStack()
    }
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        StationSection("お気に入り", bookMarkData.value, isExpandBookmark.value, modeEdit.value,
            onExpand = model::setStateExpandedBookMark,
            onRemove = { index -> pendingRemoval.clear(); pendingRemoval.add(index); bookmarkDialogVisible.value = true },
            onClick = onStation,
            rowModifier = { index ->
                if (modeEdit.value) Modifier.dragToReorder(dragState, index, bookMarkData.value.size, rowHeightPx) else Modifier
            })
        StationSection("検索履歴", historySearchData.value, isExpandHistory.value, modeEdit.value,
            onExpand = model::setStateExpandedHistory,
            onRemove = { index -> model.removeItemHistory(index) },
            onClick = onStation,
            rowModifier = { Modifier })
        if (bookMarkData.value.isEmpty() && historySearchData.value.isEmpty()) {
            Text("登録された駅はありません", Modifier.padding(16.dp), color = AppColors.TextSecondary)
        }
    }
    if (bookmarkDialogVisible.value) {
        AlertDialog(
            onDismissRequest = { bookmarkDialogVisible.value = false },
            text = { Text("お気に入りから削除しますか？") },
            confirmButton = {
                TextButton(onClick = {
                    pendingRemoval.forEach(model::removeBookMark)
                    pendingRemoval.clear()
                    bookmarkDialogVisible.value = false
                }) { Text("削除") }
            },
            dismissButton = { TextButton(onClick = { bookmarkDialogVisible.value = false }) { Text("キャンセル") } },
        )
    }
}

@Composable
private fun StationSection(
    title: String,
    stations: List<StationDTO>,
    expanded: Boolean?,
    isEditMode: Boolean,
    onExpand: () -> Unit,
    onRemove: (Int) -> Unit,
    onClick: (StationDTO) -> Unit,
    rowModifier: (Int) -> Modifier,
) {
    if (stations.isEmpty()) return
    renderLabelText(title)
    val shown = if (expanded == false) stations.take(5) else stations
    shown.forEachIndexed { index, station ->
        Column(rowModifier(index)) {
            renderStationCard(
                stationDTO = station,
                isEditMode = isEditMode,
                isLast = index == shown.lastIndex,
                onRemove = { onRemove(index) },
                onClicked = { onClick(station) },
            )
        }
    }
    if (expanded != null) {
        LinkRow(if (expanded) "閉じる" else "もっと見る", onExpand)
    }
}
