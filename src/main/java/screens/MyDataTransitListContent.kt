package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.beltatix.NavigationAction
import app.compose.color.ColorPalette
import app.transit.ui2.MyDataDeleteAction
import app.transit.ui2.RouteBookMarkClickAction
import app.transit.ui2.TransitScreen
import com.altezo.android.R
import com.altezo.android.model.route.EKRouteBookMarkModel
import com.altezo.android.viewmodel.MyDataTransitViewModel
import com.altezo.android.viewmodel.SharedViewModel

/**
 * The list of MyDataTransitScreen (the saved routes): the bookmark header at index 0 (the reorder callback counts
 * rows from 1), the bookmarked routes (premium members only; others see the premium prompt), then the route
 * history; five of each unless expanded or editing. A tap shows the route on the transit tab; in [isEditMode] a
 * row has a delete button, and a history row can be bookmarked (a full list raises [isDisplayErrorMaxSize]).
 * Written from its caller: its first-commit body is timetable.ui.LazyListContentBuilder's variant 1 (out on F's list:
 * its rows and headers, ItemKeyProvider, HistoryRouteItem, ExpandToggleItem, ..., are written nowhere); once that
 * compiles, MyDataTransitScreen's import should point at it and this plain form goes.
 */
class MyDataTransitListContent(
    @JvmField val viewModel: MyDataTransitViewModel,
    @JvmField val dataRouteBookmark: MutableState<*>,
    @JvmField val isExpandBookmark: MutableState<*>,
    @JvmField val isEditMode: Boolean,
    @JvmField val dataRouteHis: MutableState<*>,
    @JvmField val isExpandHistory: MutableState<*>,
    @JvmField val navController: NavController,
    @JvmField val reorderState: L9.o_2,
    @JvmField val sharedViewModel: SharedViewModel?,
    @JvmField val isDisplayErrorMaxSize: MutableState<*>,
) : Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?) {
        val list = scope as LazyListScope
        val bookmarks = dataRouteBookmark.value as List<EKRouteBookMarkModel>
        val history = dataRouteHis.value as List<EKRouteBookMarkModel>
        val expandBookmark = isExpandBookmark.value as Boolean?
        val expandHistory = isExpandHistory.value as Boolean?
        list.item { Header(R.string.label_header_mydata_spot_1, "${bookmarks.size}/${viewModel.maxNumberBookmark}") }
        if (!viewModel.isUserPremium()) {
            list.item {
                Column(Modifier.fillMaxWidth().padding(12.dp)) {
                    Text(stringResource(R.string.label_title_require_premium_transit_tab1), fontWeight = FontWeight.Bold)
                    Text(stringResource(R.string.msg_required_premium_transit_tab1))
                    TextButton(NavigationAction(navController, 20)) { Text(stringResource(R.string.label_premium_features)) }
                }
            }
        } else if (bookmarks.isEmpty()) {
            list.item {
                Text(stringResource(R.string.no_bookmark_data_des1) + stringResource(R.string.no_bookmark_data_des2), Modifier.padding(12.dp))
            }
        } else {
            list.items(TransitScreen.shownCount(bookmarks.size, expandBookmark, isEditMode)) { index ->
                RouteRow(bookmarks[index], MyDataDeleteAction(viewModel, index, 0), null)
            }
        }
        if (!isEditMode && expandBookmark != null) {
            TransitScreen.toggle(list, isExpandBookmark as MutableState<Boolean?>, viewModel, 1)
        }
        list.item { Header(R.string.label_header_mydata_spot_2, "${history.size}/${viewModel.maxNumberHistory}") }
        if (history.isEmpty()) {
            list.item { Text(stringResource(R.string.label_no_history), Modifier.padding(12.dp)) }
        } else {
            list.items(TransitScreen.shownCount(history.size, expandHistory, isEditMode)) { index ->
                val model = history[index]
                RouteRow(model, MyDataDeleteAction(viewModel, index, 1)) {
                    if (viewModel.isMaxItemRouteBookMark()) (isDisplayErrorMaxSize as MutableState<Boolean>).value = true
                    else viewModel.addRouteBookmark(model)
                }
            }
        }
        if (!isEditMode && expandHistory != null) {
            TransitScreen.toggle(list, isExpandHistory as MutableState<Boolean?>, viewModel, 0)
        }
    }

    @Composable
    private fun Header(title: Int, count: String) {
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(title), Modifier.weight(1f), fontWeight = FontWeight.Bold)
            Text(count, color = ColorPalette.TextSecondary)
        }
    }

    @Composable
    private fun RouteRow(model: EKRouteBookMarkModel, onDelete: () -> Unit, onSave: (() -> Unit)?) {
        val onClick = RouteBookMarkClickAction(isEditMode, model, sharedViewModel, 0)
        Row(
            Modifier.fillMaxWidth().background(ColorPalette.White).clickable(onClick = onClick).padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Text(model.editName)
                Text(model.getRoute(), color = ColorPalette.TextSecondary)
                val transfer = model.getTransferStation(stringResource(R.string.label_transfer_route_value))
                if (transfer.isNotEmpty()) Text(transfer, color = ColorPalette.TextSecondary)
            }
            if (isEditMode) {
                TextButton(onDelete) { Text(stringResource(R.string.delete)) }
            } else if (onSave != null && !viewModel.isBookMarkRoute(model)) {
                TextButton(onSave) { Text(stringResource(R.string.label_action_save_bookmark)) }
            }
        }
    }
}
