/*
 * Fills a lazy list from one of two input sets, chosen by the constructor used. The first
 * constructor sets variant 0 and builds a timetable screen. The second sets variant 1 and builds a
 * bookmark and history screen. Both write into the same eleven fields, so each field's runtime
 * type depends on variant. invoke casts the fields back, and a mismatch throws ClassCastException.
 * Items are added in a fixed order. Variant 0 adds: line message, rows and revision date (or the
 * empty view), an optional premium footer, then the facility footer. Variant 1 adds: bookmark
 * header, bookmark body, toggle, history header, history section, history rows, toggle, then the
 * list footer.
 */
package timetable.ui

import U.*

import airplane.timetable.PremiumItemContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.timetable.select.BookmarkKeyLambda as ItemKeyProvider
import L9.o_2 as ListUiState
import airplane.timetable.PremiumItemContent as PremiumNavigationItem
import keys.ItemKeyLambda as IndexKeyProvider
import app.transit.ui2.BookMarkListItemsRenderer as BookMarkRouteItem
import app.transit.ui2.MyDataTransitSingletons as EmptyStates
import app.transit.ui2.LazyItemContent as ExpandToggleItem
import app.transit.ui2.BookMarkRouteItem as HistoryRouteItem
import app.transit.ui2.MyDataSectionRenderer
import com.altezo.android.model.TimetableDTO
import com.altezo.android.viewmodel.MyDataTransitViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TimetableViewModel
import kotlin.jvm.internal.Ref
import E.item
import E.items
import timetable.ui.ResultPanelContent as StateSectionItem
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Builds lazy list content: variant 0 is the timetable list, variant 1 the my-data
 * bookmark and history list. Each field holds the value its variant passed in.
 */
class LazyListContentBuilder : Function1<LazyListScope, Unit> {
    /**
     * Only 0 or 1 is ever assigned, but invoke treats any value other than 0 as the second layout.
     */
    val variant: Int
    val timetableDataOrBookmarks: MutableState<*>
    /**
     * Holds a TimetableViewModel in variant 0 and a ListUiState in variant 1, hence the Any? type.
     */
    val timetableViewModelOrListState: Any?
    val busTimetableOrBookmarkExpanded: MutableState<*>
    val searchConditionOrHistory: MutableState<*>
    val timetableCallbackOrSharedViewModel: Any?
    val revisionDateOrHistoryExpanded: MutableState<*>
    /**
     * Variant 0 passes it to the facility footer. Variant 1 treats it as edit mode.
     */
    val flag: Boolean
    val cityInfoOrErrorMaxSize: MutableState<*>
    /**
     * Holds a MutableState in variant 0 and a MyDataTransitViewModel in variant 1.
     */
    val dataOldHouseOrViewModel: Any?
    val dataRentHouseOrNavController: Any?

    constructor(
        timetableData: MutableState<*>,
        timetableViewModel: TimetableViewModel,
        busTimetable: MutableState<*>,
        searchCondition: MutableState<*>,
        timetableCallback: TimetableActions,
        revisionDate: MutableState<*>,
        flag: Boolean,
        cityInfo: MutableState<*>,
        dataOldHouse: MutableState<*>,
        dataRentHouse: MutableState<*>,
    ) {
        // Field order here differs from the second constructor, so each assignment must match the
        // cast invoke makes for the same variant.
        variant = 0
        timetableDataOrBookmarks = timetableData
        timetableViewModelOrListState = timetableViewModel
        busTimetableOrBookmarkExpanded = busTimetable
        searchConditionOrHistory = searchCondition
        timetableCallbackOrSharedViewModel = timetableCallback
        revisionDateOrHistoryExpanded = revisionDate
        this.flag = flag
        cityInfoOrErrorMaxSize = cityInfo
        dataOldHouseOrViewModel = dataOldHouse
        dataRentHouseOrNavController = dataRentHouse
    }

    /**
     * sharedViewModel may be null. It is stored as-is and passed on nullable.
     */
    constructor(
        viewModel: MyDataTransitViewModel,
        dataRouteBookmark: MutableState<*>,
        isExpandBookmark: MutableState<*>,
        isEditMode: Boolean,
        dataRouteHis: MutableState<*>,
        isExpandHistory: MutableState<*>,
        navController: NavController,
        state: ListUiState,
        sharedViewModel: SharedViewModel?,
        isDisplayErrorMaxSize: MutableState<*>,
    ) {
        variant = 1
        dataOldHouseOrViewModel = viewModel
        timetableDataOrBookmarks = dataRouteBookmark
        busTimetableOrBookmarkExpanded = isExpandBookmark
        flag = isEditMode
        searchConditionOrHistory = dataRouteHis
        revisionDateOrHistoryExpanded = isExpandHistory
        dataRentHouseOrNavController = navController
        timetableViewModelOrListState = state
        timetableCallbackOrSharedViewModel = sharedViewModel
        cityInfoOrErrorMaxSize = isDisplayErrorMaxSize
    }

    override fun invoke(scope: LazyListScope) {
        when (variant) {
            0 -> {
                val timetableData = timetableDataOrBookmarks
                val busTimetable = busTimetableOrBookmarkExpanded
                val searchCondition = searchConditionOrHistory
                val timetableCallback = timetableCallbackOrSharedViewModel as TimetableActions
                val revisionDate = revisionDateOrHistoryExpanded
                val cityInfo = cityInfoOrErrorMaxSize
                val dataOldHouse = dataOldHouseOrViewModel as MutableState<*>
                val dataRentHouse = dataRentHouseOrNavController as MutableState<*>
                // The state value must be a Collection, or this cast throws before any item is
                // added.
                if ((timetableData.value as Collection<*>).isNotEmpty()) {
                    val lineMessage = LineMessageSection(busTimetable, timetableData, searchCondition)
                    scope.item(key = "line_message", content = composableLambdaInstance(1329367393, true, lineMessage))
                    (timetableData.value as Iterable<*>).forEachIndexed { index, element ->
                        val data = element as TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData?
                        if (data != null) {
                            @Suppress("UNCHECKED_CAST")
                            val row = TimetableRowItem(index, data, timetableData as MutableState<List<TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData>>, timetableCallback)
                            scope.item(key = "time_table_$index", content = composableLambdaInstance(653484736, true, row))
                        }
                    }
                    val revision = StateSectionItem(0, revisionDate)
                    scope.item(key = "revision_date", content = composableLambdaInstance(1198119384, true, revision))
                } else {
                    // Only an empty list shows the empty view. The premium and facility footers
                    // below are still added.
                    scope.item(key = "empty_view", content = TimetableComposables.emptyView)
                }
                // The footer_view item is added only when the view model reports a premium user.
                if ((timetableViewModelOrListState as TimetableViewModel).isUserPremium()) {
                    val premium = PremiumItemContent(timetableCallback.paidNavigator, 1)
                    scope.item(key = "footer_view", content = composableLambdaInstance(533546968, true, premium))
                }
                // The facility footer is added on every pass and is always the last item of
                // variant 0.
                val footer = FacilityFooterItem(flag, busTimetable, cityInfo, dataOldHouse, dataRentHouse)
                scope.item(key = "footer_facility", content = composableLambdaInstance(603024902, true, footer))
            }
            else -> {
                val viewModel = dataOldHouseOrViewModel as MyDataTransitViewModel
                val dataRouteBookmark = timetableDataOrBookmarks
                val isExpandBookmark = busTimetableOrBookmarkExpanded
                val dataRouteHis = searchConditionOrHistory
                val isExpandHistory = revisionDateOrHistoryExpanded
                val navController = dataRentHouseOrNavController as NavController
                val state = timetableViewModelOrListState as ListUiState
                val isDisplayErrorMaxSize = cityInfoOrErrorMaxSize
                val isEditMode = flag
                val bookmarkHeader = MyDataSectionRenderer(isEditMode, viewModel, dataRouteBookmark, 0)
                scope.item(content = composableLambdaInstance(-1595147623, true, bookmarkHeader))
                val userPremium = viewModel.isUserPremium()
                val sharedViewModel = timetableCallbackOrSharedViewModel as SharedViewModel?
                if (!userPremium) {
                    val premium = PremiumNavigationItem(navController, 5)
                    scope.item(content = composableLambdaInstance(361013748, true, premium))
                } else if ((dataRouteBookmark.value as List<*>).isEmpty()) {
                    scope.item(content = EmptyStates.emptyBookmark)
                } else {
                    val size = (dataRouteBookmark.value as List<*>).size
                    // Collapsed lists show at most five entries outside edit mode
                    val count = if (isExpandBookmark.value == false && !isEditMode && size > 5) 5 else size
                    val key = ItemKeyProvider(14, dataRouteBookmark)
                    val item = BookMarkRouteItem(dataRouteBookmark, state, isEditMode, sharedViewModel, viewModel)
                    scope.items(count = count, key = key, itemContent = composableLambdaInstance(1308482602, true, item))
                }
                // The toggle depends on edit mode and a non-null expand state, not on the bookmark
                // count, so it can appear under an empty list.
                if (!isEditMode && isExpandBookmark.value != null) {
                    val toggle = ExpandToggleItem(isExpandBookmark, viewModel, 1)
                    scope.item(content = composableLambdaInstance(1467079787, true, toggle))
                }
                val historyHeader = MyDataSectionRenderer(isEditMode, dataRouteHis, viewModel, 1)
                scope.item(content = composableLambdaInstance(-1503289392, true, historyHeader))
                // The history section item is added even when history is empty.
                val historySection = StateSectionItem(6, dataRouteHis)
                scope.item(content = composableLambdaInstance(-12720687, true, historySection))
                if ((dataRouteHis.value as Collection<*>).isNotEmpty()) {
                    // The count lives in an IntRef because the same object goes to
                    // HistoryRouteItem, so the renderer sees the capped value that items() uses.
                    val historyCount = Ref.IntRef()
                    historyCount.element = (dataRouteHis.value as List<*>).size
                    // Same cap as bookmarks: 12 history entries, collapsed and not editing, become
                    // 5.
                    if (isExpandHistory.value == false && !isEditMode && historyCount.element > 5) {
                        historyCount.element = 5
                    }
                    val count = historyCount.element
                    val key = IndexKeyProvider(19)
                    val item = HistoryRouteItem(dataRouteHis, historyCount, isEditMode, viewModel, sharedViewModel, isDisplayErrorMaxSize)
                    scope.items(count = count, key = key, itemContent = composableLambdaInstance(87799605, true, item))
                }
                if (!isEditMode && isExpandHistory.value != null) {
                    val toggle = ExpandToggleItem(isExpandHistory, viewModel, 0)
                    scope.item(content = composableLambdaInstance(153249901, true, toggle))
                }
                // The list footer is added on every pass, last.
                scope.item(content = EmptyStates.listFooter)
            }
        }
    }
}
