/*
 * Builds a Compose screen for setting a transit alarm from a searched route. AlarmScreen collects
 * the view model's flows as state, asks for location permission once, and runs effects keyed on
 * the schedule, route-reload and timer values. It then passes the plain values down to
 * NorikaeResult. NorikaeResult draws nothing until the route model has at least one route; after
 * that it stacks a header, the transit date, an optional overtime banner, a tab row, a pager of
 * route pages and a set-alarm button. A tab tap updates the view model, scrolls the tab strip and
 * moves the pager, so all three stay in step.
 */
package app.alarm.ui

import U.*

import android.Manifest
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.compose.color.ColorPalette
import app.route.compose.ContentContainer
import app.theme.Dimens
import androidx.compose.runtime.currentComposer
import com.altezo.android.model.BriraRelDTO
import app.lasttrain.alarm.TransitDateRow
import app.compose.theme.ClickableCard as AppButton
import app.compose.modifier.clickableItem
import app.ui.scaffold.AppScaffold
import app.text.SearchUiHelpers as DateUtil
import com.altezo.android.R
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.BriraRelMyLocationViewModel
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lowered.call

/**
 * Wraps the alarm header in a white container that sizes to its content, with header-width side
 * padding and 4.dp above and below.
 */
@Composable
fun Placeholder() {
    ContentContainer(
        modifier = Modifier
            .background(ColorPalette.White, RectangleShape)
            .wrapContentHeight()
            .padding(horizontal = Dimens.HeaderHorizontalPadding, vertical = 4.dp)
    ) {
        AlarmHeaderContent()
    }
}

/**
 * Draws a horizontally scrollable strip of fixed-width tabs and reports taps by index; the caller
 * owns the selected index, so the highlight only moves when the caller passes a new selectedIndex
 * back in.
 */
@Composable
public fun TabRow(tabs: List<String>, selectedIndex: Int, onTabSelected: (Int) -> Unit) {
    // A tap handler is not a suspend context, so the suspend scroll animation is launched in this
    // composition-bound scope.
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // The scroll offset below assumes every tab is exactly this width; changing it or the 4.dp
    // spacer without updating the other misaligns the scroll target.
    val tabWidth = 78.dp
    val density = LocalDensity.current
    // Horizontal scroll keeps tabs that run past the screen edge reachable; the outer 4.dp padding
    // is applied before the scroll, so it stays fixed and does not scroll with the tabs.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp)
            .horizontalScroll(scrollState),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        tabs.forEachIndexed { index, text ->
            TabItem(
                modifier = Modifier.width(tabWidth),
                text = text,
                selected = selectedIndex == index,
                onClick = {
                    onTabSelected(index)
                    // keep the tapped tab in view
                    coroutineScope.launch {
                        // animateScrollTo takes pixels, so this offset is the tab index times the
                        // 78.dp width plus the 4.dp spacer, converted to pixels for the screen density.
                        scrollState.animateScrollTo(with(density) { ((tabWidth + 4.dp) * index).roundToPx() })
                    }
                }
            )
            // A spacer goes only between tabs, never after the last one, so tab i starts at i ×
            // (78 + 4).dp; for example, index 2 starts at 164.dp, which matches the value computed
            // in the tap handler.
            if (index < tabs.size - 1) {
                Spacer(Modifier.width(4.dp))
            }
        }
    }
}

/**
 * Draws one tab whose look depends only on selected, and forwards clicks unchanged.
 */
@Composable
public fun TabItem(modifier: Modifier, text: String, selected: Boolean, onClick: () -> Unit) {
    // Only the top corners are rounded, so the flat bottom edge meets the divider that
    // NorikaeResult draws under the strip.
    val shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
    // A selected tab uses Primary for both its border and its fill, so the border blends in; an
    // unselected tab is white with a TabBorder outline.
    val borderColor = if (selected) ColorPalette.Primary else ColorPalette.TabBorder
    val backgroundColor = if (selected) ColorPalette.Primary else ColorPalette.White
    Row(
        modifier = modifier
            .border(0.2.dp, borderColor, shape)
            .background(backgroundColor, shape)
            .clickableItem(onClick = { onClick() })
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The check icon and its 4.dp gap appear only on the selected tab, which shifts its
        // centred text to the right.
        if (selected) {
            Image(painterResource(R.drawable.ic_checked_white), contentDescription = null)
            Spacer(Modifier.width(4.dp))
        }
        Text(
            text = text,
            color = if (selected) ColorPalette.White else ColorPalette.TextSecondary,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Screen entry point: it turns view model flows into state, wires the permission, back and alarm
 * effects, and hands everything to NorikaeResult inside the app scaffold.
 */
@Composable
fun AlarmScreen(
    navController: NavHostController,
    viewModel: BriraRelMyLocationViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // The job is kept in remembered state so it survives recomposition and TimerStartAction can
    // see any job started earlier; it is lost when the screen leaves composition.
    val timerJob = remember { mutableStateOf<Job?>(null) }
    // Each collectAsState below recomposes the screen whenever the matching view model flow emits
    // a new value.
    val timeAlarms = viewModel.timeAlarms.collectAsState()
    val tabs = viewModel.tabs.collectAsState()
    val onReloadSearchRouteSuccess = viewModel.onReloadSearchRouteSuccess.collectAsState()
    val currentTab = viewModel.currentTab.collectAsState()
    val dataRoute = viewModel.dataRoute.collectAsState()
    val isOvertimeAllTimeOfRoute = viewModel.isOvertimeAllTimeOfRoute.collectAsState()
    val isShowSettingPermissionDialog = viewModel.isShowSettingPermissionDialog.collectAsState()
    val onScheduleAlarm = viewModel.onScheduleAlarm.collectAsState()
    val myLocation = viewModel.myLocation.collectAsState()
    val isOvertimeAllRoute = viewModel.isOvertimeAllRoute.collectAsState()
    val isTimerRunning = viewModel.isTimerRunning.collectAsState()
    val isLastTrain = viewModel.isLastTrain.collectAsState()
    val isWarning = viewModel.isWarning.collectAsState()
    val isOvertimeRouteSelected = viewModel.isOvertimeRouteSelected.collectAsState()
    val isOnlyWalking = viewModel.isOnlyWalking.collectAsState()
    val isOnlyGoByTaxi = viewModel.isOnlyGoByTaxi.collectAsState()
    // The location client is created once per composition and handed to the permission callback,
    // so the result handler does not create a new client each time.
    val fusedLocationClient = remember { LocationServices.getFusedLocationProviderClient(context) }
    // The map of permission results goes to onLocationPermissionResult together with the context,
    // the location client and the view model.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        onLocationPermissionResult(result, context, fusedLocationClient, viewModel)
    }
    // System back runs the close handler built for this view model, with 0 passed in, and calls
    // the returned lambda right away, whereas the toolbar back button in the scaffold only pops
    // the back stack.
    BackHandler {
        AlarmCloseHandler(viewModel, navController, 0)()
    }
    // This effect restarts whenever the scheduled-alarm value changes, and the run for the
    // previous value is cancelled.
    LaunchedEffect(onScheduleAlarm.value) {
        SetAlarmCoroutine(onScheduleAlarm, viewModel, context, navController)
    }
    // Keyed on Unit, so fine and coarse location are requested once when the screen enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        permissionLauncher.launch(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        )
    }
    // This effect runs again each time a new route search result arrives, and it also receives the
    // current selected-route overtime state.
    LaunchedEffect(onReloadSearchRouteSuccess.value) {
        SyncNorikaeDataCoroutine(onReloadSearchRouteSuccess, isOvertimeRouteSelected, viewModel)
    }
    // Restarted on each change of the timer flag; the remembered timerJob is passed in so the
    // timer can be tracked across restarts.
    LaunchedEffect(isTimerRunning.value) {
        TimerStartAction(isTimerRunning, dataRoute, timeAlarms, viewModel, timerJob)
    }
    // Loading and toast state go straight from the view model to the scaffold, while the route
    // content gets values that were already collected.
    AppScaffold(
        title = stringResource(R.string.ua1515_screen_title_transit_alarm_departuretime),
        viewModel = viewModel,
        isLoading = viewModel.isLoading,
        backgroundColor = ColorPalette.ScreenBackground,
        showBack = true,
        onBack = { navController.popBackStack() },
        toastMsg = viewModel.toastMsg,
        topBarActions = { AlarmTopBarActions(navController) },
        content = {
            NorikaeResult(
                isOnlyWalking = isOnlyWalking.value,
                isOnlyGoByTaxi = isOnlyGoByTaxi.value,
                isOvertimeAllRoute = isOvertimeAllRoute.value,
                myLocation = myLocation.value,
                norikaeModel = onReloadSearchRouteSuccess.value,
                routeModel = dataRoute.value,
                isLastTrain = isLastTrain.value,
                isWarning = isWarning.value != null,
                selectedTab = currentTab.value,
                timeAlarms = timeAlarms.value,
                tabs = tabs.value,
                isOvertimeAllTimeOfRoute = isOvertimeAllTimeOfRoute.value,
                onTabSelected = { viewModel.setCurrentTab(it) },
                onAlarmClick = { viewModel.updateAlarmTime(currentTab.value, it) },
                onSetAlarmClick = { AlarmSetupAction(viewModel, context, 0)() }
            )
            if (isShowSettingPermissionDialog.value) {
                // The permission-settings dialog is drawn over the content only while the view
                // model flag is true.
                SettingPermissionDialog(context, viewModel)
            }
        }
    )
}

/**
 * Draws the route result: the header, date, overtime banner, tabs, a pager of route pages and the
 * set-alarm button. The click callbacks reach the caller only through onTabSelected, onAlarmClick
 * and onSetAlarmClick.
 */
@Composable
fun NorikaeResult(
    isOnlyWalking: Boolean,
    isOnlyGoByTaxi: Boolean,
    isOvertimeAllRoute: Boolean,
    myLocation: LatLng?,
    norikaeModel: EKNorikaeModel?,
    routeModel: EKNorikaeRouteModel?,
    isLastTrain: Boolean,
    isWarning: Boolean,
    selectedTab: Int,
    timeAlarms: List<*>,
    tabs: List<String>,
    isOvertimeAllTimeOfRoute: Boolean,
    onTabSelected: (Int) -> Unit,
    onAlarmClick: (Int) -> Unit,
    onSetAlarmClick: () -> Unit
) {
    // A null model counts as zero routes, so nothing at all is drawn until a route search gives at
    // least one route.
    val routeSize = if (norikaeModel != null) norikaeModel.routeSize() else 0
    if (routeSize > 0) {
        val coroutineScope = rememberCoroutineScope()
        // The page count lambda reads tabs.size, so the pager follows the current tab list.
        val pagerState = rememberPagerState(initialPage = 0) { tabs.size }
        Column(modifier = Modifier.fillMaxSize()) {
            Placeholder()
            Spacer(Modifier.height(8.dp))
            // Uses the lowered call form with an explicit composer; the second argument is 3 when
            // a warning is present and 2 otherwise.
            TransitDateRow(norikaeModel?.transitDate ?: "", if (isWarning) 3 else 2, null, currentComposer, 0, 4)
            // The 24.dp gap replaces the banner only when a warning exists and not every route is
            // overtime; every other combination, including no warning at all, shows the banner.
            if (!isOvertimeAllRoute && isWarning) {
                Spacer(Modifier.height(24.dp))
            } else {
                Spacer(Modifier.height(6.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                        .background(ColorPalette.WarningBackground, RectangleShape)
                        .border(1.dp, ColorPalette.WarningBorder, RectangleShape)
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(painterResource(R.drawable.ic_mypage_notification), contentDescription = null)
                    Spacer(Modifier.width(8.dp))
                    val transitDate = norikaeModel?.transitDate
                    // The transit date is parsed with a Japanese pattern such as year, month, day
                    // and weekday; a missing transit date leaves date null and selects the
                    // fallback below.
                    val date: Date? = if (transitDate != null) {
                        DateUtil.parseDateWith(transitDate, "yyyy年M月d日(E)", Locale.JAPAN)
                    } else {
                        null
                    }
                    // message shows the day range the overtime spans: today..tomorrow, or the day before the transit date..transit date
                    val message = if (date == null) {
                        // With no parsed date, the range shown is today's day of month to
                        // tomorrow's.
                        val today = Calendar.getInstance()
                        val nextDay = Calendar.getInstance()
                        // Calendar is lenient by default, so a day past the month's end rolls
                        // over; on 31 January, for example, day 32 becomes 1 February, and the
                        // message gets 31 and 1.
                        nextDay.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) + 1)
                        stringResource(
                            R.string.msg_overtime_all_route,
                            today.get(Calendar.DAY_OF_MONTH),
                            nextDay.get(Calendar.DAY_OF_MONTH)
                        )
                    } else {
                        // Only the day of month is read from this calendar, so the time of day
                        // taken from the parsed date does not matter.
                        val transitDay = Calendar.getInstance()
                        transitDay.time = date
                        val previousDay = Calendar.getInstance()
                        // This starts from the transit date and steps back one day, so day 1
                        // becomes the last day of the month before the transit date's month.
                        previousDay.time = date
                        previousDay.add(Calendar.DAY_OF_MONTH, -1)
                        stringResource(
                            R.string.msg_overtime_all_route,
                            previousDay.get(Calendar.DAY_OF_MONTH),
                            transitDay.get(Calendar.DAY_OF_MONTH)
                        )
                    }
                    // The weight lets the message take the width left beside the icon and wrap
                    // there, instead of pushing past the banner.
                    Text(
                        text = message,
                        modifier = Modifier.weight(1.0f, true),
                        color = ColorPalette.WarningText,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
                Spacer(Modifier.height(16.dp))
            }
            Text(
                text = stringResource(R.string.label_station_search_route),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                color = ColorPalette.TextSecondary,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(Modifier.height(8.dp))
            // A tap updates the caller's tab and then animates the pager, which keeps the
            // highlighted tab and the visible page on the same index.
            TabRow(tabs, selectedTab) { index ->
                onTabSelected(index)
                coroutineScope.launch { pagerState.animateScrollToPage(index) }
            }
            Divider(Modifier.fillMaxWidth(), color = ColorPalette.Primary, thickness = 2.dp, startIndent = 0.dp)
            // User swiping is off, so the page only changes through a tab tap, which keeps the
            // pager from drifting away from selectedTab.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1.0f),
                userScrollEnabled = false
            ) { page ->
                // The route page: the alarm card of the route (nothing without one).
                @Suppress("UNCHECKED_CAST")
                NorikaeRoutePageContent(
                    routeModel,
                    isOnlyWalking,
                    isOnlyGoByTaxi,
                    myLocation,
                    isOvertimeAllTimeOfRoute,
                    isLastTrain,
                    timeAlarms as List<BriraRelDTO>,
                    onAlarmClick
                ).invoke(this, page, currentComposer, 0)
            }
            // The button is disabled for walking-only routes, taxi-only routes and routes that are
            // overtime at all times; the click handler checks the overtime flag again before it
            // calls onSetAlarmClick.
            AppButton(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 22.dp),
                text = stringResource(R.string.support_alarm_set),
                backgroundColor = ColorPalette.Primary,
                textColor = ColorPalette.White,
                fontSize = 15.sp,
                enabled = !isOnlyWalking && !isOnlyGoByTaxi && !isOvertimeAllTimeOfRoute,
                onClick = {
                    if (!isOvertimeAllTimeOfRoute) onSetAlarmClick()
                }
            )
        }
    }
}

/** [AlarmScreen] as the lowered routes call it (composer, changed flags): a null view model is the screen's own. */
@JvmName("AlarmScreenLowered")
fun AlarmScreen(navController: NavHostController, viewModel: BriraRelMyLocationViewModel?, composer: androidx.compose.runtime.Composer, changed: Int) =
    composer.call(changed) { AlarmScreen(navController, viewModel ?: hiltViewModel()) }
