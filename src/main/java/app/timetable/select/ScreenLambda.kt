/*
 * A function object that carries five untyped captured values plus an integer kind. When invoked,
 * it runs one of fifteen numbered screen behaviours or a fallback, chosen by kind. The behaviours
 * cover station-selection results, post-purchase navigation, building a banner ad view, drag
 * handling, saved-state observers, map location updates, lazy list content and screen capture.
 * Each branch casts the captures and the argument to the types it needs, so a caller must fill the
 * five slots in exactly the order that branch reads them. Most branches read or write Compose
 * state holders and navigation saved-state entries that belong to the caller, and several return
 * an object that the caller keeps for later cleanup.
 */
package app.timetable.select

import U.*

import androidx.compose.ui.platform.ComposeView
import airplane.timetable.DisposableHandle
import airplane.timetable.ItemListRenderer
import airplane.timetable.ObserverAdapter
import airplane.timetable.SelectionHandler
import airplane.timetable.TimetableItemContent
import app.compose.resources.UiComponents
import app.compose.theme.TransitResultUtils
import app.compose.theme.captureDrawnViews
import app.home.screen.CallbackSet
import app.home.screen.TransitDataCallback
import app.maintab.MainTabLifecycleObserver
import app.screens.LambdaDispatcher
import app.selectstation.navigateToSelectStation
import app.torvofen.SelectOptionHandler
import app.timetable.StationSelectObserver
import app.transit.ui.BaseViewModel
import app.ui.dialog.TopBannerAdListener
import app.ui.transit.CollectOffsetSuspend
import app.ui.transit.DisposeEffect
import app.ui.transit.DragViewModel
import app.ui.transit.PassThroughSuspend
import app.ui2.AppUiUtils
import app.ui2.ComposeSections
import app.wiring.ActionCallback
import app.wiring.DispatchingLambda
import app.wiring.FunctionObserver
import capture.BitmapCallback
import capture.ScrollRestoreListener
import capture.ScreenCaptureController
import capture.captureViewToBitmap
import ui.report.LambdaSwitch
import effects.DisposableResult
import listener.ErrorListener
import result.openTargetScreen
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.model.StationDTO
import com.altezo.android.utils.ShakeListener
import com.altezo.android.viewmodel.AirplaneTimetableViewModel
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.MainTabHostViewModel
import com.altezo.android.viewmodel.SearchSpotViewModel
import com.altezo.android.viewmodel.SelectStationViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TorvofenTimetableViewModel
import com.altezo.android.viewmodel.BrisavioViewModel
import com.altezo.android.viewmodel.TimetableSelectStationViewModel
import com.altezo.android.viewmodel.TransitViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui2.selectStation
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.getLiveData
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The five captures are stored untyped in fixed slots, and only kind decides how invoke reads
 * them. Any kind outside 0 to 14, negative ones included, takes the final branch, which reads the
 * slots as a capture controller, three view states and a bitmap callback.
 */
class ScreenLambda(
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
    @JvmField val thirdCapture: Any?,
    @JvmField val fourthCapture: Any?,
    @JvmField val fifthCapture: Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    /**
     * Reorders its arguments into the slots that kind 10 reads: listSearch goes to firstCapture,
     * viewModel to secondCapture, navController to thirdCapture, context to fourthCapture and
     * focusRequester to fifthCapture, and kind is fixed at 10.
     */
    constructor(
        listSearch: MutableState<*>,
        context: Context,
        viewModel: SearchSpotViewModel,
        focusRequester: FocusRequester,
        navController: NavController
    ) : this(listSearch, viewModel, navController, context, focusRequester, 10)

    /**
     * Moves viewModel into firstCapture and navController into thirdCapture, which is the layout
     * that kinds 6, 7 and 13 read (a view model first, a NavController third); the other three
     * values keep their positions.
     */
    constructor(
        navController: NavController,
        viewModel: BaseViewModel,
        secondCapture: Any?,
        fourthCapture: Any?,
        fifthCapture: Any?,
        kind: Int
    ) : this(viewModel, secondCapture, navController, fourthCapture, fifthCapture, kind)

    /**
     * Casts to generic types such as MutableState<Any?> are not checked at runtime, so a wrongly
     * typed capture only fails later, when the value inside is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(t: Any?): Any? {
        // The argument t is read only by kinds 0, 1, 2, 4, 5, 8, 10, 11 and 14; the other branches
        // ignore it. Branches return Unit, a built view, or an object the caller holds for
        // disposal.
        return when (kind) {
            0 -> {
                // Kind 0 takes the chosen station, clears the pending "stationSelect" entry from
                // the captured handle, and stamps the station with the view model's fromField
                // before handing it on. The stamp must come before selectStation so the receiver
                // sees which field was being chosen.
                val result = t as StationDTO
                (firstCapture as SavedStateHandle).remove<Any>("stationSelect")
                result.payload = (secondCapture as TimetableSelectStationViewModel).fromField
                ComposeSections.selectStation(
                    thirdCapture as NavController,
                    fourthCapture as FocusManager,
                    fifthCapture as SoftwareKeyboardController?,
                    result
                )
                Unit
            }
            1 -> {
                // Kind 1 receives a nullable target code; every call, whatever the code, ends by
                // removing the post-purchase key.
                val target = t as Int?
                AppUiUtils.logInfo("targetOpen Screen $target")
                val navController = firstCapture as NavHostController
                // Only the value 3 opens the target screen through the four captured state
                // holders; null or any other code only clears the key.
                if (target != null && target == 3) {
                    openTargetScreen(
                        secondCapture as MutableState<Any?>,
                        thirdCapture as MutableState<Any?>,
                        fourthCapture as MutableState<Any?>,
                        fifthCapture as MutableIntState,
                        navController
                    )
                }
                // The pending target is consumed from both the current and the previous entry
                navController.currentBackStackEntry?.savedStateHandle?.remove<Int>("targetOpenAfterPurchase")
                navController.previousBackStackEntry?.savedStateHandle?.remove<Int>("targetOpenAfterPurchase")
                Unit
            }
            2 -> {
                // Kind 2 builds the view that hosts a banner ad for the Context it is given and
                // reports the banner's height in dp through the third capture. The second capture
                // is the string resource id of the ad unit.
                val context = t as Context
                val activity = firstCapture as EKMainActivity
                val containerInset = thirdCapture as MutableState<Any?>
                val adRequest = fourthCapture as AdRequest
                val adLoading = fifthCapture as MutableState<Boolean>
                var adView = activity.bannerAdHolder.adView
                
                if (adView == null) {
                    adView = null 
                }
                
                AppUiUtils.logDebug("Factory: AdView=$adView, Parent=${adView?.parent}")
                val adUnitResId = secondCapture as Int
                var backStackEntry: ViewGroup
                
                // The AdView held by the activity is reused only for the top banner unit and only
                // when one exists; every other case builds and loads a fresh banner.
                if (adUnitResId == R.string.top_banner_ad_id && adView != null) {
                    // The AdMob response info is null until an ad has loaded, so the inset is
                    // updated only for a loaded banner. For example, a measured height of 150 px
                    // at density 3.0 gives 50 dp.
                    if (adView.responseInfo != null) {
                        val heightInPixels = adView.height
                        val density = context.resources.displayMetrics.density
                        
                        containerInset.value = Dp(heightInPixels / density)
                    }
                    
                    // An Android View can have only one parent, and adding a view that is still
                    // attached elsewhere throws. The reused banner is therefore detached from its
                    // old container before it is wrapped in a new FrameLayout.
                    if (adView.parent != null) {
                        val parent = adView.parent
                        if (parent is ViewGroup) {
                            parent.removeView(adView)
                        }
                    }
                    
                    val layout = FrameLayout(context)
                    layout.addView(adView)
                    backStackEntry = layout
                } else {
                    // A fresh banner is created on the activity with the unit id read from
                    // resources, sized for the screen width, and loaded immediately.
                    val bannerAd = AdView(activity)
                    val adUnitId = context.getString(adUnitResId)
                    bannerAd.adUnitId = adUnitId
                    
                    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    
                    val screenWidth: Int
                    val density: Float
                    
                    // From API 30 the width comes from the current window's bounds; older releases
                    // read the default display's metrics, which also supply the density.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val windowMetrics = windowManager.currentWindowMetrics
                        screenWidth = windowMetrics.bounds.width()
                        density = context.resources.displayMetrics.density
                    } else {
                        val display = windowManager.defaultDisplay
                        val metrics = DisplayMetrics()
                        display.getMetrics(metrics)
                        screenWidth = metrics.widthPixels
                        density = metrics.density
                    }
                    
                    // The width is converted to dp and truncated. For example, 1080 px at density
                    // 2.625 gives 411.43, which becomes 411 dp and is passed to the anchored
                    // adaptive size for the current orientation.
                    val adWidth = (screenWidth / density).toInt()
                    val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
                    
                    bannerAd.setAdSize(adSize)
                    
                    // The inset is set from the requested ad size before the ad loads, so the
                    // space is reserved up front rather than taken from a measured height.
                    val adHeightDp = adSize.height.toFloat()
                    containerInset.value = Dp(adHeightDp)
                    
                    // The listener is given the unit id, the activity, the banner and the loading
                    // flag from the fifth capture; the load starts right after it is attached.
                    bannerAd.adListener = TopBannerAdListener(adUnitResId, activity, bannerAd, context, adLoading)
                    bannerAd.loadAd(adRequest)
                    
                    val layout = FrameLayout(context)
                    layout.addView(bannerAd)
                    backStackEntry = layout
                }
                
                // Both paths return a FrameLayout that wraps the banner, never the AdView itself.
                backStackEntry
            }
            3 -> {
                // Kind 3 passes all five captures, in slot order, to DisposeEffect and returns
                // whatever it builds.
                DisposeEffect(
                    firstCapture as () -> Unit,
                    secondCapture as MutableState<Any?>,
                    thirdCapture as MutableState<Any?>,
                    fourthCapture as CoroutineScope,
                    fifthCapture as MutableInteractionSource
                )
            }
            4 -> {
                // Kind 4 handles a drag start at the given offset. It sets the flag in the second
                // capture to true, emits a new Start interaction through a coroutine on the
                // captured scope, and only then forwards the offset to the callback in the first
                // capture.
                val event = t as Offset
                (secondCapture as MutableState<Any?>).value = true
                // This Start is also stored in the fifth capture. Compose's DragInteraction.Stop
                // and Cancel take the Start they end, so the same instance must be kept.
                val ref = DragInteraction.Start()
                val coroutine = PassThroughSuspend(fourthCapture as MutableInteractionSource, ref, null)
                (thirdCapture as CoroutineScope).launch(block = coroutine)
                (fifthCapture as MutableState<Any?>).value = ref
                (firstCapture as (Offset) -> Unit).invoke(event)
                Unit
            }
            5 -> {
                // Kind 5 launches CollectOffsetSuspend on the scope in the first capture, with the
                // drag view model and two states, then forwards the offset to the callback in the
                // second capture. The launch is started before the callback runs.
                val event = t as Offset
                val coroutine = CollectOffsetSuspend(
                    thirdCapture as DragViewModel,
                    fourthCapture as MutableState<Any?>,
                    fifthCapture as MutableState<Any?>,
                    null
                )
                (firstCapture as CoroutineScope).launch(block = coroutine)
                (secondCapture as (Offset) -> Unit).invoke(event)
                Unit
            }
            6 -> {
                // Kind 6 wires the airplane timetable screen to results sent back through saved
                // state, and registers a shake listener when the view model allows it.
                val launcher = thirdCapture as NavController
                val activityRef = secondCapture as Context
                val focusManager = fourthCapture as Function1<*, *>
                val onItemClick = fifthCapture as MutableState<Any?>
                
                // This handle is null when the controller has no current entry. In that case no
                // observers are added and the null is passed on to DisposableHandle.
                val savedStateHandle = launcher.currentBackStackEntry?.savedStateHandle
                val viewModel = firstCapture as AirplaneTimetableViewModel
                
                // Each key is observed with the current back stack entry as lifecycle owner, so
                // LiveData drops the observer when that entry is destroyed. Departure, arrival and
                // airplane map to handler indexes 0, 1 and 2.
                savedStateHandle?.let { router ->
                    router.getLiveData<Any>("airplaneSelectedOptionDeparture")
                        .observe(launcher.currentBackStackEntry!!, ObserverAdapter(0, SelectionHandler(viewModel, router, 0)))
                }
                
                savedStateHandle?.let { router ->
                    router.getLiveData<Any>("airplaneSelectedOptionArrival")
                        .observe(launcher.currentBackStackEntry!!, ObserverAdapter(0, SelectionHandler(viewModel, router, 1)))
                }
                
                savedStateHandle?.let { router ->
                    router.getLiveData<Any>("airplaneSelectedOptionAirplane")
                        .observe(launcher.currentBackStackEntry!!, ObserverAdapter(0, SelectionHandler(viewModel, router, 2)))
                }
                
                // The shake listener is stored in the fifth capture only when shake is enabled;
                // otherwise that state keeps whatever it held.
                if (viewModel.isEnableShake()) {
                    onItemClick.value = ShakeListener(activityRef, DispatchingLambda(17, viewModel, focusManager))
                }
                
                // The saved-state handle, the shake state and the variant 0 are passed to
                // DisposableHandle and returned to the caller.
                DisposableHandle(savedStateHandle, onItemClick, 0)
            }
            7 -> {
                val launcher = thirdCapture as NavController
                val activityRef = secondCapture as Context
                val focusManager = fourthCapture as Function1<*, *>
                val onItemClick = fifthCapture as MutableState<Any?>
                
                val savedStateHandle = launcher.currentBackStackEntry?.savedStateHandle
                // This branch casts the first capture to the torvofen view model, so kind 7 must
                // be built with that type in the first slot.
                val viewModel = firstCapture as TorvofenTimetableViewModel
                
                // Same pattern as kind 6 with four torvofen keys: route, departure, arrival and
                // train map to 0 through 3.
                savedStateHandle?.let { router ->
                    router.getLiveData<Any>("torvofenSelectedOptionRoute")
                        .observe(launcher.currentBackStackEntry!!, ObserverAdapter(1, SelectOptionHandler(viewModel, router, 0)))
                }
                
                savedStateHandle?.let { router ->
                    router.getLiveData<Any>("torvofenSelectedOptionDeparture")
                        .observe(launcher.currentBackStackEntry!!, ObserverAdapter(1, SelectOptionHandler(viewModel, router, 1)))
                }
                
                savedStateHandle?.let { router ->
                    router.getLiveData<Any>("torvofenSelectedOptionArrival")
                        .observe(launcher.currentBackStackEntry!!, ObserverAdapter(1, SelectOptionHandler(viewModel, router, 2)))
                }
                
                savedStateHandle?.let { router ->
                    router.getLiveData<Any>("torvofenSelectedOptionTrain")
                        .observe(launcher.currentBackStackEntry!!, ObserverAdapter(1, SelectOptionHandler(viewModel, router, 3)))
                }
                
                // Shake works as in kind 6, but the dispatcher is built with 21 and the torvofen
                // view model.
                if (viewModel.isEnableShake()) {
                    onItemClick.value = ShakeListener(activityRef, DispatchingLambda(21, viewModel, focusManager))
                }
                
                // Variant 1 is passed here, where kind 6 passes 0.
                DisposableHandle(savedStateHandle, onItemClick, 1)
            }
            8 -> {
                // Kind 8 receives the latest location, which may be null; a null location changes
                // no state.
                val location = t as Location?
                val userLatLng = firstCapture as MutableState<Any?>
                val cameraPositionState = secondCapture as CameraPositionState
                val zoomLevel = thirdCapture as MutableFloatState
                val mapCenter = fourthCapture as MutableState<Any?>
                val markerIcon = fifthCapture as MutableIntState
                
                if (location != null) {
                    userLatLng.value = LatLng(location.latitude, location.longitude)
                    // The position is read back from the state holder just written, then used to
                    // move the camera and set the zoom and map-centre states. Only after that is
                    // the marker switched to the enabled icon.
                    val value = userLatLng.value
                    UiComponents.updateCameraPosition(cameraPositionState, zoomLevel, mapCenter, value as LatLng)
                    markerIcon.intValue = R.drawable.ic_spot_enable
                }
                Unit
            }
            9 -> {
                // Kind 9 attaches a MainTabLifecycleObserver, built from the host, Brisavio and
                // shared view models and a boolean state, to the captured lifecycle.
                val lifecycle = firstCapture as Lifecycle
                val viewModel = thirdCapture as MutableState<Boolean>
                val brisavioVm = fifthCapture as SharedViewModel
                
                val observer = MainTabLifecycleObserver(
                    secondCapture as MainTabHostViewModel,
                    viewModel,
                    fourthCapture as BrisavioViewModel,
                    brisavioVm
                )
                
                lifecycle.addObserver(observer)
                
                // The lifecycle and the same observer instance are handed to the returned
                // DisposableLambda, so the caller can refer to that exact observer later.
                DisposableLambda(10, lifecycle, observer)
            }
            10 -> {
                // Kind 10 fills a lazy list: a search box item first, then one item per search
                // result.
                val scope = t as LazyListScope
                val results = firstCapture as MutableState<Any?>
                val context = fourthCapture as Context
                val navController = thirdCapture as NavController
                val focusManager = fifthCapture as FocusRequester
                
                val searchBox = TimetableItemContent(secondCapture as SearchSpotViewModel, context, navController, focusManager, 2)
                // The search box is always emitted under the fixed key "search-box", even when
                // there are no results, so it keeps its identity as the results change.
                scope.item(
                    key = "search-box",
                    content = composableLambdaInstance(-1182709450, true, searchBox) as @Composable LazyItemScope.() -> Unit
                )
                
                // The value in results must be a List; an empty one adds no result items. Item
                // keys come from LambdaSwitch(21) and content from ItemListRenderer over the same
                // results state.
                val isEmpty = (results.value as Collection<*>).isEmpty()
                if (!isEmpty) {
                    val count = (results.value as List<*>).size
                    val keyLambda = LambdaSwitch(21)
                    val content = ItemListRenderer(4, results, navController)
                    
                    scope.items(
                        count = count,
                        key = keyLambda,
                        itemContent = composableLambdaInstance(-164022118, true, content) as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
                Unit
            }
            11 -> {
                // Kind 11 works like kind 0, but it passes the stamped station back by storing it
                // under "stationSelect" on the previous entry's handle. It then leaves through
                // navigateToSelectStation.
                val result = t as StationDTO
                (firstCapture as SavedStateHandle).remove<Any>("stationSelect")
                result.payload = (secondCapture as SelectStationViewModel).fromField
                val nav = thirdCapture as NavController
                // The key is removed from the captured handle before it is set on the previous
                // entry. If no previous entry exists, the station is not stored anywhere.
                nav.previousBackStackEntry?.savedStateHandle?.set("stationSelect", result)
                navigateToSelectStation(fourthCapture as FocusManager, fifthCapture as SoftwareKeyboardController?, nav)
                Unit
            }
            12 -> {
                // Kind 12 registers a shake listener for the transit screen only when shake is
                // enabled. The callback receives the location-fetched state and the permission
                // launcher, and the shake state is returned inside DisposableResult.
                val activityRef = secondCapture as Context
                val onLocationFetched = thirdCapture as MutableState<Any?>
                val locationPermissionLauncher = fourthCapture as ManagedActivityResultLauncher<*, *>
                val onItemClick = fifthCapture as MutableState<Any?>
                val viewModel = firstCapture as TransitViewModel
                
                if (viewModel.isEnableShake()) {
                    onItemClick.value = ShakeListener(
                        activityRef,
                        ActionCallback(viewModel, 26, onLocationFetched, locationPermissionLauncher)
                    )
                }
                
                DisposableResult(onItemClick, 10)
            }
            13 -> {
                // Kind 13 attaches four saved-state observers to the current entry of the
                // NavController in the third capture: station selection, toast callback, date-time
                // data and transit settings.
                val launcher = thirdCapture as NavController
                val tabNavController = secondCapture as NavHostController
                val listenerError = fifthCapture as ErrorListener
                val nav = launcher.currentBackStackEntry
                val viewModel = firstCapture as TransitViewModel
                val onDataCallBack = StationSelectObserver(nav, viewModel)
                
                // The entry is read once into nav for the station and both TransitDataCallback
                // observers; the toast observer reads the current entry again. When there is no
                // entry, none of them are added.
                nav?.savedStateHandle?.let { router ->
                    router.getLiveData<StationDTO>("stationSelect").observe(launcher.currentBackStackEntry!!, onDataCallBack)
                }
                
                launcher.currentBackStackEntry?.savedStateHandle?.let { router ->
                    router.getLiveData<Any>("callbackShowToast").observe(
                        launcher.currentBackStackEntry!!,
                        FunctionObserver(LambdaDispatcher(24, viewModel, launcher), 0, false)
                    )
                }
                
                val facilityNearPageViewModel = fourthCapture as FacilityNearPageViewModel
                // The two TransitDataCallback instances share the same view models, error listener
                // and controllers and differ only in the final argument, 0 for date-time and 1 for
                // transit settings.
                val dateTimeObserver = TransitDataCallback(viewModel, tabNavController, facilityNearPageViewModel, listenerError, launcher, 0)
                
                nav?.savedStateHandle?.let { router ->
                    router.getLiveData<Any>("selectDateTimeData").observe(launcher.currentBackStackEntry!!, dateTimeObserver)
                }
                
                val transitSettingObserver = TransitDataCallback(viewModel, tabNavController, facilityNearPageViewModel, listenerError, launcher, 1)
                
                nav?.savedStateHandle?.let { router ->
                    router.getLiveData<Any>("callbackDataTransitSetting").observe(launcher.currentBackStackEntry!!, transitSettingObserver)
                }
                
                // The returned CallbackSet holds the station, date-time and transit-setting
                // observers together with the entry they were attached to.
                CallbackSet(onDataCallBack, dateTimeObserver, transitSettingObserver, nav)
            }
            14 -> {
                // Kind 14 receives the scroll view. When capture is enabled and the compose host
                // view exists, it captures that view to a bitmap; it then always installs the
                // scroll listener.
                val scrollView = t as NestedScrollView
                val screenCaptureController = firstCapture as ScreenCaptureController
                val contentView = secondCapture as MutableState<Any?>
                val onCapturedScreen = thirdCapture as (Bitmap?, Throwable?) -> Unit
                val targetOpenSubType = fourthCapture as Ref.ObjectRef<MutableState<Boolean>>
                val scrollY = fifthCapture as MutableIntState
                
                val composeViewHost = contentView.value as ComposeView?
                val isEnabled = screenCaptureController.isEnabled.value
                
                if (isEnabled && composeViewHost != null) {
                    try {
                        // The callback built with variant 0 reports the result through the third
                        // capture's two-argument callback.
                        val callback = BitmapCallback(onCapturedScreen, 0)
                        captureViewToBitmap(composeViewHost, callback)
                    } catch (e: Throwable) {
                        // Any throwable from the capture call is logged and reported as a null
                        // bitmap together with the error, so the caller always hears back on
                        // failure.
                        AppUiUtils.logException("Exception ${e.message}")
                        onCapturedScreen.invoke(null, e)
                    } finally {
                        // endCapture runs after the capture call in every case, whether it
                        // returned or threw.
                        screenCaptureController.endCapture()
                    }
                }
                
                // The listener is installed whether or not a capture ran. It writes through the
                // Ref holder of a boolean state and the scroll-position state from the last two
                // captures.
                val listener = ScrollRestoreListener(targetOpenSubType, scrollY)
                scrollView.setOnScrollChangeListener(listener)
                Unit
            }
            else -> {
                // The fallback for every other kind captures up to three views held in state; each
                // may be null, and the drawn views are combined into one bitmap callback with
                // variant 1.
                val screenCaptureController = firstCapture as ScreenCaptureController
                val viewState = secondCapture as MutableState<Any?>
                val viewData = thirdCapture as MutableState<Any?>
                val searchResult = fourthCapture as MutableState<Any?>
                val onCapturedScreen = fifthCapture as (Bitmap?, Throwable?) -> Unit
                
                val captureState = screenCaptureController.isEnabled.value
                
                // Nothing is captured and endCapture is not called when capture is disabled.
                if (captureState) {
                    try {
                        val firstView = viewState.value as View?
                        val secondView = viewData.value as View?
                        val thirdView = searchResult.value as View?
                        val callback = BitmapCallback(onCapturedScreen, 1)
                        
                        TransitResultUtils.captureDrawnViews(firstView, secondView, thirdView, callback)
                    } catch (e: Throwable) {
                        AppUiUtils.logException("Exception ${e.message}")
                        onCapturedScreen.invoke(null, e)
                    } finally {
                        screenCaptureController.endCapture()
                    }
                }
                Unit
            }
        }
    }

    /** The fixed items of the timetable station selection's list (BookmarkListContent): room, section titles, empty lines. */
    companion object {
        @JvmField val afterHeader = selectionItem(-1) { SelectionSpace(8) }
        @JvmField val bookmarkHeader = selectionItem(-2) { SectionTitle(androidx.compose.ui.res.stringResource(R.string.select_station_bookmark)) }
        @JvmField val bookmarkEmpty = selectionItem(-3) { SectionNote(androidx.compose.ui.res.stringResource(R.string.select_station_no_bookmark)) }
        @JvmField val afterBookmarks = selectionItem(-4) { SelectionSpace(8) }
        @JvmField val historyHeader = selectionItem(-5) { SectionTitle(androidx.compose.ui.res.stringResource(R.string.label_history)) }
        @JvmField val historyEmpty = selectionItem(-6) { SectionNote(androidx.compose.ui.res.stringResource(R.string.label_no_history)) }
        @JvmField val afterHistory = selectionItem(-7) { SelectionSpace(8) }
        @JvmField val noPermission = selectionItem(-8) { SectionNote(androidx.compose.ui.res.stringResource(R.string.label_intro_location_permission)) }
        @JvmField val footer = selectionItem(-9) { SelectionSpace(24) }
    }
}
