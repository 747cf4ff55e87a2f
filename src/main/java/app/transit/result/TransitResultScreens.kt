/*
 * Builds the Compose UI for a transit route result screen: a bottom-sheet action menu of tiles and
 * the main result content. ActionMenu lays out three rows of two equal-width ActionMenuItem tiles,
 * each sending its click to one ActionMenuViewModel method, and ends with a close button that
 * hides the sheet. TransitResultContent collects StateFlows from the result, facility, cache and
 * shared view models and keeps a pager over the route list. It starts effects for back press,
 * paging, tab navigation, loading and popups, then hands all of this state to TransitResultBody
 * inside the common scaffold. The isFromTop flag picks between a first and a second set of
 * facility flows and view-model keys.
 */
package app.transit.result

import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.compose.theme.TrackScreen as LogScreenView
import app.compose.components.TitleBar as SheetHeader
import app.dimens.MenuHorizontalPadding
import app.menu.ActionMenuViewModel
import app.scaffold.CommonScreenScaffold
import app.theme.ActionItemBorder
import app.theme.ActionItemLabel
import app.theme.CloseButtonBorder
import app.compose.color.ColorPalette.ScreenBackground
import com.altezo.android.R
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.viewmodel.CacheApiViewModel
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitResultViewModel
import kotlinx.coroutines.launch

/**
 * One tappable tile: icon above a bold label, inside a rounded outlined box sized by the caller's
 * modifier, usually a row weight.
 */
@Composable
fun ActionMenuItem(
    modifier: Modifier,
    label: String,
    @DrawableRes iconRes: Int,
    onClick: () -> Unit
) {
    // The stroke is split into width and brush because this overload of Modifier.border also takes
    // the theme's small shape.
    val border = BorderStroke(1.dp, ActionItemBorder)
    // clip comes before clickable, so the press ripple is clipped to the same rounded shape as the
    // border.
    Column(
        modifier = modifier
            .border(border.width, border.brush, MaterialTheme.shapes.small)
            .clip(MaterialTheme.shapes.small)
            .padding(vertical = 16.dp)
            .clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon has no content description, so the label text is what accessibility services
        // read.
        Image(painter = painterResource(id = iconRes), contentDescription = null)
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = label,
            style = TextStyle(color = ActionItemLabel, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        )
    }
}

/**
 * Sheet content for route actions; it never shows or hides itself except through the two close
 * controls, which both call sheetState.hide(), and all other taps go to the view model and leave
 * the sheet open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActionMenu(
    sheetState: SheetState,
    viewModel: ActionMenuViewModel
) {
    // Scope bound to this composition, needed because sheetState.hide() is a suspend call that
    // animates the sheet; its jobs are cancelled when the menu leaves composition.
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        // The header's trailing close icon gets the same scope and sheet state, so it closes the
        // sheet the same way as the bottom button.
        SheetHeader(
            title = stringResource(id = R.string.menu_action_line),
            fontSize = 17.sp,
            trailingContent = { SheetCloseIcon(coroutineScope, sheetState) }
        )
        Spacer(modifier = Modifier.height(24.dp))

        // Each row gives both tiles weight 1f, so they split the width left after the spacer
        // equally; the spacer equals the side padding, so inner and outer gaps match.
        Row(modifier = Modifier.padding(horizontal = MenuHorizontalPadding)) {
            ActionMenuItem(
                modifier = Modifier.weight(1f),
                label = stringResource(id = R.string.menu_action_timetable),
                iconRes = R.drawable.ic_menu_timetable
            ) {
                viewModel.openTimetable()
            }
            Spacer(modifier = Modifier.width(MenuHorizontalPadding))
            ActionMenuItem(
                modifier = Modifier.weight(1f),
                label = stringResource(id = R.string.menu_action_boarding_position),
                iconRes = R.drawable.ic_boarding_position
            ) {
                viewModel.openBoardingPosition()
            }
        }
        Spacer(modifier = Modifier.height(8.dp))

        Row(modifier = Modifier.padding(horizontal = MenuHorizontalPadding)) {
            ActionMenuItem(
                modifier = Modifier.weight(1f),
                label = stringResource(id = R.string.menu_action_map),
                iconRes = R.drawable.ic_map
            ) {
                viewModel.openMap()
            }
            Spacer(modifier = Modifier.width(MenuHorizontalPadding))
            ActionMenuItem(
                modifier = Modifier.weight(1f),
                label = stringResource(id = R.string.menu_action_hotel),
                iconRes = R.drawable.ic_hotel
            ) {
                viewModel.openHotel()
            }
        }
        Spacer(modifier = Modifier.height(8.dp))

        Row(modifier = Modifier.padding(horizontal = MenuHorizontalPadding)) {
            ActionMenuItem(
                modifier = Modifier.weight(1f),
                label = stringResource(id = R.string.ua1510_screen_title_transit_function_reroute),
                iconRes = R.drawable.ic_reroute
            ) {
                viewModel.openReroute()
            }
            Spacer(modifier = Modifier.width(MenuHorizontalPadding))
            ActionMenuItem(
                modifier = Modifier.weight(1f),
                label = stringResource(id = R.string.menu_action_report),
                iconRes = R.drawable.ic_report
            ) {
                viewModel.openReport()
            }
        }
        Spacer(modifier = Modifier.height(32.dp))

        Box(modifier = Modifier.padding(horizontal = MenuHorizontalPadding)) {
            // hide() suspends until the animation ends, so it is launched rather than called from
            // the click lambda.
            Button(
                onClick = { coroutineScope.launch { sheetState.hide() } },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(1.dp, CloseButtonBorder),
                colors = ButtonDefaults.buttonColors(containerColor = ScreenBackground),
                contentPadding = PaddingValues(12.dp)
            ) {
                CloseButtonLabel()
            }
        }
        Spacer(modifier = Modifier.height(28.dp))
    }
}

/**
 * Screen body for route results; unless a viewModel is passed in, the default one uses key
 * "MainResultRoute" or "SecondResultRoute" by isFromTop, so both screens can hold separate
 * instances in one store owner, and it gets indexRoute written on each call.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun TransitResultContent(
    modifier: Modifier,
    tabNavController: NavController,
    mainNavController: NavController,
    indexRoute: Int,
    isFromTop: Boolean,
    isFromSelectRoute: Boolean,
    isOpenShowCase: Boolean,
    routeId: Boolean,
    isOnlyLoadDetail: Int,
    dateInMillis: Long,
    viewModel: TransitResultViewModel = hiltViewModel<TransitResultViewModel>(
        key = if (isFromTop) "MainResultRoute" else "SecondResultRoute"
    ).apply { this.indexRoute = indexRoute },
    facilityViewModel: FacilityNearPageViewModel = hiltViewModel(),
    sharedViewModel: SharedViewModel,
    modifierBottomBar: Modifier,
    cacheViewModel: CacheApiViewModel = hiltViewModel()
) {

    // remember keeps one flow instance across recompositions, so collectAsState does not
    // resubscribe or call getTabRoute() again on every recomposition.
    val baseDataState = remember { viewModel.eKNorikaeModel }.collectAsState()

    val baseRouteState = remember { viewModel.getTabRoute() }.collectAsState()

    val currentSelectedRouteState =
        remember { cacheViewModel.onApiCacheDone }.collectAsState()

    // Not remembered because the flow is read as a property and isFromTop only picks which one; a
    // changed isFromTop switches collection to the other flow.
    val onOldHouseRouteSuccess = if (isFromTop) {
        facilityViewModel.onOldHouseRouteSuccess.collectAsState()
    } else {
        facilityViewModel.onOldHouseRouteSecondSuccess.collectAsState()
    }
    val onRentRouteSuccess = if (isFromTop) {
        facilityViewModel.onRentRouteSuccess.collectAsState()
    } else {
        facilityViewModel.onRentRouteSecondSuccess.collectAsState()
    }
    val getDataHotel = if (isFromTop) {
        facilityViewModel.dataHotel.collectAsState()
    } else {
        facilityViewModel.hotelsSecond.collectAsState()
    }

    // initialPage is read only when the pager state is first created; the page count lambda reads
    // the collected route list, so the page count follows it as it changes.
    val pagerState = rememberPagerState(initialPage = viewModel.indexRoute) {
        baseRouteState.value.size
    }
    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val context = LocalContext.current

    // Nullable station held here and exposed to TransitResultBody only as the getter and setter
    // lambdas below; null means no station is set.
    var isPlayTTS by remember { mutableStateOf<EKNorikaeRouteCellStation?>(null) }
    val showDialog = remember { mutableStateOf(false) }
    val showPopup = remember { mutableStateOf(false) }
    val showSheet = remember { mutableStateOf(false) }
    val selectedList = remember { mutableStateOf(emptyList<Any>()) }
    // 0L until the body stores a time; kept with selectedList and showSheet so it lasts across
    // recompositions.
    val selectedTime = remember { mutableStateOf(0L) }

    val isFirstShowCase =
        remember { sharedViewModel.isOpenShowcase }.collectAsState()

    val isWarningFullDb =
        remember { viewModel.isWarningFullDBBriraRel() }.collectAsState()

    // Second composition-bound scope, handed to the page-scroll observer and the body so their
    // work is cancelled when this screen leaves composition.
    val effectScope = rememberCoroutineScope()

    val onSuccessSaveRoute =
        viewModel.saveRouteInCaseBriraRelSuccess.collectAsState()

    // Keyed on the emitted value: each new value cancels any running handler and starts it again,
    // while an equal value does not restart it.
    LaunchedEffect(onSuccessSaveRoute.value) {
        handleSaveRouteSuccess(onSuccessSaveRoute, tabNavController, pagerState, isOnlyLoadDetail, viewModel)
    }

    // The arguments are literal brace strings, so the logged route is the template itself, for
    // example "TransitResultRoute?indexRoute={indexRoute}&isAdvice={isAdvice}&...", not the
    // current values.
    LogScreenView(
        "transit_result",
        String.format(
            "TransitResultRoute?indexRoute=%s&isAdvice=%s&typeSearch=%s&isFromTop=%s&dateSearch=%s",
            "{indexRoute}", "{isAdvice}", "{typeSearch}", "{isFromTop}", "{dateSearch}"
        )
    )

    // Always enabled, so system back is handled by handleBackPress for as long as this screen is
    // composed.
    BackHandler(enabled = true) {
        handleBackPress(viewModel, isFromTop, isOpenShowCase, tabNavController, isFirstShowCase)
    }

    // Restarts on every settled page change, cancelling the previous handler if it is still
    // suspended.
    LaunchedEffect(pagerState.currentPage) {
        handlePageChange(viewModel, pagerState, isFromTop, isFromSelectRoute)
    }

    LaunchedEffect(tabNavController) {
        observeTabNavigation(tabNavController, viewModel)
    }

    // The Unit-keyed effects below run once per entry into composition; they start in declaration
    // order but run side by side once any of them suspends.
    LaunchedEffect(Unit) {
        loadInitialRoutes(
            cacheViewModel, viewModel, dateInMillis, tabNavController,
            isFromTop, isOnlyLoadDetail, isOpenShowCase, isFromSelectRoute
        )
    }

    // Runs again whenever the cache view model publishes a new completion value, receiving the
    // State objects so it can read their latest values.
    LaunchedEffect(currentSelectedRouteState.value) {
        handleApiCacheDone(
            cacheViewModel, viewModel, isFromSelectRoute, isFromTop, tabNavController,
            isOnlyLoadDetail, isOpenShowCase, routeId, currentSelectedRouteState, baseDataState
        )
    }

    LaunchedEffect(Unit) {
        observePageScroll(pagerState, viewModel, effectScope)
    }

    LaunchedEffect(Unit) {
        observeRouteEvents(
            viewModel, isFromTop, isFromSelectRoute, isOpenShowCase,
            tabNavController, isOnlyLoadDetail, routeId
        )
    }

    LaunchedEffect(Unit) {
        observeSelectedPage(viewModel, pagerState)
    }

    LaunchedEffect(Unit) {
        observeDetailEvents(
            viewModel, tabNavController, pagerState, isOnlyLoadDetail,
            routeId, isFromSelectRoute, isFromTop
        )
    }

    LaunchedEffect(Unit) {
        observePopupEvents(viewModel, showPopup)
    }

    // DisposableEffect's block must end in an onDispose result, so trackTabDestination has to
    // return that result, which cleans up when the nav controller changes or the screen leaves.
    DisposableEffect(tabNavController) {
        trackTabDestination(tabNavController, pagerState, viewModel, baseDataState, isFromTop, indexRoute)
    }

    // The scaffold takes loading flags from both the result and cache view models plus the toast
    // message, and draws the body as its content.
    CommonScreenScaffold.showSearchResultRoute(
        viewModel = viewModel,
        isLoading = viewModel.isLoading,
        connectedState = cacheViewModel.isLoading,
        backgroundColor = ScreenBackground,
        containerColor = ScreenBackground,
        toastMsg = viewModel.toastMsg
    ) {
        // Arguments are positional and several share a type, such as the MutableState<Boolean>
        // values, so their order must match TransitResultBody's parameter list exactly.
        TransitResultBody(
            sheetState,
            viewModel,
            sharedViewModel,
            coroutineScope,
            tabNavController,
            { isPlayTTS },
            { isPlayTTS = it },
            isFirstShowCase,
            isFromSelectRoute,
            pagerState,
            baseDataState,
            isFromTop,
            isOpenShowCase,
            baseRouteState,
            modifier,
            modifierBottomBar,
            mainNavController,
            effectScope,
            isOnlyLoadDetail,
            routeId,
            showSheet,
            selectedTime,
            selectedList,
            context,
            showDialog,
            getDataHotel,
            onOldHouseRouteSuccess,
            onRentRouteSuccess,
            facilityViewModel,
            isWarningFullDb,
            showPopup
        )
    }

}
