package app.transit.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.beltatix.NavigationAction
import app.compose.color.ColorPalette
import app.ui.UiHelpers
import com.altezo.android.R
import com.altezo.android.model.EKTransitBookMarkModel
import com.altezo.android.model.report.SearchStationData
import com.altezo.android.viewmodel.MyDataTransitViewModel
import com.altezo.android.viewmodel.SharedViewModel
import lowered.call

/**
 * Page 0 of MyData's transit pager (page 1, MyDataTransitScreen, holds the saved routes): the saved transit
 * searches. Bookmarks first (premium members only; others see the premium prompt), then the search history; five
 * of each unless expanded or editing. A tap searches again on the transit tab; in [isEditMode] a row has a delete
 * button instead, and a history row can be bookmarked. Written from its callers (no first-commit body; the
 * first-commit list body is DataTransitLazyContent, out: its ten row and header classes are written nowhere).
 */
object TransitScreen {
    /** A saved search is tapped: the transit tab gets its stations, via stations and date, and is shown. */
    @JvmStatic
    fun applyTransitSearch(viewModel: MyDataTransitViewModel, sharedViewModel: SharedViewModel?, searchData: SearchStationData) {
        if (sharedViewModel != null) sharedViewModel.setTransitSearch(searchData)
        if (sharedViewModel != null) sharedViewModel.setBottomTabRoute("TrainsitNavTab")
    }

    /** The screen as lowered callers (the pager, its restart lambda ScreenRouteContent) call it. */
    @JvmStatic
    fun dataTransitScreen(
        navController: NavController, isEditMode: Boolean, sharedViewModel: SharedViewModel?,
        viewModel: MyDataTransitViewModel, composer: Composer, changed: Int,
    ) = composer.call(changed) { Content(navController, isEditMode, sharedViewModel, viewModel) }

    @Composable
    fun Content(navController: NavController, isEditMode: Boolean, sharedViewModel: SharedViewModel?, viewModel: MyDataTransitViewModel) {
        val bookmarks by viewModel.getDataTransitBookmark().collectAsState()
        val history by viewModel.getDataTransitHis().collectAsState()
        val expandBookmarkState = viewModel.isExpandBookmarkTab2().collectAsState() as MutableState<Boolean?>
        val expandHistoryState = viewModel.isExpandHistoryTab2().collectAsState() as MutableState<Boolean?>
        val expandBookmark by expandBookmarkState
        val expandHistory by expandHistoryState
        val maxSizeError = remember { mutableStateOf(false) }
        val premium = viewModel.isUserPremium()
        val premiumTitle = stringResource(R.string.label_title_require_premium_transit_tab2)
        val premiumMessage = stringResource(R.string.msg_required_premium_transit_tab2)
        val emptyBookmark = stringResource(R.string.no_bookmark_data_des1) + stringResource(R.string.no_bookmark_data_des2)
        val emptyHistory = stringResource(R.string.msg_empty_transit_search_history)
        val bookmarkHeader = stringResource(R.string.label_header_mydata_spot_1)
        val historyHeader = stringResource(R.string.label_header_mydata_spot_2)
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(12.dp, 12.dp, 12.dp, 120.dp)) {
            header(bookmarkHeader, "${bookmarks.size}/${viewModel.maxNumberBookmark}")
            if (!premium) {
                item {
                    Column(Modifier.fillMaxWidth().padding(12.dp)) {
                        Text(premiumTitle, fontWeight = FontWeight.Bold)
                        Text(premiumMessage)
                        TextButton(NavigationAction(navController, 21)) { Text(stringResource(R.string.label_premium_features)) }
                    }
                }
            } else if (bookmarks.isEmpty()) {
                item { Text(emptyBookmark, Modifier.padding(12.dp), color = ColorPalette.TextSecondary) }
            } else {
                items(shownCount(bookmarks.size, expandBookmark, isEditMode)) { index ->
                    SearchRow(bookmarks[index], isEditMode, viewModel, sharedViewModel, MyDataDeleteAction(viewModel, index, 2), null)
                }
            }
            if (!isEditMode && expandBookmark != null) {
                toggle(this, expandBookmarkState, viewModel, 3)
            }
            header(historyHeader, "${history.size}/${viewModel.maxNumberHistory}")
            if (history.isEmpty()) {
                item { Text(emptyHistory, Modifier.padding(12.dp), color = ColorPalette.TextSecondary) }
            } else {
                items(shownCount(history.size, expandHistory, isEditMode)) { index ->
                    SearchRow(
                        history[index], isEditMode, viewModel, sharedViewModel, MyDataDeleteAction(viewModel, index, 3),
                        ViewActionLambda(viewModel, history[index], maxSizeError),
                    )
                }
            }
            if (!isEditMode && expandHistory != null) {
                toggle(this, expandHistoryState, viewModel, 2)
            }
        }
        if (maxSizeError.value) {
            UiHelpers.renderMessageDialog(
                stringResource(R.string.title_popup_max_data_save), stringResource(R.string.msg_popup_max_data_save),
                { maxSizeError.value = false },
            )
        }
    }

    /** A collapsed list (expanded false) shows five rows, unless editing. */
    @JvmStatic
    fun shownCount(size: Int, expanded: Boolean?, isEditMode: Boolean): Int =
        if (expanded == false && !isEditMode && size > 5) 5 else size

    private fun LazyListScope.header(title: String, count: String) = item {
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f), fontWeight = FontWeight.Bold)
            Text(count, color = ColorPalette.TextSecondary)
        }
    }

    /** A saved list's fold row: the first commit's LazyItemContent (kinds 0/1: the routes' history/bookmarks, 2/3 the searches'). */
    @JvmStatic
    fun toggle(list: LazyListScope, expanded: MutableState<Boolean?>, viewModel: MyDataTransitViewModel, kind: Int) =
        E.w_2.b(list, null, c0.m_2(kind, LazyItemContent(expanded, viewModel, kind), true), 3)

    @Composable
    private fun SearchRow(
        item: EKTransitBookMarkModel, isEditMode: Boolean, viewModel: MyDataTransitViewModel,
        sharedViewModel: SharedViewModel?, onDelete: () -> Unit, onSave: (() -> Unit)?,
    ) {
        val context = LocalContext.current
        val onClick = BookMarkClickAction(isEditMode, item, viewModel, sharedViewModel, 0)
        Row(
            Modifier.fillMaxWidth().background(ColorPalette.White)
                .clickable { onClick() }.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Text(item.editName)
                Text(item.getSearchDateString(context), color = ColorPalette.TextSecondary)
            }
            if (isEditMode) {
                TextButton(onDelete) { Text(stringResource(R.string.delete)) }
            } else if (onSave != null && !viewModel.isBookMarkTransit(item)) {
                TextButton(onSave) { Text(stringResource(R.string.label_action_save_bookmark)) }
            }
        }
    }
}

/** The same screen under the name the pager's page 0 (app.compose.ComposeContentLambda kind 4) calls. */
fun TransitScreen(
    navController: NavController, isEditMode: Boolean, sharedViewModel: SharedViewModel?,
    viewModel: MyDataTransitViewModel, composer: Composer, changed: Int,
) = TransitScreen.dataTransitScreen(navController, isEditMode, sharedViewModel, viewModel, composer, changed)
