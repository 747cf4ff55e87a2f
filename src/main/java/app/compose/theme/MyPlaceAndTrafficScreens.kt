package app.compose.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.pager.rememberPagerState
import app.home.place.HomePlaceGuideContent
import com.altezo.android.model.StationDTO
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.screen.AppScaffold
import com.altezo.android.R
import com.altezo.android.viewmodel.HomePlaceViewModel
import com.altezo.android.viewmodel.MyDataTrafficViewModel
import com.altezo.android.viewmodel.SharedViewModel
import lowered.call

/**
 * Registering a place (RegisterPlaceRoute?place_type&from_transit_screen; written from ComposableRouteHandler 14): the
 * first commit's HomePlaceGuideContent, whose tabs show the station and spot histories and the nearby stations and bus
 * stops; its button saves the chosen place under [placeType] and goes back to the transit form or on to the completed
 * screen (SavePlaceAction).
 */
fun TransitComposables.homePlaceScreen(
    navController: NavController, placeType: Int, fromTransitScreen: Boolean, sharedViewModel: SharedViewModel,
    viewModel: HomePlaceViewModel?, composer: Composer, changed: Int,
) = composer.call(changed) {
    val vm = viewModel ?: hiltViewModel<HomePlaceViewModel>()
    // the place of the type, and the registration's screen view (the first commit's MyPlaceLogCoroutine)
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
 * My data's traffic lines (MyData_Traffic_Screen; no first-commit body, written from ComposableRouteHandler 22):
 * the bookmarked lines, then the searched ones; a line opens its traffic detail.
 */
fun TransitComposables.myDataTrafficScreen(
    navController: NavController, sharedViewModel: SharedViewModel, viewModel: MyDataTrafficViewModel?,
    @Suppress("UNUSED_PARAMETER") unused: Any?, composer: Composer, changed: Int,
) = composer.call(changed) {
    val vm = viewModel ?: hiltViewModel<MyDataTrafficViewModel>()
    LaunchedEffect(vm) { vm.loadData() }
    val bookmarks by vm.bookMarkData.collectAsState()
    val history by vm.historySearchData.collectAsState()
    AppScaffold(title = stringResource(R.string.ua3200_screen_title_status_result), viewModel = vm, onBackClick = { navController.popBackStack() }) {
        LazyColumn(Modifier.fillMaxSize().background(Color.White)) {
            items(bookmarks + history) { line ->
                Text(
                    line["lineName"].orEmpty(),
                    Modifier.fillMaxWidth().clickable {
                        navController.navigate(
                            String.format(
                                "TrafficDetailScreen?lineCode=%s&lineName=%s&detourable=%s&isFromTransitDetail=%s",
                                line["lineId"].orEmpty(), line["lineName"].orEmpty(), false, false,
                            )
                        )
                    }.padding(16.dp),
                )
                HorizontalDivider()
            }
        }
    }
}
