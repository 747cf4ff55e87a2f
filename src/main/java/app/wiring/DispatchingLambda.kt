/*
 * DispatchingLambda is one function type that stands in for many zero-argument UI callbacks: each
 * instance holds an integer kind and two untyped values, and invoke casts those values to the
 * types its branch expects, then runs that branch. Branches dismiss dialogs, forward station and
 * DTO items to stored callbacks, read list and drag state, reset view models and navigate to
 * routes built from DTO fields. Most branches return Unit, while 7, 12, 14 and 15 return a
 * computed value. The caller must pair each kind with receiver and extra values of the types its
 * branch casts to, because a mismatch only fails at invoke time with a ClassCastException. Any
 * kind that no branch names falls through to the final traffic-details branch.
 */
package app.wiring

import app.ads.AdViewHolder
import app.analytics.AnalyticsGA4
import app.compose.theme.ItemKey
import app.compose.theme.buildSelectOptionRoute
import app.compose.theme.selectOptionRoute
import app.brirarel.BriraRelDetailRoute
import androidx.navigation.NavController
import app.navigation.NavigationUtils
import app.navigation.navigateBack
import runtime.ComposeUtils
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.timetable.select.BookmarkKeyLambda
import app.timetable.select.ResponseCallback
import app.timetable.select.StationListLambda
import app.ui.drag.DragEvent
import androidx.compose.foundation.lazy.LazyListState
import app.ui.overlay.Cancellable
import app.ui.overlay.cancel
import app.ui.transit.DragKeyHolder
import app.ui.transit.DragViewModel
import app.ui.transit.RefreshFcmToken
import app.ui3.AppUiUtils
import com.altezo.android.EKMainActivity
import com.altezo.android.model.AirplaneTimetableDataSave
import com.altezo.android.model.AirportDTO
import com.altezo.android.model.AnnexationTrainDTO
import com.altezo.android.model.HotelDTO
import com.altezo.android.model.SelectOptionData
import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.model.SpotDTO
import com.altezo.android.model.StationDTO
import com.altezo.android.model.TabTimeAlarmDTO
import com.altezo.android.model.TrafficDetailCellDTO
import com.altezo.android.viewmodel.AirplaneTimeTableDetailModel
import com.altezo.android.viewmodel.AirplaneTimetableViewModel
import com.altezo.android.viewmodel.BriraRelDetailViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TorvofenTimetableDetailViewModel
import com.altezo.android.viewmodel.TorvofenTimetableViewModel
import com.altezo.android.viewmodel.TimetableSelectStationViewModel
import com.altezo.android.viewmodel.TimetableViewModel
import com.altezo.android.viewmodel.TrafficViewModel
import android.net.Uri
import java.util.Date
import kotlinx.coroutines.launch

/**
 * Shared no-argument callback; [kind] selects which body runs with the two captured values.
 */
class DispatchingLambda(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val extra: Any?,
) : () -> Any? {

    /**
     * Builds kind 15 with the arguments swapped: durationUpdated becomes receiver and
     * pixelAmountProviderUpdated becomes extra, which is the order branch 15 reads them in.
     */
    constructor(
        pixelAmountProviderUpdated: MutableState<*>,
        durationUpdated: MutableState<*>,
    ) : this(15, durationUpdated, pixelAmountProviderUpdated)

    /** The alarm detail's edit action (app/timetable/ui2/ContentLambda 5): kind -1 switches the view model's edit mode. */
    constructor(viewModel: BriraRelDetailViewModel, @Suppress("UNUSED_PARAMETER") variant: Int) : this(-1, viewModel, null)

    /**
     * Receiver and extra are copied into locals once per call, and no result is kept between
     * calls, so every call sees the current values of any state objects it was given.
     */
    override fun invoke(): Any? {
        val r = receiver
        val e = extra
        return when (kind) {
            0 -> {
                val ekMainActivity = r as EKMainActivity
                val sharedViewModel = ekMainActivity.sharedViewModel
                @Suppress("UNCHECKED_CAST")
                val showDialog = e as MutableState<Boolean>
                // The premium-end popup flag in the shared view model is cleared first, and then
                // the local dialog state is hidden.
                sharedViewModel.setShowPopupEndPremium(false)
                showDialog.value = false
                Unit
            }

            1 -> {
                val selected = r as MutableIntState
                @Suppress("UNCHECKED_CAST")
                val initState = e as MutableState<Boolean>
                // The decrement only happens above zero, so intValue never goes negative: 2
                // becomes 1 and initState is set to true, while at 0 neither state changes.
                if (selected.intValue > 0) {
                    selected.intValue -= 1
                    initState.value = true
                }
                Unit
            }

            2 -> {
                val removeStationBookmark = r as ResponseCallback
                val item = e as StationDTO
                // Only the station code is passed on, whereas branch 3 hands over the whole
                // StationDTO.
                removeStationBookmark.invoke(item.code)
                Unit
            }

            3 -> {
                val addBookmark = r as StationListLambda
                val item = e as StationDTO
                addBookmark.invoke(item)
                Unit
            }

            4 -> {
                val removeStationHis = r as BookmarkKeyLambda
                val item = e as StationDTO
                removeStationHis.invoke(item.code)
                Unit
            }

            5 -> {
                // The receiver may be null; cancel runs only when it is present, but edit mode is
                // switched in either case.
                val disposable = r as Cancellable?
                if (disposable != null) {
                    disposable.cancel()
                }
                val viewModel = e as TimetableSelectStationViewModel
                viewModel.switchModeEdit()
                Unit
            }

            6 -> {
                // The extra action runs only when a detail is present, and its return value is
                // discarded in favour of Unit.
                val detail = r as AnnexationTrainDTO?
                if (detail != null) {
                    @Suppress("UNCHECKED_CAST")
                    val action = e as () -> Any?
                    action.invoke()
                }
                Unit
            }

            7 -> {
                // Only report an index while the list has visible items and a non-empty viewport
                val state = r as LazyListState
                val info = state.layoutInfo
                if (info.visibleItemsInfo.isNotEmpty() && info.viewportEndOffset > info.viewportStartOffset) {
                    val indexState = e as State<Int>
                    indexState.value
                } else {
                    // Null means no usable index; for example, a viewport whose start and end
                    // offsets are both 0 yields null even if the index state holds a value.
                    null
                }
            }

            8 -> {
                @Suppress("UNCHECKED_CAST")
                val onClick = r as (SpotDTO) -> Unit
                val data = e as SpotDTO
                // Branches 8, 11, 16, 20 and 22 share this shape: the stored callback gets the
                // item, and its result is returned directly.
                onClick.invoke(data)
            }

            9 -> {
                val timetableCallback = r as AdViewHolder
                val lineCode = e as String
                // The line code in extra is handed to the receiver's selectLine.
                timetableCallback.selectLine(lineCode)
                Unit
            }

            10 -> {
                val holder = r as TimetableViewModel
                val navController = e as NavController
                val current = holder.filters
                // ArrayList(current) copies the filters, so the list put in the saved state is a
                // separate object from holder.filters.
                val conditions = ArrayList(current)
                val backStackEntry = navController.previousBackStackEntry
                if (backStackEntry != null) {
                    val savedState = backStackEntry.savedStateHandle
                    if (savedState != null) {
                        // The filters are written to the previous entry before navigateBack,
                        // because after popping, previousBackStackEntry would point at a different
                        // entry. The screen being returned to can then read them under this key.
                        savedState["timetableFilterCondition"] = conditions
                    }
                }
                navController.navigateBack()
                Unit
            }

            11 -> {
                @Suppress("UNCHECKED_CAST")
                val onClick = r as (HotelDTO) -> Unit
                val data = e as HotelDTO
                onClick.invoke(data)
            }

            12 -> {
                val listTime = r as List<*>
                @Suppress("UNCHECKED_CAST")
                val timetableSelected = e as MutableState<Pair<Int, String>>
                // indexOfFirst gives -1 when no time matches, and coerceAtLeast(0) turns that into
                // 0. For example, ["08:00", "09:00"] with "09:00" selected gives 1, and with
                // "10:00" selected gives 0. Every element is cast to String.
                val index = listTime.indexOfFirst { it as String == timetableSelected.value.second }
                // A new int state is created on each call rather than one being reused.
                ComposeUtils.intStateOf(index.coerceAtLeast(0))
            }

            13 -> {
                val dragState = r as DragViewModel
                @Suppress("UNCHECKED_CAST")
                val onDragStopped = e as () -> Any?
                val oldState = dragState.state
                // The dragged item's key and index are read before any state is reset below.
                val oldItem = oldState.draggedItem
                val oldKey = if (oldItem != null) oldItem.key else null
                val oldItem2 = oldState.draggedItem
                val oldIdx = oldItem2?.index
                val dragValue = oldState.dragValue
                // A drag index exists only when an item was being dragged; otherwise the settle
                // step is skipped.
                if (oldIdx != null) {
                    oldState.settleState.value = dragValue.value
                    // RefreshFcmToken is given the offset as it stands at this moment and run in a
                    // coroutine on the state's scope, so invoke returns without waiting for it.
                    RefreshFcmToken(oldState, oldState.currentOffset()).let {
                        oldState.scope.launch { it() }
                    }
                }
                oldState.dragEvent.value = DragEvent(0L)
                dragValue.value = null

                // With no dragged item, the hover key becomes ItemKey(0L).
                val oldKeyValue = if (oldKey != null) oldKey.value else 0L
                oldState.hoverKeyState.value = ItemKey(oldKeyValue)
                oldState.callback.reset()
                oldState.dropTargetState.value = null
                oldState.pendingState.value = null
                // onDragStopped runs last, after every drag field has been reset.
                onDragStopped.invoke()
                Unit
            }

            14 -> {
                val key = r as String
                val holder = e as DragKeyHolder
                // Compares the given key with the holder's current key by string content and
                // returns the Boolean.
                key == holder.currentKey.value
            }

            15 -> {
                // Returns the provider's amount per second of duration: a provider returning 300
                // with a duration of 1500 gives 300 / 1.5 = 200. The division is in Float, so a
                // zero duration yields Infinity or NaN rather than throwing.
                val pixelAmountProviderUpdated = e as MutableState<*>
                val durationUpdated = r as MutableState<*>
                (pixelAmountProviderUpdated.value as () -> Number).invoke().toFloat() /
                    (durationUpdated.value as Number).toFloat().div(1000f)
            }

            16 -> {
                @Suppress("UNCHECKED_CAST")
                val onClick = r as (AirplaneTimetableDataSave) -> Unit
                val data = e as AirplaneTimetableDataSave
                onClick.invoke(data)
            }

            17 -> {
                @Suppress("UNCHECKED_CAST")
                val updateSearchDate = e as (Long) -> Unit
                val viewModel = r as AirplaneTimetableViewModel
                // The search form is reset first; the search date is then set to the current epoch
                // milliseconds from Date().time.
                viewModel.resetFormSearch()
                val now = Date()
                updateSearchDate.invoke(now.time)
                Unit
            }

            18 -> {
                val mNavController = e as NavController
                // The page title for analytics comes from the generic select-option route, not
                // from the concrete route built below.
                val encodedRoute = AnalyticsGA4.getPageTitle(selectOptionRoute())
                val viewModel = r as AirplaneTimetableViewModel
                viewModel.logScreenView("airplane_section-company", encodedRoute)
                // The route carries the option key "airplane_company", the company list from the
                // view model and the currently selected company, and it is navigated to after the
                // screen view is logged.
                val route = buildSelectOptionRoute(
                    "airplane_company",
                    viewModel.getAirplaneCompany(),
                    viewModel.airCompany.value,
                )
                mNavController.navigate(route)
                Unit
            }

            19 -> {
                val sharedViewModel = e as SharedViewModel
                val detailViewModel = r as AirplaneTimeTableDetailModel
                detailViewModel.resetErrorBookmark()
                // The bottom tab is switched to the My Data tab, and then that tab's inner route
                // is pointed at the bookmark detail screen.
                sharedViewModel.setBottomTabRoute("MyDataNavTab")
                // Tab index 3 selects the airplane bookmark tab; branch 23 uses 2 for Torvofen
                // with otherwise the same steps.
                val route = String.format("BookmarkDetailScreen?tabIndex=%s", 3)
                sharedViewModel.setTabMyDataRoute(route)
                Unit
            }

            20 -> {
                @Suppress("UNCHECKED_CAST")
                val onClick = r as (AirportDTO) -> Unit
                val data = e as AirportDTO
                onClick.invoke(data)
            }

            21 -> {
                @Suppress("UNCHECKED_CAST")
                val updateSearchDate = e as (Long) -> Unit
                val viewModel = r as TorvofenTimetableViewModel
                // Same steps as branch 17, applied to the Torvofen view model.
                viewModel.resetFormSearch()
                val now = Date()
                updateSearchDate.invoke(now.time)
                Unit
            }

            22 -> {
                @Suppress("UNCHECKED_CAST")
                val onClick = r as (TorvofenTimetableDataSave) -> Unit
                val data = e as TorvofenTimetableDataSave
                onClick.invoke(data)
            }

            23 -> {
                val sharedViewModel = e as SharedViewModel
                val detailViewModel = r as TorvofenTimetableDetailViewModel
                detailViewModel.resetErrorBookmark()
                sharedViewModel.setBottomTabRoute("MyDataNavTab")
                val route = String.format("BookmarkDetailScreen?tabIndex=%s", 2)
                sharedViewModel.setTabMyDataRoute(route)
                Unit
            }

            24 -> {
                @Suppress("UNCHECKED_CAST")
                val onSelected = r as (Int) -> Unit
                // Only the list's size is passed on, so an empty list reports 0.
                val selectedCount = (e as List<*>).size
                onSelected.invoke(selectedCount)
            }

            25 -> {
                val tabController = r as NavController
                val mNavController = e as NavController
                // Two controllers are used: the tab controller moves to line-name search, and then
                // the main controller opens voice search.
                tabController.navigate("traffic_search_line_name")
                mNavController.navigate("VoiceSearchRoute")
                Unit
            }

            26 -> {
                val tabController = r as NavController
                val line = e as TrafficDetailCellDTO
                // Null line fields become empty strings, so the route keeps every parameter. The
                // values are inserted URI-encoded.
                val lineId = Uri.encode(line.lineId ?: "")
                val lineName = Uri.encode(line.lineName ?: "")
                val destination = String.format(
                    "TrafficDetailScreen?lineCode=%s&lineName=%s&detourable=%s&isFromTransitDetail=%s",
                    lineId,
                    lineName,
                    true,
                    false,
                )
                // The line-detail screen is opened on the tab controller, with detourable fixed to
                // true and isFromTransitDetail fixed to false.
                tabController.navigate(destination)
                Unit
            }

            27 -> {
                val navController = r as NavController
                val alarm = e as TabTimeAlarmDTO
                // The detail route is built from the alarm's id alone.
                val route = BriraRelDetailRoute.buildBriraRelDetailRoute(alarm.id)
                navController.navigate(route)
                Unit
            }

            -1 -> (r as BriraRelDetailViewModel).switchModeEdit()

            28 -> {
                val viewModel = r as TrafficViewModel
                val navController = e as NavController
                // Navigation happens only when the view model asks to go back; otherwise the call
                // does nothing.
                if (viewModel.getShouldBackToPreviousScreen()) {
                    NavigationUtils.popIfNotRoot(navController)
                }
                Unit
            }

            else -> {
                // Reached by any kind not named above, including numbers above 28 and below -1. It
                // requests traffic details for a single line code with the flags false, true and
                // false.
                val viewModel = r as TrafficViewModel
                val lineCode = e as String
                val lineCodes = listOf(lineCode)
                viewModel.getTrafficDetails(lineCodes, false, true, false)
                Unit
            }
        }
    }
}
