package app.compose.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.pager.rememberPagerState
import app.home.place.HomePlaceGuideContent
import com.altezo.android.model.StationDTO
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.screen.AppScaffold
import com.altezo.android.R
import com.altezo.android.viewmodel.HomePlaceViewModel
import com.altezo.android.viewmodel.MyDataTrafficViewModel
import com.altezo.android.viewmodel.SharedViewModel
import lowered.call

/**
 * Registering a place (RegisterPlaceRoute?place_type&from_transit_screen; its caller: ComposableRouteHandler 14): the
 * body HomePlaceGuideContent, whose tabs show the station and spot histories and the nearby stations and bus
 * stops; its button saves the chosen place under [placeType] and goes back to the transit form or on to the completed
 * screen (SavePlaceAction).
 */
fun TransitComposables.homePlaceScreen(
    navController: NavController, placeType: Int, fromTransitScreen: Boolean, sharedViewModel: SharedViewModel,
    viewModel: HomePlaceViewModel?, composer: Composer, changed: Int,
) = composer.call(changed) {
    val vm = viewModel ?: hiltViewModel<HomePlaceViewModel>()
    // the place of the type, and the registration's screen view (MyPlaceLogCoroutine)
    LaunchedEffect(vm, placeType) { app.home.place.MyPlaceLogCoroutine(vm, placeType)(this) }
    val place = vm.myPlace.collectAsState()
    val placeState = remember { mutableStateOf<StationDTO?>(null) }.apply { value = place.value }
    val noneChosen = remember { mutableStateOf(false) }
    val pagerState = rememberPagerState { 2 }
    val tabs = listOf(stringResource(R.string.label_history), stringResource(R.string.label_tab_near_place))
    AppScaffold(title = stringResource(ComposeScreens.getCompletedPlaceTitleRes(placeType)), viewModel = vm, onBackClick = { navController.popBackStack() }) {
        HomePlaceGuideContent(
            placeType, pagerState, tabs, rememberCoroutineScope(), vm, placeState, fromTransitScreen, navController,
            sharedViewModel, noneChosen,
        )
    }
}

/**
 * My data's traffic lines (MyData_Traffic_Screen; its caller: ComposableRouteHandler 22): the title bar
 * (its back leaves the edit mode, else the screen: ActionCallback 27) over its body,
 * app.account.register.ScreenContent 2 (h6.MyDataTrafficContent's lists of the bookmarked lines, reorderable, and the searched ones; a line opens the traffic tab on it, SelectTrafficAction).
 */
@Suppress("UNCHECKED_CAST")
fun TransitComposables.myDataTrafficScreen(
    navController: NavController, sharedViewModel: SharedViewModel, viewModel: MyDataTrafficViewModel?,
    @Suppress("UNUSED_PARAMETER") unused: Any?, composer: Composer, changed: Int,
) = composer.call(changed) {
    val vm = viewModel ?: hiltViewModel<MyDataTrafficViewModel>()
    LaunchedEffect(vm) { vm.loadData() }
    val bookmarks = vm.bookMarkData.collectAsState() as MutableState<Any?>
    val history = vm.historySearchData.collectAsState() as MutableState<Any?>
    val editMode = vm.modeEdit.collectAsState() as MutableState<Any?>
    val bookmarkExpanded = vm.isExpandBookmark.collectAsState() as MutableState<Any?>
    val historyExpanded = vm.isExpandHistory.collectAsState() as MutableState<Any?>
    val maxSaveDialog = remember { mutableStateOf<Any?>(false) }
    // a dragged line moves among the bookmarks (the list's first item is their header), as
    // DispatchFunction2 5 moves it
    val reorderState = D4.a_2.h0({ from: L9.g_2, to: L9.g_2 -> vm.swipeDataBookmark(from.a - 1, to.a - 1) }, currentComposer)
    AppScaffold(
        title = stringResource(R.string.ua3200_screen_title_status_result), viewModel = vm,
        onBackClick = { app.wiring.ActionCallback(editMode, vm, navController, 27).invoke() },
    ) {
        app.account.register.ScreenContent(
            reorderState, bookmarks, history, editMode, bookmarkExpanded, historyExpanded, maxSaveDialog, vm, sharedViewModel,
            navController,
        ).invoke(currentComposer, 0)
    }
}
