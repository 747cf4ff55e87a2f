/*
 * Gathers the callbacks of several timetable, map, traffic, bookmark and transit screens into one
 * function object, whose integer arity picks a branch of invoke and whose first, second and third
 * fields carry the values that branch captured. Each branch casts the single argument and the
 * three fields to the types it expects; it then updates Compose state, calls a view model,
 * navigates, fills a lazy list, registers observers, or configures and loads a WebView. The two
 * secondary constructors fix arity 12 and 24 and reorder their arguments into the fields. Branches
 * that build observers return a disposer object for the surrounding DisposableEffect, and most
 * other branches return Unit.
 */
package app.timetable.select

import U.*

import androidx.compose.ui.platform.SoftwareKeyboardController
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.toOffset
import androidx.compose.ui.unit.toSize
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.getLiveData
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.dispatch.TaggedCallback
import app.alarm.ui.LocationAlarmCallback
import app.timetable.CallbackDisposer as ObserverDisposer
import app.wiring.LambdaDispatcher as HomePlaceLocationCallback
import app.maintab.MainTabLifecycleObserver
import app.text.ComposeUtils
import app.route.compose.ResultObserver
import app.transit.result.TransitResultActions
import app.ui.compose.SafeWebView
import app.ui.transit.ReorderDragState as DragDropState
import app.ui.transit.DragItem
import app.ui.webview.WebChromeClientImpl
import app.ui.webview.WebViewBackKeyListener
import app.ui2.AppUiUtils
import app.web.ScreenEventHandlerWebClient
import app.timetable.select.DisposableCallback as CallbackDisposer
import com.altezo.android.R
import com.altezo.android.model.report.EKReportStationCellStation
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.BookmarkDetailViewModel
import com.altezo.android.viewmodel.HomePlaceViewModel
import com.altezo.android.viewmodel.BriraRelMyLocationViewModel
import com.altezo.android.viewmodel.MapAmenitiesModel
import com.altezo.android.viewmodel.MapNearlySpotViewModel
import com.altezo.android.viewmodel.MyDataTrafficViewModel
import com.altezo.android.viewmodel.MyDataTransitViewModel
import com.altezo.android.viewmodel.SearchSpotViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TimetableSelectStationViewModel
import com.altezo.android.viewmodel.TrafficViewModel
import com.altezo.android.viewmodel.TransitResultPageViewModel
import com.altezo.android.viewmodel.TransitResultViewModel
import com.altezo.android.viewmodel.TransitSummaryViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskCompletionSource
import app.dispatch.TaggedCallback as b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.TasksKt

/**
 * Callbacks of several screens in one class: [arity] selects the callback,
 * [first], [second] and [third] hold the values it captured.
 */
class ScreenEventHandler(
    @JvmField val first: Any?,
    @JvmField val arity: Int,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : (Any?) -> Any?{

    /**
     * Fixes arity 12 and reorders the arguments: first holds the NavController, second the
     * nullable keyboard controller and third the Context, which is where branch 12 reads each of
     * them.
     */
    constructor(controller: SoftwareKeyboardController?, navController: NavController, context: Context) :
        this(navController, 12, controller, context)

    /**
     * Fixes arity 24, which invoke reaches only after every numbered branch is passed over, so
     * this handler always takes the final fallthrough path.
     */
    constructor(sharedViewModel: SharedViewModel, listTime: List<*>, navController: NavController) :
        this(navController, 24, sharedViewModel, listTime)

    /**
     * The field casts in each branch are unchecked, so building a handler with an arity whose
     * branch expects other field types fails with a ClassCastException on the first call and not
     * at construction.
     */
    override fun invoke(p1: Any?): Any?{
        when(arity) {
            0 -> {
                val effectScope = p1 as DisposableEffectScope
                val navController = first as NavController
                val focusRequester = third as FocusRequester
                // The entry is read once and handed to both the observer and the returned
                // disposer, so all three refer to the same back-stack entry even if navigation
                // changes it later.
                val backStackEntry = navController.currentBackStackEntry
                val observer = VoiceSearchObserver(backStackEntry, second as TimetableSelectStationViewModel, focusRequester, 0)
                if (backStackEntry != null) {
                    val handle = backStackEntry.savedStateHandle
                    val liveData = handle.getLiveData<String>("voiceSearchData")
                    val entry2 = navController.currentBackStackEntry!!
                    liveData.observe(entry2, observer)
                }
                // The disposer is returned even when there was no back-stack entry and nothing was
                // observed; it then holds a null entry.
                return CallbackDisposer(0, observer, backStackEntry)
            }
            1 -> {
                val listScope = p1 as LazyListScope
                val data = first as SnapshotStateList<*>
                val state = second as ScrollState
                val onClick = third as (Any?) -> Unit
                // Builds a header item, then one item per entry, then a footer item, so a list of
                // three entries yields five lazy items.
                listScope.item { TimetableColumnsStart() }
                val itemCount = data.size
                listScope.items(itemCount) { index -> TimetableColumn(data, index, state, onClick) }
                listScope.item { TimetableColumnsEnd() }
                return Unit
            }
            2 -> {
                // Decides whether an item can be a drop target while another item is dragged.
                val dragItem = p1 as DragItem
                val dragState = first as DragDropState
                val draggingItemRect = second as Rect
                val additionalPredicate = third as (DragItem) -> Boolean
                val itemRect = Rect(dragItem.offset.toOffset(), dragItem.size.toSize())
                // The three checks run in order and stop at the first false one: the geometric
                // test against the dragged rectangle, then membership of the key in the state's
                // item keys, and only then the caller's predicate.
                return dragState.rectPredicate(draggingItemRect, itemRect) && dragState.itemKeys.contains(dragItem.key) && additionalPredicate(dragItem)
            }
            3 -> {
                val granted = p1 as Boolean
                val context = first as Context
                val fusedClient = second as FusedLocationProviderClient
                // The permission result is logged before the branch, so both the granted and the
                // denied case are recorded.
                AppUiUtils.requireStringSelfAlt("hasLocationPermission: " + granted)
                val vm = third as BriraRelMyLocationViewModel
                if (granted) {
                    // This returns early only when neither fine nor coarse location
                    // is granted; either one is enough to ask for the last
                    // location.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return Unit
                    }
                    val task = fusedClient.lastLocation
                    // The success listener hands the location to the view model; a failed or empty
                    // lookup adds nothing in this branch.
                    task.addOnSuccessListener(TaggedCallback(LocationAlarmCallback(vm, 0), 10))
                } else {
                    val msg = context.getString(R.string.traffic_not_allowed_location)
                    // When the permission is denied, the user gets a toast and no location is
                    // requested.
                    vm.showToast(msg)
                }
                return Unit
            }
            4 -> {
                val page = p1 as Int
                val onClick = first as (Int) -> Unit
                val scope = second as CoroutineScope
                val pagerState = third as PagerState
                // The selection callback runs at once, while the pager animation is only launched
                // in the scope, so callers see the new page index before the scroll finishes.
                onClick.invoke(page)
                scope.launch { pagerState.animateScrollToPage(page) }
                return Unit
            }
            5 -> {
                val report = p1 as EKReportStationCellStation
                val navController = first as NavController
                val name = report.name
                val code = report.code
                val oldLineId = second as String
                val lineName = third as String
                // Values are URL encoded, so a name containing "&", "?" or "=" does not change how
                // the route is parsed.
                val args = String.format("ReportSelectDirectionScreen?stationName=%s" +
                        "&stationCode=%s" +
                        "&oldLineId=%s" +
                        "&lineName=%s",
                    Uri.encode(name), Uri.encode(code), Uri.encode(oldLineId), Uri.encode(lineName))
                // For example, the name "A&B" is sent as "A%26B", which keeps the stationCode
                // parameter separate from the name.
                navController.navigate(args)
                return Unit
            }
            6 -> {
                val state = p1 as String
                val context = second as Context
                val showAlert = third as MutableState<Boolean>
                val vm = first as TrafficViewModel
                // Only the three listed states react; any other string leaves the toast, the alert
                // flag and the view model untouched.
                when(state) {
                    "ADDED" -> {
                        val msg = context.getString(R.string.toast_my_data_saved)
                        vm.showToast(msg)
                        // Adding a record marks it as saved, while both reaching the limit and
                        // removing a record mark it as not saved; the limit case shows the alert
                        // instead of a toast.
                        vm.setMyDataStatus(true)
                    }
                    "REACHED_LIMIT" -> {
                        showAlert.value = true
                        vm.setMyDataStatus(false)
                    }
                    "REMOVED" -> {
                        val msg = context.getString(R.string.traffic_remove_my_data)
                        vm.showToast(msg)
                        vm.setMyDataStatus(false)
                    }
                }
                return Unit
            }
            7 -> {
                val listScope = p1 as LazyListScope
                val items = first as List<*>
                val onCategorySelected = second as (Any?) -> Unit
                val selectedCategory = third as MutableState<Any?>
                // Has the same header, per-item and footer layout as branch 1; each category item
                // gets the shared selection state and the selection callback.
                listScope.item { AmenityCategoriesStart() }
                val itemCount = items.size
                listScope.items(itemCount) { index -> AmenityCategoryItem(items, index, onCategorySelected, selectedCategory) }
                listScope.item { AmenityCategoriesEnd() }
                return Unit
            }
            8 -> {
                val category = p1 as String
                val stationCode = second as String
                val selectedSpot = third as MutableState<Any?>
                // The category "exit" is matched exactly and triggers a station-exit search; every
                // other category, for example "toilet", is passed through as an amenity category
                // for that station.
                if (category == "exit") {
                    val viewModel = first as MapAmenitiesModel
                    viewModel.searchStationExit(stationCode)
                } else {
                    val viewModel = first as MapAmenitiesModel
                    viewModel.searchNearbyAmenities(stationCode, category)
                }
                // The selected spot is cleared after either search, so a marker chosen from the
                // earlier results does not stay selected.
                selectedSpot.value = null
                return Unit
            }
            9 -> {
                val index = p1 as Int
                val onDateSelected = first as (Any?) -> Unit
                val dateList = second as ArrayList<*>
                val selectedIndex = third as MutableIntState
                // The index is stored first and then read back to pick the date; an index outside
                // dateList throws IndexOutOfBoundsException after the state has already changed.
                selectedIndex.intValue = index
                val selectedDate = dateList.get(selectedIndex.intValue)
                onDateSelected.invoke(selectedDate)
                return Unit
            }
            10 -> {
                val latLng = p1 as LatLng
                val context = second as Context
                val selectedLatLng = third as MutableState<LatLng?>
                // The tapped point is shown at once, before the address lookup that the view model
                // does with the Context.
                selectedLatLng.value = latLng
                val vm = first as MapNearlySpotViewModel
                vm.getAddressOfLatLng(latLng, context)
                return Unit
            }
            11 -> {
                val result = p1 as String
                val vm = first as SearchSpotViewModel
                // Passes the recognized voice text on as if it had been typed into the search
                // field.
                vm.onTextFieldValueChange(result, second as Context)
                val handle = (third as NavBackStackEntry).savedStateHandle
                // Removing the key after the text is used keeps this result out of the entry's
                // saved state.
                handle.remove<Any>("voiceSearchData")
                return Unit
            }
            12 -> {
                val action = p1 as String
                val navController = first as NavController
                val context = third as Context
                val controller = second as SoftwareKeyboardController?
                if (controller != null) controller.hide()
                val emptyTitle = ""
                // Only these two exact strings lead anywhere; any other action hides the keyboard
                // and returns without navigating.
                if (action == "https://transit-help.example/help/app/reuse/") {
                    val title = context.getString(R.string.ua5407_screen_title_support_reinstall)
                    val route = String.format("WebViewScreen?title=%s" +
                            "&url=%s",
                        title ?: emptyTitle, "https://transit-help.example/help/app/reuse/")
                    navController.navigate(route)
                } else if (action == "https://transit-help.example/help/app/introduce/account/") {
                    val title = context.getString(R.string.ua5408_screen_title_support_merit_account)
                    val route = String.format("WebViewScreen?title=%s" +
                            "&url=%s",
                        title ?: emptyTitle, "https://transit-help.example/help/app/introduce/account/")
                    navController.navigate(route)
                }
                return Unit
            }
            13 -> {
                val index = p1 as Int
                val isEditMode = first as MutableState<Boolean>
                val selectedTab = third as MutableIntState
                // Outside edit mode the view model reloads its data before the tab changes; in
                // edit mode only the tab index is updated.
                if (!isEditMode.value) {
                    val viewModel = second as BookmarkDetailViewModel
                    viewModel.dataSet()
                }
                selectedTab.intValue = index
                return Unit
            }
            14 -> {
                val granted = p1 as Boolean
                val fusedClient = first as FusedLocationProviderClient
                val vm = second as HomePlaceViewModel
                val showPermissionDialog = third as MutableState<Boolean>
                // Unlike branch 3, this branch does not re-check the platform permissions before
                // asking for the last location.
                AppUiUtils.requireStringSelfAlt("hasLocationPermission: " + granted)
                if (granted) {
                    val lastLocation = fusedClient.lastLocation
                    lastLocation.addOnSuccessListener(b_2(HomePlaceLocationCallback(vm, 7), 8))
                } else {
                    // A denial opens the permission dialog through Compose state and does not show
                    // a toast.
                    showPermissionDialog.value = true
                }
                return Unit
            }
            15 -> {
                val listScope = p1 as LazyListScope
                val routeList = first as EKNorikaeRouteModel
                val density = second as Density
                val onCallback = third as (Any?) -> Unit
                // One lazy item is created per route in the model, and each item gets the model
                // and its index and not a copy of the route.
                val itemCount = routeList.routeList.size
                listScope.items(itemCount) { index -> TransitRouteItem(routeList, index, density, onCallback) }
                // The trailing item is added only on API level 35 and above, so older devices show
                // the routes with no closing item.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    listScope.item { TransitRouteListEnd() }
                }
                return Unit
            }
            16 -> {
                val index = p1 as Int?
                val callback = first as TransitResultActions
                val showMenuActionBookmark = second as MutableState<Boolean>
                val vm = third as TransitResultPageViewModel
                // The menu is closed in every case, including when the selection was dismissed
                // with a null index.
                showMenuActionBookmark.value = false
                if (index != null) {
                    val viewModel = callback.transitViewModel
                    val routePos = callback.tabIndex
                    viewModel.addBookmarkStation(index, routePos)
                    val list = ArrayList<String>()
                    // Index 0 logs the section label, index 1 the result-transit label and index 2
                    // both, which gives two logClick calls; any other index still adds the
                    // bookmark but logs nothing.
                    if (index == 0) {
                        list.add("paid_mydata-modal_section")
                    } else if (index == 1) {
                        list.add("paid_mydata-modal_result-transit")
                    } else if (index == 2) {
                        list.add("paid_mydata-modal_section")
                        list.add("paid_mydata-modal_result-transit")
                    }
                    for (value in list) {
                        vm.logClick("transit_result-mydata", value)
                    }
                }
                return Unit
            }
            17 -> {
                val pagerIndex = p1 as Int
                val coroutineScope = first as CoroutineScope
                val pagerState = second as PagerState
                val viewModel = third as TransitResultViewModel
                // The page change runs in a coroutine, so the handler returns before
                // showResultPage completes.
                coroutineScope.launch { showResultPage(pagerState, pagerIndex, viewModel) }
                return Unit
            }
            18 -> {
                val disposable = p1 as DisposableEffectScope
                val lifecycle = first as Lifecycle
                val state = second as MutableState<Boolean>
                val vm = third as MyDataTrafficViewModel
                // The observer is added to the lifecycle right away; the disposer holds the same
                // lifecycle and observer, so the effect's cleanup works on the pair registered
                // here.
                val observer = MainTabLifecycleObserver(7, state, vm)
                lifecycle.addObserver(observer)
                return CallbackDisposer(17, lifecycle, observer)
            }
            19 -> {
                val disposable = p1 as DisposableEffectScope
                val lifecycle = first as Lifecycle
                val state = second as MutableState<Boolean>
                val vm = third as MyDataTransitViewModel
                // Mirrors branch 18 for the transit view model, using a different selector value
                // for the observer and for the disposer.
                val observer = MainTabLifecycleObserver(8, state, vm)
                lifecycle.addObserver(observer)
                return CallbackDisposer(18, lifecycle, observer)
            }
            20 -> {
                val result = p1 as Boolean
                val navController = first as NavHostController
                val showRegisterPlace = second as MutableState<Boolean>
                val placeType = third as MutableIntState
                // The prompt is closed whether or not the user accepted it.
                showRegisterPlace.value = false
                if (result) {
                    // With placeType 2 the route becomes
                    // "RegisterPlaceRoute?place_type=2&from_transit_screen=false"; the flag is
                    // always false here.
                    val from = String.format("RegisterPlaceRoute?place_type=%s" +
                            "&from_transit_screen=%s",
                        placeType.intValue, false)
                    navController.navigate(from)
                }
                return Unit
            }
            21 -> {
                val effectScope = p1 as DisposableEffectScope
                val tabController = first as NavController
                val selectedTab = third as MutableIntState
                val backStackEntry = tabController.currentBackStackEntry
                val viewModel = second as TransitSummaryViewModel
                // Two observers share the tab controller, the view model and the selected tab:
                // this one watches the date-time result and the next one watches the transit
                // settings result.
                val selectTabObserver = ResultObserver(tabController, viewModel, selectedTab)
                if (backStackEntry != null) {
                    val handle = backStackEntry.savedStateHandle
                    val liveData = handle.getLiveData<Any>("selectDateTimeData")
                    val entry2 = tabController.currentBackStackEntry!!
                    liveData.observe(entry2, selectTabObserver)
                }
                val settingsObserver = ResultObserver(viewModel, tabController, selectedTab)
                // Each observer is attached only when a back-stack entry exists, but both are
                // built and passed to the disposer either way.
                if (backStackEntry != null) {
                    val settingsHandle = backStackEntry.savedStateHandle
                    val settingsLiveData = settingsHandle.getLiveData<Any>("callbackDataTransitSetting")
                    val entry3 = tabController.currentBackStackEntry!!
                    settingsLiveData.observe(entry3, settingsObserver)
                }
                // The disposer gets both observers and the entry read at the start, which may be
                // null.
                return ObserverDisposer(settingsObserver, 5, selectTabObserver, backStackEntry)
            }
            22 -> {
                val completionSource = third as TaskCompletionSource<*>
                val e = p1 as Throwable?
                val cancellationSource = first as CancellationTokenSource
                val deferred = second as Deferred<*>
                // Passes the optional throwable and the three captured values straight to
                // TasksKt.a and returns whatever that call returns.
                return TasksKt.a(cancellationSource, deferred, completionSource, e)
            }
            23 -> {
                val context = p1 as Context
                val webView = first as SafeWebView
                val url = second as String
                val onPageFinished = third as (String) -> Unit
                // The settings are applied before the clients are attached and before loadUrl, so
                // the first page load already uses them.
                webView.getSettings().setJavaScriptEnabled(true)
                // In mixed-content compatibility mode a secure page's plain-HTTP scripts are blocked.
                webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT)
                webView.getSettings().setDomStorageEnabled(true)
                webView.getSettings().setAllowFileAccess(false)
                webView.getSettings().setUseWideViewPort(true)
                webView.getSettings().setLoadWithOverviewMode(true)
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
                // An initial scale of 100 together with wide viewport and overview mode sets the
                // starting zoom, and pinch zoom stays available because built-in controls are on
                // while their on-screen buttons are hidden.
                webView.setInitialScale(100)
                webView.getSettings().setSupportZoom(true)
                webView.getSettings().setBuiltInZoomControls(true)
                webView.getSettings().setDisplayZoomControls(false)
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)
                // Cookies, including third-party cookies for this WebView, are accepted through
                // the process-wide CookieManager, so the change reaches other WebViews that share
                // it.
                cookieManager.setAcceptThirdPartyCookies(webView, true)
                // The page-finished callback and the starting URL are handed to the custom client,
                // and the back-key listener is bound to this same WebView.
                webView.setWebViewClient(ScreenEventHandlerWebClient(onPageFinished, url, context))
                webView.setWebChromeClient(WebChromeClientImpl(0))
                webView.setOnKeyListener(WebViewBackKeyListener(webView, 0))
                webView.loadUrl(url)
                // Returns the configured WebView itself, so the caller gets the instance that is
                // already loading.
                return webView
            }
        }
        // arity 24
        val index = p1 as Int
        val vm = second as SharedViewModel
        val listTime = third as List<*>
        val navController = first as NavController
        // The list entry at the index must be a Number: with listTime [5, 10, 15] and index 1, the
        // item 10 is selected, and an index outside the list throws.
        val itemId = (listTime.get(index) as Number).toInt()
        vm.setItemSelected(itemId)
        // The selection is stored in the shared view model before the navigation call, so the
        // previous screen can read it once it is shown again.
        ComposeUtils.popIfNotRoot(navController)
        return Unit
    }
}
