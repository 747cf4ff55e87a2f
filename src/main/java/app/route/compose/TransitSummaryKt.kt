// The route search's summary screen (TransitSummaryScreen, which the root navigation's summary route and
// app.ui.screen.ScreenContentLambda name), with this folder's pieces: the
// first search (InitialRouteSearchLambda), each answer's tab sync (SearchSuccessCollectorLambda), the way back
// (TransitSettingNavigation), its body and list (app.transit.ui.TransitSummaryContent, ResultListBuilder).
package app.route.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.compose.modifier.clickableItem
import app.transit.ui.ErrorMessageHandler
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import app.transit.ui.TransitSummaryContent
import com.altezo.android.R
import com.altezo.android.model.report.SearchStationData
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.viewmodel.CacheApiViewModel
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitSummaryViewModel
import lowered.call
import theme.CardBackground
import theme.TextPrimary

/**
 * The routes found for [dataSearch] (or, without it, the saved search), drawn by the summary body and
 * list (TransitSummaryContent, ResultListBuilder); a row opens that route's result. Back is the screen's button.
 */
@Composable
fun TransitSummaryScreen(
    tabNavController: NavController,
    navController: NavController,
    dataSearch: SearchStationData?,
    sharedViewModel: SharedViewModel,
    viewModel: TransitSummaryViewModel = hiltViewModel(),
    cacheViewModel: CacheApiViewModel = hiltViewModel(),
    facilityViewModel: FacilityNearPageViewModel = hiltViewModel(),
) {
    // The sort tab index, starting at 0. The first search, the success collector and the list
    // builder all receive this one state, so every answer and every tap keeps the same tab in
    // step.
    val selectedTab = remember { mutableIntStateOf(0) }
    // Starts as the passed search, or null. It goes with typeSearch and timeSearch to the first
    // search.
    val routeState = remember { mutableStateOf<Any?>(dataSearch) }
    // The search's date select type when a search was passed, else 0.
    val typeSearch = remember { mutableStateOf<Number>(dataSearch?.dateSelectType ?: 0) }
    val timeSearch = remember { mutableStateOf<Number>(0L) }
    // The state object is remembered once, but apply overwrites its value on each recomposition
    // with the flow's current value. The list builder gets a MutableState that always mirrors
    // viewModel.minusRoute.
    val minusRoute = remember { mutableStateOf<Number>(0) }.apply { value = viewModel.minusRoute.collectAsState().value }
    // Starts false and is set nowhere in this function. Only ResultListBuilder receives it.
    val isShowError = remember { mutableStateOf(false) }
    // LaunchedEffect(Unit) runs once when the screen enters composition, not on later
    // recompositions, so the first search is never repeated by a redraw.
    LaunchedEffect(Unit) {
        if (dataSearch != null) {
            InitialRouteSearchLambda(
                routeState, cacheViewModel, viewModel, dataSearch, sharedViewModel, tabNavController,
                typeSearch, timeSearch, facilityViewModel, selectedTab
            )()
        } else {
            // With no search passed, the saved search is loaded instead, with the flag true.
            viewModel.loadDataSave(true)
        }
    }
    // A separate effect, so collecting answers runs alongside the first search rather than waiting
    // for it to finish.
    LaunchedEffect(Unit) { SearchSuccessCollectorLambda(cacheViewModel, viewModel, selectedTab)() }
    // a failed search's reason (the view model's error) as ErrorMessageHandler words it
    val context = LocalContext.current
    // Holds the latest error from the view model, set just before ErrorMessageHandler is built.
    val error = remember { mutableStateOf<Any?>(null) }
    // The worded message and the force-update flag below are handed to TransitSummaryContent,
    // which shows the error and force-update dialogs.
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val forceUpdate = remember { mutableStateOf(false) }
    // The cast lets the Boolean state be passed where MutableState<Boolean?> is taken. Both sides
    // then share one object, so a value written through either is seen by TransitSummaryContent.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit) { viewModel.error.collect { error.value = it; ErrorMessageHandler(error, context, viewModel, errorMessage, forceUpdate as MutableState<Boolean?>) } }
    // The latest search answer. While it is null, the list lambda below draws nothing.
    val model = viewModel.onSearchRouteSuccess.collectAsState().value
    // Like minusRoute, these two mirror the view model's held time type and time on every
    // recomposition.
    val timeTypeHold = remember { mutableStateOf<Number>(0) }.apply { value = viewModel.timeTypeSearchHold.collectAsState().value }
    val timeHold = remember { mutableStateOf<Number>(0L) }.apply { value = viewModel.timeSearchHold.collectAsState().value }
    // Mirrors model rather than collecting a flow, so it changes only when the search answer does.
    val routes = remember { mutableStateOf<EKNorikaeModel?>(null) }.apply { value = model }
    // The list builder reads showMore, highwaybus and config from these mirrored states.
    val showMore = remember { mutableStateOf(false) }.apply { value = viewModel.showMore.collectAsState().value }
    val highwaybus = remember { mutableStateOf<Any?>(null) }.apply { value = viewModel.highwaybusSuccess.collectAsState().value }
    val config = remember { mutableStateOf<Any?>(null) }.apply { value = viewModel.configTransitDataView.collectAsState().value }
    // Read here because ResultListBuilder runs in LazyColumn's item scope, which is not composable
    // and cannot read composition locals.
    val uriHandler = LocalUriHandler.current
    // The close button sits above the body, outside the scrolling list.
    Column(Modifier.fillMaxSize().background(CardBackground)) {
        // The close action is TransitSettingNavigation with kind 0 on the tab navigator.
        SummaryButton(stringResource(R.string.close), TransitSettingNavigation(viewModel, tabNavController, 0))
        // the body (TransitSummaryContent mode 0: the list, the error and force-update dialogs) around
        // its list (ResultListBuilder: the header, the routes, the highway bus, see more and the search conditions)
        val list: @Composable () -> Unit = {
            if (model != null) {
                // Fills the whole body, so the routes scroll inside the screen's column.
                LazyColumn(Modifier.fillMaxSize()) {
                    // The builder returns a function over the lazy list scope. Applying it to this
                    // adds the list's items.
                    ResultListBuilder(uriHandler, routes, showMore, timeHold, timeTypeHold, minusRoute, isShowError, highwaybus,
                        config, selectedTab, viewModel, navController, tabNavController)(this)
                }
            }
        }
        // Built with an empty first callback and applied to zero padding, so the body adds no
        // insets of its own.
        TransitSummaryContent({}, context, list, errorMessage, forceUpdate)(PaddingValues(0.dp))
    }
}

/**
 * Bold 13sp text whose whole padded area is tappable.
 */
@Composable
private fun SummaryButton(label: String, onClick: () -> Unit) {
    Text(
        text = label,
        modifier = Modifier.clickableItem(onClick).padding(8.dp),
        style = TextStyle(color = TextPrimary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
    )
}

/** TransitSummaryScreen as lowered code calls it; a null view model is the screen's own. */
fun TransitSummaryScreen(
    tabNavController: NavController, navController: NavController, dataSearch: SearchStationData?,
    sharedViewModel: SharedViewModel, viewModel: TransitSummaryViewModel?, cacheViewModel: CacheApiViewModel?,
    facilityViewModel: FacilityNearPageViewModel?, composer: Composer, changed: Int,
) = composer.call(changed) {
    // Each null view model is replaced by hiltViewModel(), the same default the composable's
    // parameters use.
    TransitSummaryScreen(
        tabNavController, navController, dataSearch, sharedViewModel,
        viewModel ?: hiltViewModel(), cacheViewModel ?: hiltViewModel(), facilityViewModel ?: hiltViewModel()
    )
}

object TransitSummaryKt {
    @JvmStatic
    fun TransitSummaryScreen(
        tabNavController: NavController, navController: NavController, dataSearch: SearchStationData?,
        sharedViewModel: SharedViewModel, viewModel: TransitSummaryViewModel?, cacheViewModel: CacheApiViewModel?,
        facilityViewModel: FacilityNearPageViewModel?, composer: Composer, changed: Int,
    ) = app.route.compose.TransitSummaryScreen(
        tabNavController, navController, dataSearch, sharedViewModel, viewModel, cacheViewModel, facilityViewModel,
        composer, changed
    )
}
