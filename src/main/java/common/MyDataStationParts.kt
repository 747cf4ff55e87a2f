package common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import app.compose.color.ColorPalette
import app.compose.theme.ComposeScreens
import app.ui.UiHelpers
import com.altezo.android.R
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.MyDataStationViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.google.gson.Gson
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
 * The saved stations' page body: the first commit's app.mydata.MyDataStationContent laid out in a ConstraintLayout, as
 * its lowered caller (app/mapsearch/StationSearchContent.java, mode 1, which stays out) lays it out, with that
 * caller's popups: the bookmarks are full ([messageDialogVisible]), and a tapped station's functions
 * ([bookmarkDialogVisible]; [historyDialogVisible] when the station can't be renamed).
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
    val contentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
    ConstraintLayout(Modifier.background(ColorPalette.BACKGROUND).fillMaxSize()) {
        // collectAsState's states are mutable ones, read only here.
        app.mydata.MyDataStationContent(
            contentTracker, this, {}, dragState, modeEdit as MutableState<Boolean>, model,
            bookMarkData as MutableState<List<StationDTO>>, type, mNavController, isExpandBookmark as MutableState<Boolean?>,
            historySearchData as MutableState<*>, isExpandHistory as MutableState<Boolean?>,
            historyDialogVisible as MutableState<Boolean?>, bookmarkDialogVisible as MutableState<Boolean?>,
            messageDialogVisible as MutableState<Boolean?>,
        )(currentComposer, 0)
    }
    if (messageDialogVisible.value) {
        UiHelpers.renderMessageDialog(
            stringResource(R.string.title_popup_max_data_save), stringResource(R.string.msg_popup_max_data_save),
            { messageDialogVisible.value = false },
        )
    }
    if (bookmarkDialogVisible.value) {
        // Stations (type 1) offer their timetable, a bookmarked spot its renaming.
        val third = when {
            type == 1 -> R.string.label_action_search_time_table
            historyDialogVisible.value -> null
            else -> R.string.label_action_edit_spot_name
        }
        val labels = listOfNotNull(R.string.label_action_set_departure_point, R.string.label_action_set_destination, third)
        AlertDialog(
            onDismissRequest = { bookmarkDialogVisible.value = false },
            confirmButton = {},
            title = { Text(stringResource(R.string.ua4217_screen_title_mydata_spot_favorite_select_function)) },
            text = {
                Column {
                    labels.forEachIndexed { choice, label ->
                        TextButton(onClick = {
                            bookmarkDialogVisible.value = false
                            val station = model.itemSelected
                            when {
                                choice < 2 || type == 1 -> ComposeScreens.navigateStationSelection(sharedViewModel, station, choice + 1)
                                station != null -> mNavController.navigate(
                                    String.format("Edit_MyData_SpotName_Screen?station_data=%s", Gson().toJson(station)),
                                )
                            }
                        }) { Text(stringResource(label), color = AppColors.Primary) }
                    }
                }
            },
        )
    }
}
