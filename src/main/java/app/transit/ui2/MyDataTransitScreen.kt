/*
 * Composable screen that lists the route bookmarks and route history held by
 * MyDataTransitViewModel. It wraps four view-model values with U.e_2.o and creates a reorder state
 * whose move callback is SwipeBookmarkAction. It then hands a cached content builder, the list
 * state and a modifier to a.b_2.f; that modifier allows dragging only in edit mode. A boolean
 * state created once is shared with the list content and, while it is true, shows a "max data
 * saved" dialog. At the end the screen registers ScreenRouteContent with its own arguments so it
 * can run again.
 */
package app.transit.ui2


import U.*
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.altezo.android.R
import com.altezo.android.viewmodel.MyDataTransitViewModel
import com.altezo.android.viewmodel.SharedViewModel
import dialogs.StateAction
import app.ui.UiHelpers
import timetable.ui.LazyListContentBuilder as MyDataTransitListContent
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues

fun MyDataTransitScreen(
    navController: androidx.navigation.NavController,
    isEditMode: Boolean,
    sharedViewModel: SharedViewModel?,
    viewModel: MyDataTransitViewModel,
    composer: Composer?,
    changed: Int
) {
    val composerImpl = composer as Composer
    composerImpl.a0(-1320835067)
    var dirty: Int
    // Each parameter has its own bit slot: navController in bits 1-2, isEditMode in bits 4-5,
    // sharedViewModel in bits 7-8 and viewModel in bits 10-11. An empty slot is filled by asking
    // the composer, and the higher value means the parameter changed.
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.i(navController)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composerImpl.h(isEditMode)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composerImpl.i(sharedViewModel)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (composerImpl.i(viewModel)) 2048 else 1024
    }
    // The 0x493 mask keeps bit 0 and the "unchanged" bit of each slot. A value of 1170 (2 + 16 +
    // 128 + 1024) means all four parameters are marked unchanged, so the body may be skipped.
    if ((dirty and 0x493) == 1170 && composerImpl.E()) {
        composerImpl.R()
    } else {
        val dataRouteHis = U.e_2.o(viewModel.getDataRouteHis(), composerImpl)
        val dataRouteBookmark = U.e_2.o(viewModel.getDataRouteBookmark(), composerImpl)
        val isExpandBookmark = U.e_2.o(viewModel.isExpandBookmarkTab1(), composerImpl)
        val isExpandHistory = U.e_2.o(viewModel.isExpandHistoryTab1(), composerImpl)
        composerImpl.Y(-2126916962)
        val viewModelChanged = composerImpl.i(viewModel)
        var moveAction = composerImpl.N()
        val empty = androidx.compose.runtime.Composer.Empty
        // The move callback depends only on viewModel, so the reorder state gets the same instance
        // until the view model changes.
        if (viewModelChanged || moveAction === empty) {
            moveAction = SwipeBookmarkAction(viewModel, 0)
            composerImpl.i0(moveAction)
        }
        @Suppress("UNCHECKED_CAST")
        val onMove = moveAction as Function2<Any?, Any?, Unit>
        composerImpl.r(false)
        val reorderState = D4.a_2.h0(onMove, composerImpl)
        composerImpl.Y(-2126909540)
        var errorState = composerImpl.N()
        // No input is checked here, so the error flag starts as false once and keeps its value
        // across recompositions.
        if (errorState === empty) {
            errorState = U.e_2.C(false)
            composerImpl.i0(errorState)
        }
        val isDisplayErrorMaxSize = errorState as MutableState<*>
        composerImpl.r(false)
        val listState = reorderState.o
        val baseModifier = androidx.compose.ui.Modifier
        // Dragging to reorder is only enabled in edit mode
        val listModifier = C9.m_2.i0(androidx.compose.foundation.layout.c_2.c, reorderState)
            .g(if (isEditMode) g1.a_2.x(baseModifier, reorderState) else baseModifier)
        // The list is padded 12 dp at the start, top and end, and 120 dp at the bottom.
        val padding = 12f
        val contentPadding = PaddingValues(padding.dp, padding.dp, padding.dp, 120f.dp)
        composerImpl.Y(-2126879285)
        // (dirty and 0x70) == 32 is true when isEditMode changed. The builder is rebuilt whenever
        // any value it captures changes.
        val invalid = ((dirty and 0x70) == 32) or composerImpl.i(viewModel) or composerImpl.g(dataRouteBookmark) or
            composerImpl.i(navController) or composerImpl.g(isExpandBookmark) or composerImpl.i(reorderState) or
            composerImpl.i(sharedViewModel) or composerImpl.g(dataRouteHis) or composerImpl.g(isExpandHistory)
        var listContent = composerImpl.N()
        if (invalid || listContent === empty) {
            listContent = MyDataTransitListContent(
                viewModel, dataRouteBookmark, isExpandBookmark, isEditMode, dataRouteHis, isExpandHistory,
                navController, reorderState, sharedViewModel, isDisplayErrorMaxSize
            )
            composerImpl.i0(listContent)
        }
        @Suppress("UNCHECKED_CAST")
        val content = listContent as Function1<Any?, Unit>
        composerImpl.r(false)
        a.b_2.f(listModifier, listState, contentPadding, false, null, null, null, false, content, composerImpl, 0, 248)
        // The dismiss action is created once and holds the same flag state that the list rows
        // share.
        if (isDisplayErrorMaxSize.value as Boolean) {
            val title = app.ui.UiHelpers.string(composerImpl, R.string.title_popup_max_data_save)
            val message = app.ui.UiHelpers.string(composerImpl, R.string.msg_popup_max_data_save)
            composerImpl.Y(-2126545993)
            var dismissAction = composerImpl.N()
            if (dismissAction === empty) {
                dismissAction = StateAction(22, isDisplayErrorMaxSize)
                composerImpl.i0(dismissAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onDismiss = dismissAction as Function0<Unit>
            composerImpl.r(false)
            UiHelpers.renderMessageDialog(title, message, onDismiss, null, true, composerImpl, 24960, 8)
        }
    }
    // Register the restart lambda so the screen can recompose on its own
    val scope = composerImpl.v()
    if (scope != null) {
        // The restart lambda receives the original changed flags, not dirty.
        scope.d = ScreenRouteContent(navController, isEditMode, sharedViewModel, viewModel, changed, 0)
    }
}
