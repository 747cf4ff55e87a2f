/*
 * Fills the data-transit lazy list in a fixed order. The order is: bookmark header, bookmark body,
 * optional bookmark toggle, history header, history panel, history rows, optional history toggle,
 * and a footer. Non-premium users get a prompt that holds the NavController instead of a bookmark
 * body. Premium users get either the bookmark rows or a shared empty placeholder. Both row
 * sections read their list from state each time this runs and show at most five rows while
 * collapsed and not in edit mode. Single entries go through E.w_2.b, and counted rows go through
 * E.w_2.a with a key lambda.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.transit.ui2

import androidx.compose.runtime.MutableState
import android.content.Context
import com.altezo.android.viewmodel.MyDataTransitViewModel
import com.altezo.android.viewmodel.SharedViewModel
import app.timetable.select.BookmarkKeyLambda as StateKeys
import keys.ItemKeyLambda as ItemKeys
import kotlin.jvm.internal.Ref
import airplane.timetable.PremiumItemContent as NavContent
import timetable.ui.ResultPanelContent as StateContent
import app.transit.ui2.MyDataSectionRenderer as SectionHeader
import app.transit.ui2.LazyItemContent as ExpandToggleContent

class DataTransitLazyContent(
    @JvmField val viewModel: MyDataTransitViewModel,
    @JvmField val dataTransitBookmark: MutableState<*>,
    @JvmField val isExpandBookmark: MutableState<*>,
    @JvmField val isEditing: Boolean,
    @JvmField val dataTransitHis: MutableState<*>,
    @JvmField val isExpandHistory: MutableState<*>,
    @JvmField val navController: androidx.navigation.NavController,
    @JvmField val state: L9.o_2,
    @JvmField val context: Context,
    @JvmField val sharedViewModel: SharedViewModel?,
    @JvmField val isDisplayErrorMaxSize: MutableState<*>
) : Function1<Any?, Any?> {

    override fun invoke(o1: Any?): Any? {
        val lazyListScope = o1 as androidx.compose.foundation.lazy.LazyListScope
        val bookmarkHeader = SectionHeader(isEditing, viewModel, dataTransitBookmark, 2)
        E.w_2.b(lazyListScope, null, androidx.compose.runtime.internal.composableLambdaInstance(667501273, true, bookmarkHeader), 3)
        // Users who are not premium see the prompt even when the bookmark list has entries.
        if (!viewModel.isUserPremium()) {
            val premiumContent = NavContent(navController, 6)
            E.w_2.b(lazyListScope, null, androidx.compose.runtime.internal.composableLambdaInstance(-960969548, true, premiumContent), 3)
        } else if (!(dataTransitBookmark.value as List<*>).isEmpty()) {
            // Example: with 8 bookmarks, collapsed and not editing, the count is 5. If expanded or
            // in edit mode it is 8, and with 4 bookmarks it is always 4.
            val size = (dataTransitBookmark.value as List<*>).size
            // Collapsed lists show at most five entries unless editing
            val bookMarkCount = if (isExpandBookmark.value == false && !isEditing && size > 5) 5 else size
            // The key lambda reads the same dataTransitBookmark state as the rows it is paired
            // with.
            val bookmarkKeys = StateKeys(15, dataTransitBookmark)
            val bookmarkItem = BookMarkItemContent(dataTransitBookmark, state, isEditing, context, viewModel, sharedViewModel)
            E.w_2.a(lazyListScope, bookMarkCount, bookmarkKeys, androidx.compose.runtime.internal.composableLambdaInstance(1325265898, true, bookmarkItem), 4)
        } else {
            E.w_2.b(lazyListScope, null, MyDataTransitSingletons.emptyBookmarkContent, 3)
        }
        // The toggle is added whether or not the user is premium. It is hidden in edit mode and
        // whenever the expand state holds null.
        if (!isEditing && isExpandBookmark.value != null) {
            val bookmarkToggle = ExpandToggleContent(isExpandBookmark, viewModel, 3)
            E.w_2.b(lazyListScope, null, androidx.compose.runtime.internal.composableLambdaInstance(-2113541205, true, bookmarkToggle), 3)
        }
        val historyHeader = SectionHeader(isEditing, dataTransitHis, viewModel, 3)
        E.w_2.b(lazyListScope, null, androidx.compose.runtime.internal.composableLambdaInstance(-521177968, true, historyHeader), 3)
        // The history panel is always added, even when the history list is empty.
        val historySection = StateContent(7, dataTransitHis)
        E.w_2.b(lazyListScope, null, androidx.compose.runtime.internal.composableLambdaInstance(-398274031, true, historySection), 3)
        if (!(dataTransitHis.value as Collection<*>).isEmpty()) {
            // The count is kept in an IntRef that is also handed to HistoryItemContent, so the
            // rows see the capped value. Example: 12 entries while collapsed gives 5.
            val historyCount = Ref.IntRef()
            historyCount.element = (dataTransitHis.value as List<*>).size
            if (isExpandHistory.value == false && !isEditing && historyCount.element > 5) {
                historyCount.element = 5
            }
            val historyMaxSize = historyCount.element
            val historyKeys = ItemKeys(20)
            val historyItem = HistoryItemContent(dataTransitHis, historyCount, context, isEditing, viewModel, sharedViewModel, isDisplayErrorMaxSize)
            E.w_2.a(lazyListScope, historyMaxSize, historyKeys, androidx.compose.runtime.internal.composableLambdaInstance(779178357, true, historyItem), 4)
        }
        // As with bookmarks, a null expand state or edit mode hides the history toggle.
        if (!isEditing && isExpandHistory.value != null) {
            val historyToggle = ExpandToggleContent(isExpandHistory, viewModel, 2)
            E.w_2.b(lazyListScope, null, androidx.compose.runtime.internal.composableLambdaInstance(-1867733331, true, historyToggle), 3)
        }
        // The footer is always the final entry, after both sections.
        E.w_2.b(lazyListScope, null, MyDataTransitSingletons.footerContent, 3)
        return Unit
    }
}
