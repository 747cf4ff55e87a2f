package app.transit.ui2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.ui.UiHelpers
import com.altezo.android.R
import com.altezo.android.model.report.SearchStationData
import com.altezo.android.viewmodel.MyDataTransitViewModel
import com.altezo.android.viewmodel.SharedViewModel
import lowered.call
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues

/**
 * Page 0 of MyData's transit pager (page 1, MyDataTransitScreen, holds the saved routes): the saved transit
 * searches. Bookmarks first (premium members only; others see the premium prompt), then the search history; five
 * of each unless expanded or editing. A tap searches again on the transit tab; in [isEditMode] a row has a delete
 * button instead, bookmarks are dragged into another order, and a history row can be bookmarked. The screen's lowered
 * body lays the list out as MyDataTransitScreen (page 1) lays out the same list, around the
 * list body DataTransitLazyContent.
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
    @Suppress("UNCHECKED_CAST")
    fun Content(navController: NavController, isEditMode: Boolean, sharedViewModel: SharedViewModel?, viewModel: MyDataTransitViewModel) {
        val composer = currentComposer
        val bookmarks = U.e_2.o(viewModel.getDataTransitBookmark(), composer)
        val history = U.e_2.o(viewModel.getDataTransitHis(), composer)
        val expandBookmark = U.e_2.o(viewModel.isExpandBookmarkTab2(), composer)
        val expandHistory = U.e_2.o(viewModel.isExpandHistoryTab2(), composer)
        val maxSizeError = remember { mutableStateOf(false) }
        val context = LocalContext.current
        // The searches' bookmarks move as the routes' do in MyDataTransitScreen (SwipeBookmarkAction kind 1).
        val onMove = remember(viewModel) { SwipeBookmarkAction(viewModel, 1) }
        val reorderState = D4.a_2.h0(onMove, composer)
        val listModifier = C9.m_2.i0(Modifier.fillMaxSize(), reorderState)
            .then(if (isEditMode) g1.a_2.x(Modifier, reorderState) else Modifier)
        val content = remember(viewModel, isEditMode, navController, reorderState, sharedViewModel) {
            DataTransitLazyContent(
                viewModel, bookmarks, expandBookmark, isEditMode, history, expandHistory, navController, reorderState, context,
                sharedViewModel, maxSizeError,
            )
        }
        a.b_2.f(listModifier, reorderState.o, PaddingValues(12f.dp, 12f.dp, 12f.dp, 120f.dp), false, null, null, null, false,
            content as Function1<Any?, Unit>, composer, 0, 248)
        if (maxSizeError.value) {
            UiHelpers.renderMessageDialog(
                stringResource(R.string.title_popup_max_data_save), stringResource(R.string.msg_popup_max_data_save),
                { maxSizeError.value = false },
            )
        }
    }
}

/** The same screen under the name the pager's page 0 (app.compose.ComposeContentLambda kind 4) calls. */
fun TransitScreen(
    navController: NavController, isEditMode: Boolean, sharedViewModel: SharedViewModel?,
    viewModel: MyDataTransitViewModel, composer: Composer, changed: Int,
) = TransitScreen.dataTransitScreen(navController, isEditMode, sharedViewModel, viewModel, composer, changed)
