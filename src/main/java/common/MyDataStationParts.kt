package common

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.altezo.android.R
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.MyDataStationViewModel
import com.altezo.android.viewmodel.SharedViewModel
import theme.AppColors
import timetable.ui.CallbackAction

/** The saved stations' reorderable list state (stubs/L9): [onMove] gets each move of a dragged row (from, to). */
@Composable
fun rememberDragDropState(onMove: (L9.g_2, L9.g_2) -> Unit): L9.o_2 = D4.a_2.h0(onMove, currentComposer)

/** The 編集 button of the station list's bar (CallbackAction 11), shown when there is a list, until edit mode is on. */
@Composable
fun MyDataStationActions(
    historySearchData: State<List<StationDTO>>,
    bookMarkData: State<List<StationDTO>>,
    modeEdit: State<Boolean>,
    model: MyDataStationViewModel,
    type: Int,
) {
    if (modeEdit.value || historySearchData.value.isEmpty() && bookMarkData.value.isEmpty()) return
    TextButton(onClick = { CallbackAction(model, 11)() }) {
        Text(stringResource(R.string.edit), color = AppColors.Primary)
    }
}

/**
 * The saved stations' page body: app/mapsearch/StationSearchContent.java, mode 1 (app.mydata.
 * MyDataStationContent laid out in a ConstraintLayout, with its popups: the bookmarks are full ([messageDialogVisible]),
 * and a tapped station's functions ([bookmarkDialogVisible]; [historyDialogVisible] when the station can't be renamed)).
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun MyDataStationContent(
    model: MyDataStationViewModel,
    type: Int,
    mNavController: NavController,
    sharedViewModel: SharedViewModel,
    dragState: L9.o_2,
    modeEdit: State<Boolean>,
    bookMarkData: State<List<StationDTO>>,
    isExpandBookmark: State<Boolean?>,
    historySearchData: State<List<StationDTO>>,
    isExpandHistory: State<Boolean?>,
    historyDialogVisible: MutableState<Boolean>,
    bookmarkDialogVisible: MutableState<Boolean>,
    messageDialogVisible: MutableState<Boolean>,
) {
    // collectAsState's states are mutable ones, read only here.
    val content = remember(model, type, mNavController, sharedViewModel, dragState) {
        app.mapsearch.StationSearchContent(
            model, type, mNavController, sharedViewModel, dragState, modeEdit as MutableState<*>, bookMarkData as MutableState<*>,
            isExpandBookmark as MutableState<*>, historySearchData as MutableState<*>, isExpandHistory as MutableState<*>,
            historyDialogVisible, bookmarkDialogVisible, messageDialogVisible,
        )
    }
    content.invoke(currentComposer, 0)
}
