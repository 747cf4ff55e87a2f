/*
 * Builds the rows of the my-data LazyColumn from the view model and a group of shared
 * MutableStates. A user who is not premium sees a premium banner in place of bookmarks. A premium
 * user sees either an empty placeholder or the bookmark rows followed by a fold row. A history
 * header, list and footer follow in every case. The same states reach several row builders under
 * different parameter names, so changing one state can affect several rows.
 */
package app.mydata

import U.*

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.timetable.select.BookmarkKeyLambda
import com.altezo.android.viewmodel.MyDataStationViewModel
import com.altezo.android.model.StationDTO as NearSVData
import airplane.timetable.PremiumItemContent as PremiumBookmarkBanner
import app.mydata.SaveButtonContent.Companion.EMPTY_LIST_ITEM as EmptyBookmarkContent
import app.lasttrain.ui2.LazyHeaderLambda
import androidx.compose.runtime.currentComposer

class BookmarkLazyColumnContent(
    private val viewModel: MyDataStationViewModel,
    private val bookmarks: MutableState<List<NearSVData>>,
    private val expanded: MutableState<Boolean?>,
    private val collapsed: MutableState<Boolean>,
    private val navController: NavController,
    private val index: Int,
    private val uiState: L9.o_2,
    private val filterState: MutableState<Boolean?>,
    private val editState: MutableState<Boolean?>,
    private val loadingState: MutableState<*>,
    private val selectedState: MutableState<Boolean?>,
    private val menuState: MutableState<Boolean?>
) : Function1<LazyListScope, Unit> {
    /**
     * Row order is fixed: header, then either the premium banner, the empty placeholder or the
     * bookmark rows with their fold row, then the search history's header, its card and its fold
     * row.
     */
    override fun invoke(LazyColumn: LazyListScope) {
        val viewModel = viewModel
        // collapsed is used under this name. It feeds the headers, the bookmark rows' isEditing,
        // the row cap and the history rows.
        val bookmarkSortByDate = collapsed

        val bookmarks = bookmarks

        // This header item has no key, so Compose identifies it by its position.
        LazyColumn.item {
            MyDataHeaderItem(
                stationsLoadingState = bookmarkSortByDate,
                viewModel = viewModel,
                stationsState = bookmarks
            )(this)
        }

        if (!viewModel.isUserPremium()) {
            val navController = navController
            val n = index
            // A fixed key keeps the banner's identity when the rows around it change; index is
            // passed on as kind.
            LazyColumn.item(key = "premium_bookmark") {
                PremiumBookmarkBanner(
                    callback = navController,
                    kind = n
                )(this, currentComposer, 0)
            }
        } else {
            if (bookmarks.value.isEmpty())
                LazyColumn.item(key = "empty_bookmark") {
                    EmptyBookmarkContent()
                }
            else {
                // Example: with 8 bookmarks, expanded false and collapsed false, 5 rows show. If
                // expanded is null, it is not equal to false, so all 8 show.
                val size1 = bookmarks.value.size
                val expanded = expanded
                // Show at most five bookmarks unless expanded or the edit flag is set
                val size = if (expanded.value == false && !bookmarkSortByDate.value && size1 > 5) 5 else size1
                val bookmarks = bookmarks
                val uiState = uiState

                // count is the capped size, so bookmarks past it are not composed. Each key comes
                // from BookmarkKeyLambda over the whole bookmark state, and the lambda's index is
                // the position in that list.
                LazyColumn.items(
                    count = size,
                    key = BookmarkKeyLambda(2, bookmarks)
                ) { index ->
                    val filtered = filterState
                    val forceResult = editState
                    BookmarkStationItems(
                        stationsState = bookmarks,
                        lazyListState = uiState,
                        isEditing = bookmarkSortByDate,
                        viewModel = viewModel,
                        isRemoving = filtered,
                        gesture = forceResult
                    )(this, index)
                }

                val viewModel = viewModel

                // The fold row follows the shown bookmarks; it gets expanded as its state and type
                // 1.
                LazyColumn.item {
                    MyDataHeaderItem(
                        stationsLoadingState = bookmarkSortByDate,
                        stationsState = expanded,
                        viewModel = viewModel,
                        type = 1
                    )(this)
                }
            }
        }

        val loadingState = loadingState

        // The casts to MutableState<Any?> are unchecked, so LazyHeaderLambda must only store
        // values of each state's real type.
        LazyColumn.item {
            LazyHeaderLambda(
                conditionState = bookmarkSortByDate as MutableState<Any?>,
                contentState = loadingState as MutableState<Any?>,
                variant = 1
            )(this, currentComposer, 0)
        }

        val filterState = filterState
        val editState = editState
        val selectedState = selectedState
        val menuState = menuState
        val index = index
        // The history list gets index as its type, plus the four remaining states under its own
        // parameter names.
        LazyColumn.item {
            MyDataStationList(
                stations = loadingState,
                isExpanded = selectedState,
                selectedAll = bookmarkSortByDate,
                viewModel = viewModel,
                type = index,
                gesture = menuState,
                onDelete = filterState,
                onSelect = editState
            )(this)
        }

        // The footer uses type 2 with the same two states as the list's isExpanded and
        // selectedAll, here in the loading and stations roles.
        LazyColumn.item {
            MyDataHeaderItem(
                stationsLoadingState = selectedState,
                stationsState = bookmarkSortByDate,
                viewModel = viewModel,
                type = 2
            )(this)
        }
    }
}
