/*
 * Packs four unrelated callbacks into one function object. Each constructor fixes a branch number
 * and spreads its arguments over the same nine fields, and invoke casts those fields back
 * according to that branch. Branch 0 handles a tapped timetable train by filling station, time,
 * type and key states, then raising a confirm or alert popup. Branch 1 appends traffic-line rows
 * to a lazy list. Branch 2 reacts to a location permission result. Branch 3 builds and returns a
 * view tree of ComposeViews inside a scroll view. A field's meaning depends on which constructor
 * ran, so a change to one constructor's mapping must be matched in invoke.
 */
package app.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.MutableState
import airplane.timetable.ui.TimetableListContent
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.widget.NestedScrollView
import app.lasttrain.ui2.TorvofenTimetableScreenLambda
import app.timetable.ui2.ComposableSwitchLambda
import app.timetable.ui2.TimetableComposable
import app.traffic.compose.TrafficSectionItem as LazyItemsHolder
import app.traffic.compose.TrafficListItemLambda
import c0.m_2
import capture.ContentLambda
import capture.ContentViewPoster
import com.altezo.android.R
import com.altezo.android.model.TimetableTrainDataDTO
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TimetableViewModel
import com.altezo.android.viewmodel.TrafficViewModel
import com.altezo.android.viewmodel.TransitViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import logging.AppLog
import androidx.navigation.NavController
import androidx.core.content.ContextCompat
import E.item
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

class TransitScreenLambda : Function1<Any?, Any?> {

    /**
     * Set once per constructor to 3, 1, 2 or 0 and never changed, so one instance always runs the
     * same case of invoke.
     */
    private val branch: Int;

    /**
     * View-building variant: invoke expects a Context and returns the root FrameLayout instead of
     * Unit.
     */
    constructor(
        headerState: MutableState<Any?>,
        contentViewState: MutableState<Any?>,
        header: ComposableLambda,
        contentHeader: ComposableLambda,
        contentList: ComposableLambda,
        footer: ComposableLambda,
        scrollViewState: MutableState<Any?>,
        contentTimeViewState: MutableState<Any?>,
        contentTime: ComposableLambda,
    ) : super() {
        this.branch = 3
        // headerState and contentViewState are outputs, receiving the header and list ComposeViews
        // in invoke, and scrollViewState receives the NestedScrollView.
        this.startState = headerState
        this.endState = contentViewState
        this.primary = header
        this.secondary = contentHeader
        this.tertiary = contentList
        this.quaternary = footer
        this.quinary = scrollViewState
        this.senary = contentTimeViewState
        this.septenary = contentTime
    }

    /**
     * Traffic-list variant: invoke expects a LazyListScope and appends rows to it.
     */
    constructor(
        nearLines: SnapshotStateList<*>,
        tabController: NavController,
        navController: NavController,
        trafficViewModel: TrafficViewModel,
        bookmarkTrafficLines: SnapshotStateList<*>,
        historyTrafficLines: SnapshotStateList<*>,
        permissionGranted: MutableState<Any?>,
        locationAcquiring: MutableState<Any?>,
        locationPermissionLauncher: ActivityResultLauncher<*>,
    ) : super() {
        this.branch = 1
        this.primary = nearLines
        this.quinary = tabController
        this.senary = navController
        this.secondary = trafficViewModel
        this.tertiary = bookmarkTrafficLines
        this.quaternary = historyTrafficLines
        // permissionGranted and locationAcquiring must hold non-null Booleans when invoke runs,
        // since both are cast directly to decide the nearby-lines row.
        this.startState = permissionGranted
        this.endState = locationAcquiring
        this.septenary = locationPermissionLauncher
    }

    /**
     * Permission-result variant: invoke expects a Boolean telling whether location permission was
     * granted.
     */
    constructor(
        context: Context,
        fusedLocationClient: FusedLocationProviderClient,
        locationFunction: MutableState<Any?>,
        transitViewModel: TransitViewModel,
        showPopupError: MutableState<Any?>,
        navController: NavController,
        sharedViewModel: SharedViewModel,
        tabNavController: androidx.navigation.NavHostController,
        facilityNearPageViewModel: FacilityNearPageViewModel,
    ) : super() {
        this.branch = 2
        this.primary = context
        this.quinary = fusedLocationClient
        // locationFunction is read as a nullable Int on denial and set to null afterwards.
        this.startState = locationFunction
        this.senary = transitViewModel
        this.endState = showPopupError
        this.secondary = navController
        this.tertiary = sharedViewModel
        this.quaternary = tabNavController
        this.septenary = facilityNearPageViewModel
    }

    /**
     * Timetable-train variant: invoke expects the tapped TimetableTrainDataDTO and writes its
     * details into the given states.
     */
    constructor(
        timetableViewModel: TimetableViewModel,
        stationStart: MutableState<Any?>,
        stationEnd: MutableState<Any?>,
        stationArrivalTime: MutableState<Any?>,
        trainType: MutableState<Any?>,
        selectTimetableKey: MutableState<Any?>,
        searchable: MutableState<Any?>,
        showConfirmPopup: MutableState<Any?>,
        showAlertPopup: MutableState<Any?>,
    ) : super() {
        this.branch = 0
        this.primary = timetableViewModel
        this.startState = stationStart
        this.endState = stationEnd
        this.quinary = stationArrivalTime
        this.senary = trainType
        this.secondary = selectTimetableKey
        this.tertiary = searchable
        this.quaternary = showConfirmPopup
        this.septenary = showAlertPopup
    }

    /**
     * The nine slots are shared by all variants. Because every cast happens in invoke, pairing a
     * constructor with the wrong branch would fail with a ClassCastException at invoke time, not
     * at construction.
     */
    private val startState: MutableState<Any?>;
    private val endState: MutableState<Any?>;
    private val primary: Any?;
    private val secondary: Any?;
    private val tertiary: Any?;
    private val quaternary: Any?;
    private val quinary: Any?;
    private val senary: Any?;
    private val septenary: Any?;

    /**
     * Returns Unit for branches 0 to 2 and the built FrameLayout for branch 3.
     */
    override operator fun invoke(it: Any?): Any {
        when (this.branch) {
            0 -> {

                val trainTimetable = it as TimetableTrainDataDTO
                val stationStart = this.startState
                val stationEnd = this.endState
                val stationArrivalTime = this.quinary as MutableState<Any?>
                val trainType = this.senary as MutableState<Any?>
                val selectTimetableKey = this.secondary as MutableState<Any?>
                val searchable = this.tertiary as MutableState<Any?>
                val showConfirmPopup = this.quaternary as MutableState<Any?>
                val showAlertPopup = this.septenary as MutableState<Any?>
                // The departure station comes from the view model, not from the train. boundFor
                // and kind fall back to an empty string when null.
                stationStart.value = (this.primary as TimetableViewModel).departureStation
                stationEnd.value = trainTimetable.boundFor ?: ""
                // Uses the first time of the first station entry. If either list is empty or the
                // time is null, toString on the null gives the string "null", not an empty value.
                stationArrivalTime.value = trainTimetable.timetableTrainStationInfo.firstOrNull()?.arrivalDepartureTime?.firstOrNull()?.time.toString()
                trainType.value = trainTimetable.kind ?: ""
                // The key may be null, and that alone makes the train not searchable below.
                selectTimetableKey.value = trainTimetable.timetableKey?.key
                // For example, key "K1" with a.selected "false" gives true and opens the confirm
                // popup. A null key, or a.selected equal to "true", gives false and opens the
                // alert popup.
                searchable.value = (trainTimetable.a?.selected != "true" && selectTimetableKey.value != null)
                if (searchable.value as Boolean) {
                    showConfirmPopup.value = true
                } else {
                    showAlertPopup.value = true
                }
                return Unit
            }
            1 -> {

                val scope = it as LazyListScope
                val nearLines = this.primary as SnapshotStateList<*>
                val tabController = this.quinary as NavController
                val navController = this.senary as NavController
                val trafficViewModel = this.secondary as TrafficViewModel
                val bookmarkTrafficLines = this.tertiary as SnapshotStateList<*>
                val historyTrafficLines = this.quaternary as SnapshotStateList<*>
                val permissionGranted = this.startState
                val locationAcquiring = this.endState
                val locationPermissionLauncher = this.septenary as ActivityResultLauncher<*>
                // Rows are appended in a fixed order: tab switch, bookmarked lines, history lines,
                // nearby-lines header, exactly one state-dependent nearby row, then a bottom
                // spacer.
                scope.item(
                    content = m_2(
                        -930206140,
                        ComposableSwitchLambda(
                            4,
                            tabController,
                            navController,
                        ),
                        true,
                    )
                )
                // The bookmark row reads from trafficViewModel and bookmarkTrafficLines and
                // navigates with tabController.
                scope.item(
                    content = m_2(
                        -2039936211,
                        TimetableListContent(
                            trafficViewModel,
                            3,
                            bookmarkTrafficLines,
                            tabController,
                        ),
                        true,
                    )
                )
                // History and nearby lines share TrafficListItemLambda and differ only in the list
                // passed and the trailing 0 or 1.
                scope.item(
                    content = m_2(
                        1450615820,
                        TrafficListItemLambda(
                            historyTrafficLines,
                            tabController,
                            0,
                        ),
                        true,
                    )
                )
                scope.item(
                    content = LazyItemsHolder.NEARBY_LINES_HEADER
                )
                // 0: acquiring location, 1: no nearby lines, 2: permission not granted, 3: nearby lines
                when {
                    // Permission is checked first, so a denied permission shows the permission row
                    // even while acquiring or when nearby lines exist. With permission granted,
                    // acquiring outranks a non-empty list. For example, granted, not acquiring and
                    // an empty list gives 1.
                    permissionGranted.value as Boolean -> {
                        when {
                            locationAcquiring.value as Boolean -> 0
                            nearLines.isNotEmpty() -> 3
                            else -> 1
                        }
                    }
                    else -> 2
                }.let { branch ->
                    when (branch) {
                        // While a location is still being acquired, only a blank message row is
                        // shown.
                        0 -> {
                            scope.item(
                                content = LazyItemsHolder.BLANK_MESSAGE
                            )
                        }
                        1 -> {
                            scope.item(
                                content = LazyItemsHolder.NO_NEARBY_LINES
                            )
                        }
                        // The permission row gets locationPermissionLauncher so the user can
                        // request permission from it.
                        2 -> {
                            scope.item(
                                content = m_2(
                                    -426719676,
                                    TimetableComposable(
                                        locationPermissionLauncher,
                                        6,
                                    ),
                                    true,
                                )
                            )
                        }
                        3 -> {
                            // Only reached when permission is granted, acquisition has finished
                            // and nearLines is non-empty.
                            scope.item(
                                content = m_2(
                                    -204807995,
                                    TrafficListItemLambda(
                                        nearLines,
                                        tabController,
                                        1,
                                    ),
                                    true,
                                )
                            )
                        }
                    }
                }
                // The spacer is appended in every case, after the nearby row.
                scope.item(
                    content = LazyItemsHolder.BOTTOM_SPACER
                )
                return Unit
            }
            2 -> {

                val isLocationPermissionGranted = it as Boolean
                val context = this.primary as Context
                val fusedLocationClient = this.quinary as FusedLocationProviderClient
                val locationFunction = this.startState
                val showPopupError = this.endState
                val navController = this.secondary as NavController
                val sharedViewModel = this.tertiary as SharedViewModel
                val tabNavController = this.quaternary as androidx.navigation.NavHostController
                AppLog.d("hasLocationPermission: $isLocationPermissionGranted")
                val transitViewModel = this.senary as TransitViewModel
                if (isLocationPermissionGranted) {
                    // Even when told permission was granted, this re-checks both fine and coarse
                    // location. It returns early only if neither is held, so either one is enough
                    // to go on.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return Unit
                    }
                    // The last known location arrives asynchronously. The success listener is
                    // built from a TorvofenTimetableScreenLambda holding the states and view
                    // models it needs. This method returns Unit straight away, before any location
                    // is delivered.
                    fusedLocationClient.lastLocation.addOnSuccessListener(
                        com.google.firebase.crashlytics.internal.concurrency.b_2(
                            TorvofenTimetableScreenLambda(
                                locationFunction,
                                transitViewModel,
                                navController,
                                sharedViewModel,
                                showPopupError,
                                context,
                                tabNavController,
                                this.septenary as FacilityNearPageViewModel,
                            ),
                            10,
                        )
                    )
                } else {
                    // On denial, a locationFunction value of 3 clears the form through
                    // setDataForm(null). Any other value, including null, shows the
                    // not-allowed-location error text instead.
                    if (locationFunction.value as Int? == 3) {
                        transitViewModel.setDataForm(null)
                    } else {
                        showPopupError.value = context.getString(R.string.traffic_not_allowed_location)
                    }
                    locationFunction.value = null
                }
                return Unit
            }
            else -> {
                // The view tree is FrameLayout, then a vertical LinearLayout with the header, then
                // a NestedScrollView holding a vertical LinearLayout with the content header, list
                // and footer. Only the header stays outside the scroll view.
                val context = it as Context
                val headerState = this.startState
                val contentViewState = this.endState
                val header = this.primary as ComposableLambda
                val contentHeader = this.secondary as ComposableLambda
                val contentList = this.tertiary as ComposableLambda
                val footer = this.quaternary as ComposableLambda
                val scrollViewState = this.quinary as MutableState<Any?>
                val contentTimeViewState = this.senary as MutableState<Any?>
                val contentTime = this.septenary as ComposableLambda
                val layout = FrameLayout(context)
                // One strategy object is shared by all four ComposeViews.
                val strategy = ViewCompositionStrategy.Default
                val headerView = ComposeView(context).apply {
                    // generateViewId gives each view a runtime-unique id, so the views can be
                    // found by id without fixed resource ids.
                    id = View.generateViewId()
                    setViewCompositionStrategy(strategy)
                    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    setContent(composableLambdaInstance(1190623188, true, ContentLambda(header, 10)))
                }
                val contentHeaderView = ComposeView(context).apply {
                    id = View.generateViewId()
                    setViewCompositionStrategy(strategy)
                    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    setContent(composableLambdaInstance(-1235493978, true, ContentLambda(contentHeader, 9)))
                }
                // headerState gets the header view. The content header and footer views are not
                // stored in any state.
                headerState.value = headerView
                val contentListView = ComposeView(context).apply {
                    id = View.generateViewId()
                    setViewCompositionStrategy(strategy)
                    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    setContent(composableLambdaInstance(520367188, true, ContentLambda(contentList, 7)))
                }
                // contentViewState is assigned before the view is attached, so readers of the
                // state may see it while it is still detached.
                contentViewState.value = contentListView
                val footerView = ComposeView(context).apply {
                    id = View.generateViewId()
                    setViewCompositionStrategy(strategy)
                    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    setContent(composableLambdaInstance(-1543145722, true, ContentLambda(footer, 8)))
                }
                val outerLayout = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values of
                    // ViewGroup.LayoutParams, giving full width and content height like the other
                    // views.
                    layoutParams = FrameLayout.LayoutParams(-1, -2)
                    addView(headerView)
                }
                val scrollView = NestedScrollView(context, null).apply {
                    id = View.generateViewId()
                    isVerticalScrollBarEnabled = false
                }
                // The scroll view is published through scrollViewState before any children are
                // added to it.
                scrollViewState.value = scrollView
                val innerLayout = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    addView(contentHeaderView)
                    addView(contentListView)
                    addView(footerView)
                }
                // A NestedScrollView accepts only one direct child, which is why the three content
                // views are wrapped in innerLayout first.
                scrollView.addView(innerLayout)
                outerLayout.addView(scrollView)
                layout.addView(outerLayout)
                // Posted through headerView with a 1000 ms delay, so ContentViewPoster runs on the
                // main thread only after this method has returned the layout. It receives the list
                // and header views, the root layout, contentTime and contentTimeViewState, whose
                // casts are unchecked.
                @Suppress("UNCHECKED_CAST")
                headerView.postDelayed(ContentViewPoster(contentListView, headerView, context, contentTimeViewState as MutableState<ComposeView?>, layout, contentTime as @androidx.compose.runtime.Composable () -> Unit), 1000L)
                // The caller receives the root FrameLayout and is responsible for attaching it.
                return layout
            }
        }
    }
}
